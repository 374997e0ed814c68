/*
 * Pairs a total count with a mutable list of posts that may be null.
 */
package com.dordetro.jue.been

data class MyPostInfoResp(
    val total: Int,
    val list: MutableList<MyPostInfo>?
)
