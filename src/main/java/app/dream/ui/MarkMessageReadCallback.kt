/*
 * Updates a message row after the read-mark request returns, setting its read state and asking the
 * row's adapter to redraw it.
 */
package app.dream.ui

import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.MessageInfo

/**
 * 标记已读操作的回调
 */
class MarkMessageReadCallback(private val viewHolder: MessageInfoListAdapter.MessageViewHolder?,
                                                    private val mesasgeInfo: MessageInfo?) : HttpResultCallback<Any>() {
    /**
     * The result code is not checked, so any delivered result marks the message read; a null
     * holder, adapter or message throws here.
     */
    override fun call(result: HttpResult<Any>) {
        mesasgeInfo!!.msgReadState = 1
        viewHolder!!.adapter!!.updateItem(mesasgeInfo)
    }
}
