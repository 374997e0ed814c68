/*
 * Handles the block request's response from MoreActionsDialog by closing the loading dialog first.
 * On failure it shows the server message and leaves the sheet open. On success it shows a toast
 * and dismisses the sheet.
 */
package app.dream.list

import android.widget.Toast
import app.base.binding.BindingActivity
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback

class FocusCallback(
    private val dialog: MoreActionsDialog
) : HttpResultCallback<Any>() {
    override fun call(httpResult: HttpResult<Any>) {
        (dialog.uiContext as BindingActivity<*>).dismissLoadingDialog()
        if (httpResult.code != 200) {
            Toast.makeText(dialog.context, httpResult.msg, Toast.LENGTH_SHORT).show()
            return
        }
        Toast.makeText(dialog.context, "拉黑成功", Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }
}
