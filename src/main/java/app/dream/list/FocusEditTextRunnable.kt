package app.dream.list

import com.dordetro.jue.ui.home.SecondCommentListActivity

internal class FocusEditTextRunnable(private val activity: SecondCommentListActivity) : Runnable {
    override fun run() {
        h.x.t.H0(SecondCommentListActivity.getActivityBinding(activity).sendMessageView.editText)
    }
}
