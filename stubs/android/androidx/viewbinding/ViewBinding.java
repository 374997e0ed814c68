// Stands in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which is not served.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding: gives the root view of its layout. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
