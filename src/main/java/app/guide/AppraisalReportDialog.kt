/*
 * Shows a report from reportInfo in a full-screen, non-cancelable dialog with a title, four
 * character entries, a result and a circular avatar. enterPlanetMode chooses how the dialog is
 * left: either a button that opens RecommendUserActivity and finishes the host, or a close cross.
 * show and dismiss act only while AppUtils.isAlive(uiContext) holds.
 */
package app.guide

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.dordetro.jue.been.AppraisalReportInfo
import com.dordetro.jue.databinding.DialogAppraisalReportBinding
import com.dordetro.jue.ui.guide.RecommendUserActivity
import androidx.appcompat.app.AlertDialog
import app.base.widget.onSingleClick
import app.util.AppUtils
import app.util.dpToPx
import app.util.loadDrawable
import app.util.showCircle
import org.jetbrains.anko.startActivity

class AppraisalReportDialog(
    private val uiContext: Context,
    private val reportInfo: AppraisalReportInfo,
    private val enterPlanetMode: Boolean = true
) : AlertDialog(uiContext, 0) {

    private lateinit var binding: DialogAppraisalReportBinding

    override fun dismiss() {
        // Dismiss and show are both skipped when AppUtils.isAlive(uiContext) is false.
        if (AppUtils.isAlive(uiContext)) {
            super.dismiss()
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAppraisalReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back and outside touches cannot close it, so the visible exit is the only way out.
        setCancelable(false)
        window?.let { w ->
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog fills the screen over a transparent background.
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // In planet mode the title area is hidden and only the enter-planet button remains;
        // otherwise the title area shows and the cross is wired to dismiss.
        if (enterPlanetMode) {
            binding.flTitle.visibility = View.GONE
            binding.btnEnterPlanet.visibility = View.VISIBLE
        } else {
            binding.flTitle.visibility = View.VISIBLE
            binding.btnEnterPlanet.visibility = View.GONE

            binding.ivCross.onSingleClick { dismiss() }
        }
        binding.tvType.setText(reportInfo.reportTitle)
        // The !! throws if reportCharacter is null and smart-casts the later reads. The list needs
        // at least four entries, or get throws IndexOutOfBoundsException.
        binding.character1.setText(reportInfo.reportCharacter!!.get(0))
        binding.character2.setText(reportInfo.reportCharacter.get(1))
        binding.character3.setText(reportInfo.reportCharacter.get(2))
        binding.character4.setText(reportInfo.reportCharacter.get(3))
        binding.tvAppraisalResult.setText(reportInfo.reportResult)
        // Only a successful load is drawn, as a 56 dp circle.
        binding.ivAvatar.loadDrawable(reportInfo.headUrl) { success, result ->
            if (success) {
                binding.ivAvatar.showCircle(result, dpToPx(56f).toInt())
            }
        }
        binding.ivAvatar.setSelected(true)
        binding.btnEnterPlanet.onSingleClick { v ->
            uiContext.startActivity<RecommendUserActivity>()
            dismiss()
            (uiContext as Activity).finish()
        }
    }

    override fun show() {
        if (AppUtils.isAlive(uiContext)) {
            super.show()
        }
    }
}
