/*
 * Full-screen, non-cancelable confirm dialog with a title, an optional subtitle and up to two
 * buttons, each hidden when its text is null or empty. Views are inflated and bound in onCreate,
 * which runs on the first show. Button clicks pass the dialog itself to the caller's action, so
 * the action decides whether to dismiss it.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.dordetro.jue.databinding.DialogCommonBinding
import androidx.appcompat.app.AlertDialog
import app.base.widget.onSingleClick
import app.util.AppUtils

/**
 * 通用弹窗
 */
class CommonDialog constructor(
    private val uiContext: Context,
    private val title: String? = null,
    private val subtitle: String? = null,
    private val btn1Text: String? = null,
    private val btn1Action: ((AlertDialog) -> Unit)? = null,
    private val btn2Text: String? = null,
    private val btn2Action: ((AlertDialog) -> Unit)? = null,
) : AlertDialog(uiContext, 0) {

    private lateinit var binding: DialogCommonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back presses and outside taps do nothing, so the dialog closes only through code such as
        // a button action.
        setCancelable(false)
        // A transparent window background and match-parent size leave all visible framing to the
        // inflated layout.
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        binding.tvTitle.text = title
        if (!TextUtils.isEmpty(subtitle)) {
            binding.tvSubtitle.text = subtitle
            binding.tvSubtitle.visibility = View.VISIBLE
        } else {
            binding.tvSubtitle.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(btn1Text)) {
            binding.btn1.text = btn1Text
            binding.btn1.onSingleClick {
                // The action is invoked with !!, so a caller giving btn1Text must also give
                // btn1Action.
                btn1Action!!(this@CommonDialog)
            }
            binding.btn1.visibility = View.VISIBLE
        } else {
            binding.btn1.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(btn2Text)) {
            binding.btn2.text = btn2Text
            binding.btn2.onSingleClick {
                btn2Action!!(this@CommonDialog)
            }
            binding.btn2.visibility = View.VISIBLE
        } else {
            binding.btn2.visibility = View.GONE
            // vLine2 is hidden together with the second button and is never set visible here.
            binding.vLine2.visibility = View.GONE
        }
    }

    /**
     * show and dismiss both run only when AppUtils.isAlive accepts uiContext.
     */
    override fun show() {
        if (AppUtils.isAlive(uiContext)) {
            super.show()
        }
    }

    override fun dismiss() {
        if (AppUtils.isAlive(uiContext)) {
            super.dismiss()
        }
    }

}
