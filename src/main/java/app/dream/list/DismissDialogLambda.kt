/*
 * Closes whichever dialog it is handed, for use as a callback.
 */
package app.dream.list

import androidx.appcompat.app.AppCompatDialog

internal object DismissDialogLambda : (AppCompatDialog) -> Unit {
    override fun invoke(dialog: AppCompatDialog) {
        dialog.dismiss()
    }
}
