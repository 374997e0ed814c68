/*
 * Decides whether the soft keyboard is showing on each global layout by comparing the root view's
 * height with the window's visible frame. It updates the watcher and notifies its listener only
 * when that state changes.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.base.log.AppLog

internal class SoftKeyboardLayoutListener(
    private val watcher: SoftKeyboardWatcher,
    private val contentView: View,
    private val visibleFrame: Rect
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        contentView.getWindowVisibleDisplayFrame(visibleFrame)
        val height = contentView.rootView.height
        // With a 2000 px root and a visible frame 1200 px tall, heightDiff is 800, so the keyboard
        // counts as shown.
        val heightDiff = height - (visibleFrame.bottom - visibleFrame.top)
        AppLog.log( "heightDiff=$heightDiff")

        if (heightDiff > 250) { // if more than 250 pixels, its probably a keyboard...
            if (!watcher.keyboardVisible) {
                watcher.keyboardVisible = true
                watcher.listener?.onKeyboardToggle(true)
            }
        } else {
            if (watcher.keyboardVisible) {
                watcher.keyboardVisible = false
                watcher.listener?.onKeyboardToggle(false)
            }
        }
    }
}
