/*
 * Opens the article behind a tapped message and posts a read mark for it, passing the reply to
 * MarkMessageReadCallback, which updates the row.
 */
package app.dream.ui

import com.app.base.net.RxHttp
import com.dordetro.jue.been.MessageInfo
import com.dordetro.jue.ui.home.DreamDetailActivity
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.startActivity

/**
 * 标记已读 操作
 */
internal fun MessageInfoListAdapter.MessageViewHolder.markMessageRead(mesasgeInfo: MessageInfo?) {
    // Follow messages have no article, so only other types open the detail screen.
    if (mesasgeInfo!!.operateType != MessageInfo.TYPE_FOLLOW) {
        adapter!!.context.startActivity<DreamDetailActivity>("article_id" to mesasgeInfo.articleId)
    }

    // The request is tied to the row's root view lifecycle and delivers on the main thread, so the
    // callback can touch views.
    RxHttp.postForm("https://203.0.113.10:8085/api/my/readMsg").addParam("msgReadState", 1)
            .addParam("msgId", mesasgeInfo.msgId).applyParser(Any::class.java).`as`(RxLife.asOnMain(binding.root))
            .subscribe(MarkMessageReadCallback(this@markMessageRead, mesasgeInfo))
}
