/*
 * Handles the my-planet response for MyFragment: it dismisses the host dialog, then toasts the
 * server message on a non-200 code or shows MyPlanetDialog with the returned list.
 */
package app.dream.ui

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.MyPlanetInfo
import com.dordetro.jue.ui.my.MyFragment

class MyPlanetCallback(val fragment: MyFragment) : HttpResultCallback<List<MyPlanetInfo>>() {

    override fun call(httpResult: HttpResult<List<MyPlanetInfo>>) {
        fragment.dismissHostDialog()
        if (httpResult.code != 200) {
            Toast.makeText(fragment.requireActivity(), httpResult.msg, Toast.LENGTH_SHORT).show()
        } else {
            MyPlanetDialog(fragment.context!!, httpResult.data).show()
        }
    }
}
