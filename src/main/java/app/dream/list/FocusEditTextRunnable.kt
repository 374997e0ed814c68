/*
 * Pops up the soft keyboard on the send-message view's edit text when posted as a runnable.
 */
package app.dream.list

import app.base.ext.showKeyboard
import com.dordetro.jue.ui.home.SecondCommentListActivity
import com.dordetro.jue.widget.BottomSendMessageView

internal class FocusEditTextRunnable(private val sendMessageView: BottomSendMessageView) : Runnable {
    /**
     * Lets callers build it from the activity, which reads the view from the activity's binding.
     */
    constructor(activity: SecondCommentListActivity) : this(activity.binding.sendMessageView)

    override fun run() {
        showKeyboard(sendMessageView.editText)
    }
}
