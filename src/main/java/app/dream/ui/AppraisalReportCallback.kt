/*
 * Handles the appraisal report response for MyFragment: it dismisses the host dialog first, then
 * shows the server message as a toast on any non-200 code, or opens an AppraisalReportDialog with
 * the returned data.
 */
package app.dream.ui

import android.widget.Toast
import app.guide.AppraisalReportDialog
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.AppraisalReportInfo
import com.dordetro.jue.ui.my.MyFragment

class AppraisalReportCallback(val fragment: MyFragment) : HttpResultCallback<AppraisalReportInfo>() {
    override fun call(httpResult: HttpResult<AppraisalReportInfo>) {
        fragment.dismissHostDialog()
        if (httpResult.code != 200) {
            Toast.makeText(fragment.requireActivity(), httpResult.msg, Toast.LENGTH_SHORT).show()
        } else {
            AppraisalReportDialog(fragment.context!!, httpResult.data, false).show()
        }
    }
}
