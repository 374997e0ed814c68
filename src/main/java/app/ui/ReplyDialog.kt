/*
 * Shows a bottom sheet with reply and cancel buttons: reply dismisses the sheet and then runs the
 * caller's callback, and cancel only dismisses it.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.util.AppUtils
import com.dordetro.jue.databinding.DialogReplyBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.jetbrains.anko.sdk27.coroutines.onClick

class ReplyDialog(private val uiContext: Context, private val onReply: () -> Unit) : BottomSheetDialog(uiContext) {

    init {
        val binding = DialogReplyBinding.inflate(LayoutInflater.from(uiContext))

        // The dialog is dismissed before onReply runs, so the callback never sees it still
        // showing.
        binding.btnReply.onClick {
            dismiss()
            onReply.invoke()
        }

        binding.btnCancel.onClick {
            dismiss()
        }

        setCancelable(true)
        // The layout must be set first, because the root has a parent only once it is attached,
        // and that parent's background is cleared next.
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Showing and dismissing are both skipped once AppUtils.isAlive reports the context gone.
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
