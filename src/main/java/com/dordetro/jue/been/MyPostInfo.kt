/*
 * Describes one post with optional label names; Jackson ignores the mutable year field.
 */
package com.dordetro.jue.been

import com.fasterxml.jackson.annotation.JsonIgnore

data class MyPostInfo(
    val articleId: Int,
    val releaseTime: Long,
    val article: String,
    val labelNameList: List<String>? = null,
    @JsonIgnore
    var year: String? = null // 用于存储year
)
