/*
 * Fills the search screen's hot-tag layout from a server response after closing the loading
 * dialog. A non-200 code only shows the server message.
 */
package app.dream.list

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.home.DreamSearchActivity

class HotTagsCallback(
    private val activity: DreamSearchActivity
) : HttpResultCallback<Any>() {
    override fun call(httpResult: HttpResult<Any>) {
        activity.dismissLoadingDialog()
        if (httpResult.code != 200) {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
            return
        }
        val data = httpResult.data as List<String>
        // Each string becomes one tag in flowLayoutHot, added in the order the server returned
        // them.
        data.forEach { activity.addHistoryTag(activity.binding.flowLayoutHot, it) }
    }
}
