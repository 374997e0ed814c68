/*
 * Brief toast-like dialog showing a message, an optional icon tinted to the text color, and a
 * background resource, and it dismisses itself after durationMillis. onDismiss runs on every
 * dismiss call, whether it is timed, comes from a back press or is made by the caller.
 */
package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.dordetro.jue.R
import com.dordetro.jue.databinding.DialogCommonToastBinding
import androidx.appcompat.app.AlertDialog

/**
 * 弹窗提示
 */
class ToastDialog constructor(
    uiContext: Context,
    private val content: String,
    private val textColor: Int,
    private val backgroundRes: Int,
    private val icon: Drawable? = null,
    private val durationMillis: Long = 2000L,
    private val onDismiss: (() -> Unit)? = null,
) : AlertDialog(uiContext, R.style.TransparentDialog) {

    private lateinit var binding: DialogCommonToastBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCommonToastBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)

        binding.tvContent.text = content
        binding.tvContent.setTextColor(textColor)
        if (icon != null) {
            binding.ivImage.setImageDrawable(icon)
            binding.ivImage.imageTintList = ColorStateList.valueOf(textColor)
            binding.ivImage.visibility = View.VISIBLE
        } else {
            binding.ivImage.visibility = View.GONE
        }
        binding.flParent.setBackgroundResource(backgroundRes)
    }

    override fun show() {
        // super.show() runs onCreate on the first show, which initializes binding before the
        // delayed post uses it.
        super.show()
        binding.root.postDelayed({
            // The check skips the timed dismiss when the dialog was already closed, so the timer
            // does not run onDismiss a second time.
            if (isShowing) {
                dismiss()
            }
        }, durationMillis)
    }

    override fun dismiss() {
        super.dismiss()
        onDismiss?.let { it() }
    }

}
