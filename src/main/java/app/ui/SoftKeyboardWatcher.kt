/*
 * Holds the last known keyboard state and the listener that SoftKeyboardLayoutListener updates and
 * notifies.
 */
package app.ui

class SoftKeyboardWatcher {
    var keyboardVisible: Boolean = false
    var listener: KeyboardToggleListener? = null

    interface KeyboardToggleListener {
        fun onKeyboardToggle(visible: Boolean)
    }
}
