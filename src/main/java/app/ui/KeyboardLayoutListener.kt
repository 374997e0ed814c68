/*
 * Watches layout passes and treats a gap of over 300 pixels between the root view's height and the
 * visible window bottom as the keyboard being open, marking sendView as editing.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.dordetro.jue.widget.BottomSendMessageView

class KeyboardLayoutListener(
    private val sendView: BottomSendMessageView,
    private val parentView: View,
    private val callback: BottomSendMessageView.OnMaskVisibilityListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val r = Rect()
        parentView.getWindowVisibleDisplayFrame(r)
        val screenHeight = parentView.rootView.height
        val heightDifference = screenHeight - r.bottom
        
        // For example, root height 2000 and visible bottom 1200 give 800, which counts as open;
        // the callback fires only when isEditing actually changes.
        if (heightDifference > 300) {
            if (!sendView.isEditing) {
                sendView.isEditing = true
                callback.onMaskVisibilityChanged(true)
            }
        } else {
            if (sendView.isEditing) {
                sendView.isEditing = false
                callback.onMaskVisibilityChanged(false)
            }
        }
    }
}
