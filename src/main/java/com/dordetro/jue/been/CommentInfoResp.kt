/*
 * Holds a total count plus an optional list of comments.
 */
package com.dordetro.jue.been

data class CommentInfoResp(val total: Int, val list: List<CommentInfo>?)
