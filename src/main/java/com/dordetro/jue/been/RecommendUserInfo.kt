/*
 * A recommended user's id, nickname, avatar URL and label, with a follow flag that Jackson JSON
 * leaves out.
 */
package com.dordetro.jue.been

import com.fasterxml.jackson.annotation.JsonIgnore

data class RecommendUserInfo (
    val userId : Int,
    val nickname : String,
    val headUrl : String,
    val labelName : String,
    @JsonIgnore
    var follow: Boolean = true
)
