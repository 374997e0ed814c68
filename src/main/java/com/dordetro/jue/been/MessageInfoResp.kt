/*
 * Pairs a total count with a list of messages that may be null.
 */
package com.dordetro.jue.been

data class MessageInfoResp(
    val total: Int,
    val list: List<MessageInfo>?
)
