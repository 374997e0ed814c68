package unnamed

import android.view.View
import app.base.ext.hideKeyboard
import app.base.ext.textOf
import com.dordetro.jue.widget.BottomSendMessageView

// mode 0 closes the mask and hides the keyboard, mode 1 sends the typed text
class BottomSendClickListener(
        @JvmField val mode: Int,
        @JvmField val owner: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                (owner as BottomSendMessageView).vMask.setOnClickListener(null)
                // The cast above smart-casts owner for this line.
                owner.vMask.visibility = View.GONE
                hideKeyboard(owner.editText)
            }
            1 -> {
                val v = owner as BottomSendMessageView
                // Without a sendListener the click does nothing.
                v.sendListener?.onSend(v.editText.textOf())
            }
            else -> {
                // Modes other than 0 or 1 fail only on click, not at construction.
                throw NullPointerException()
            }
        }
    }

}
