/*
 * Builds a non-cancelable agree/refuse dialog whose statement text holds two clickable link names,
 * each opening WebViewActivity with its page address under the web_url extra. The constructor
 * inflates the layout, sets up the spans, then wraps the caller's button listeners in
 * DialogButtonListener and the show and dismiss listeners in DialogShowListener and
 * DialogDismissListener. The button and dismiss wrappers are attached to this dialog before being
 * registered. dismiss() nulls the four public listener fields after the base dismissal runs.
 */
package app.common

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.dordetro.jue.R
import com.dordetro.jue.databinding.DialogPrivacyStatementBinding
import com.dordetro.jue.ui.WebViewActivity
import app.base.widget.ClickableLinkSpan
import app.base.helper.listener.DialogButtonListener
import app.base.helper.listener.DialogDismissListener
import app.base.helper.listener.DialogShowListener
import app.base.helper.listener.WindowAttachListener
import app.util.AppUtils
import org.jetbrains.anko.startActivity

class PrivacyDialog(
    ctx: Context, var agreeListener: DialogInterface.OnClickListener?,
    var refuseListener: DialogInterface.OnClickListener?
) : AlertDialog(ctx, 0) {
    private val context = ctx
    var showListener: DialogInterface.OnShowListener?
    var dismissListener: DialogInterface.OnDismissListener?

    init {
        val binding = DialogPrivacyStatementBinding.inflate(LayoutInflater.from(ctx))
        // Sets the scroll area to exactly half the screen height, e.g. 1000 px on a 2000 px
        // screen; requestLayout makes the changed params take effect.
        binding.scrollView.layoutParams.height = (AppUtils.screenHeight() * 0.5f).toInt()
        binding.scrollView.requestLayout()
        val tvAgreement = binding.tvAgreement
        val map = mutableMapOf<Int, String>()
        map[R.string.text_user_agreement] = "http://page.example/page/protocol.html"
        map[R.string.text_privacy_policy] = "http://page.example/page/privacy.html"
        val onClickFun: (String) -> Unit = { url ->
            context.startActivity<WebViewActivity>("web_url" to url)
        }
        val rawStr = tvAgreement.context.getString(R.string.text_click_agreement)
        // Make each link name inside the agreement text clickable
        var spStr = SpannableString(rawStr)
        // The fold reuses one SpannableString, adding one ClickableLinkSpan per map entry over the
        // first place that link's localized name appears in the raw text.
        spStr = map.entries.fold(spStr) { str, linkEntry ->
            val linkName = tvAgreement.context.getString(linkEntry.key)
            val startIdx = rawStr.indexOf(linkName)
            str.setSpan(
                ClickableLinkSpan(
                    linkEntry,
                    tvAgreement, rawStr, onClickFun, R.color.yellow, str
                ), startIdx, startIdx + linkName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            str
        }
        tvAgreement.text = spStr
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        setView(binding.root)
        this.setTitle(context.getString(R.string.text_privacy_statement))
        val agreeClickListener = DialogButtonListener(agreeListener)
        agreeClickListener.attach(this)
        this.setButton(
            DialogInterface.BUTTON_POSITIVE,
            context.getString(R.string.text_agree),
            agreeClickListener
        )
        val refuseClickListener = DialogButtonListener(refuseListener)
        refuseClickListener.attach(this)
        this.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            context.getString(R.string.text_refuse),
            refuseClickListener
        )
        // Greys the refuse button's text; getButton only returns the buttons once the dialog has
        // been shown, which is why this runs in the show listener.
        showListener = DialogInterface.OnShowListener { alertDialog ->
            getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY)
        }
        val dsl = DialogShowListener(showListener!!)
        // When window is null no attach listener is registered, and the show wrapper is only set
        // through setOnShowListener below.
        val window = this.window
        if (window != null) {
            // Lets go of the show listener once the window is detached.
            window.decorView.viewTreeObserver.addOnWindowAttachListener(
                WindowAttachListener(
                    dsl,
                    window
                )
            )
        }
        setOnShowListener(dsl)
        // dismissListener records the no-op EmptyDismissListener, and the registered wrapper wraps
        // that same object, so dismissal triggers no caller code.
        dismissListener = EmptyDismissListener
        val ddl = DialogDismissListener(EmptyDismissListener)
        ddl.attach(this)
        setOnDismissListener(ddl)
        // Back presses and outside taps cannot close the dialog, so it closes only through a
        // button or a direct dismiss() call.
        setCancelable(false)
    }

    /**
     * The base dismissal runs first, then the four public listener fields are cleared; reading
     * them afterwards yields null.
     */
    override fun dismiss() {
        super.dismiss()
        agreeListener = null
        refuseListener = null
        showListener = null
        dismissListener = null
    }

    /**
     * A listener that does nothing, giving the dismiss wrapper a non-null target.
     */
    object EmptyDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {

        }
    }
}
