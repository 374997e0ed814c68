/*
 * Routes clicks on a BottomSendMessageView by a fixed mode, either dismissing its mask and
 * keyboard or handing the edit text to its send listener.
 */
package com.dordetro.jue.widget

import android.view.View
import app.base.ext.hideKeyboard
import app.base.ext.textOf

// mode 0 closes the mask and hides the keyboard, mode 1 sends the typed text
class BottomSendClickListener(
        @JvmField val mode: Int,
        @JvmField val owner: BottomSendMessageView
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Detaching the listener stops later mask clicks from reaching this handler.
                owner.vMask.setOnClickListener(null)
                owner.vMask.visibility = View.GONE
                hideKeyboard(owner.editText)
            }
            1 -> {
                // Nothing is sent when no send listener is set.
                owner.sendListener?.onSend(owner.editText.textOf())
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

}
