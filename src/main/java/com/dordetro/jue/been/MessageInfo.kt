/*
 * Holds one entry of the message list, with constants for the operation kinds. Equality and
 * hashing use only msgId, so two entries with the same id match even when their other fields
 * differ.
 */
package com.dordetro.jue.been

/**
 * 消息列表信息
 */
data class MessageInfo(
    val msgId: Int,
    val userId: Int,
    val nickname: String,
    val headUrl: String,
    val operateType: Int,
    val articleId: Int,
    val commentsReplyId: Int,
    val createTime: Long,
    var msgReadState: Int,
    val operateContent: String
) {
    companion object {
        const val TYPE_FOLLOW = 1  // 关注你
        const val TYPE_COMMENT = 2  // 评论你的梦
        const val TYPE_REPLY   = 3  // 回复你的评论。
        const val TYPE_WANT_DREAM   = 4// 想要去解你的梦
        const val TYPE_DREAMED   = 5// 梦到过你

    }

    /**
     * Two instances with the same msgId are equal even if msgReadState, which can change, differs
     * between them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return if (javaClass != other?.javaClass) {
            false
        } else {
            val that = other as MessageInfo
            msgId == that.msgId
        }
    }

    /**
     * Returns msgId directly, which keeps hashing consistent with equals for hash-based sets and
     * maps.
     */
    override fun hashCode(): Int = msgId

}
