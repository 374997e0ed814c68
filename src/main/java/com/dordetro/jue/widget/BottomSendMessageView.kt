/*
 * Builds a bottom input bar by inflating its layout into itself and keeping an edit field, a send
 * label and a mask view. Tapping send passes non-empty text to the registered OnSendListener and
 * then hides the soft keyboard, while empty text does nothing. The mask stays visible only when
 * the styleable's first attribute is true, and its taps go to a BottomSendClickListener.
 */
package com.dordetro.jue.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.dordetro.jue.R
import app.util.dpToPx

class BottomSendMessageView : FrameLayout {

    var isEditing = false
    var editText: AppCompatEditText
    var sendListener: OnSendListener? = null
    var tvSend: TextView
    var vMask: View

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // 13dp of padding on the left, top and bottom, and none on the right.
        val padding = dpToPx(13f).toInt()
        elevation = dpToPx(2f)
        setPadding(padding, padding, 0, padding)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        inflate(context, R.layout.view_bottom_send_message, this)
        // The !! assertions make construction fail at once if the layout lacks any of these ids.
        editText = findViewById(R.id.cet_content)!!
        tvSend = findViewById(R.id.tv_send)!!
        vMask = findViewById(R.id.v_mask)!!
        attrs?.let {
            val innerAttrs = context.obtainStyledAttributes(attrs,
                R.styleable.BottomSendMessageView)
            // Index 0 of the BottomSendMessageView styleable is read directly, and the array is
            // recycled once read.
            val isMask = innerAttrs.getBoolean(0, false)
            if (!isMask) {
                vMask.visibility = View.GONE
            }
            innerAttrs.recycle()
        }

        vMask.setOnClickListener(BottomSendClickListener(0, this))

        tvSend.setOnClickListener {

            val text = editText.text.toString()
            // Whitespace-only text counts as non-empty and is still sent.
            if (!text.isNullOrEmpty()) {

                sendListener?.onSend(text)
                hideKeyboard()
            }
        }
    }

    fun hideKeyboard() {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun getCurrentText() = editText.text.toString()

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    fun setMaskVisible(isShow: Boolean) {
        vMask.visibility = if (isShow) View.VISIBLE else View.GONE
        // the mask's tap listener removes itself, so each showing registers it again
        if (isShow) vMask.setOnClickListener(BottomSendClickListener(0, this))
    }

    fun setOnSendListener(listener: OnSendListener?) {
        sendListener = listener
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
        // Puts the cursor after the new text; for example, setText("abc") leaves it at position 3.
        editText.setSelection(editText.text!!.length)
    }

    interface OnSendListener {
        fun onSend(content: String)
    }

    interface OnMaskVisibilityListener {
        fun onMaskVisibilityChanged(isShow: Boolean)
    }
}
