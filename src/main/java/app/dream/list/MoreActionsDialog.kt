package app.dream.list

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.util.AppUtils
import app.base.binding.BindingActivity
import com.app.base.net.RxHttp
import com.dordetro.jue.been.DreamInfo
import com.dordetro.jue.databinding.DialogDreamMoreActionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * uiContext is public because the report and focus callbacks cast it to BindingActivity to close the
 * loading dialog.
 */
class MoreActionsDialog(
    val uiContext: Context,
    private val dreamInfo: DreamInfo
) : BottomSheetDialog(uiContext) {
    private val binding = DialogDreamMoreActionsBinding.inflate(LayoutInflater.from(uiContext))

    init {
        // uiContext must be a BindingActivity or the cast throws, and responses are tied to the root
        // view's lifecycle through RxLife.
        binding.btnReport.onClick {
            (uiContext as BindingActivity<*>).showLoadingDialog(false)
            RxHttp.postJson("https://203.0.113.10:8085/api/home/tipOff")
                .addParam("articleId", dreamInfo.articleId)
                .applyParser(Any::class.java)
                .`as`(RxLife.asOnMain(binding.root))
                .subscribe(ReportCallback(this@MoreActionsDialog))
        }
        binding.btnPullBlack.onClick {
            (uiContext as BindingActivity<*>).showLoadingDialog(false)
            // Sends type 4 for dreamInfo.focusUserId, which FocusCallback reports as a successful
            // block.
            RxHttp.postJson("https://203.0.113.10:8085/api/home/focus")
                .addParam("focusUserId", dreamInfo.focusUserId)
                .addParam("type", 4)
                .applyParser(Any::class.java)
                .`as`(RxLife.asOnMain(binding.root))
                .subscribe(FocusCallback(this@MoreActionsDialog))
        }
        binding.btnCancel.onClick {
            dismiss()
        }
        setCancelable(true)
        setContentView(binding.root)
        // Make the dialog's container transparent so only the content layout shows
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Skipped once uiContext is no longer alive, so a late network callback can still call it.
     */
    override fun dismiss() {
        if (AppUtils.isAlive(uiContext)) {
            super.dismiss()
        }
    }

    override fun show() {
        if (AppUtils.isAlive(uiContext)) {
            super.show()
        }
    }
}
