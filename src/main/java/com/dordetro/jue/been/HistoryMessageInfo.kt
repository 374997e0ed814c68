/*
 * One history entry: publisher, their article, and an operation time.
 */
package com.dordetro.jue.been

data class HistoryMessageInfo(
    val publishUserId: Int,
    val nickname: String,
    val headUrl: String,
    val articleId: Int,
    val article: String,
    val operateTime: Long
)
