/*
 * A resident result with a total count and a nullable list.
 */
package com.dordetro.jue.been

data class ResidentInfoResp(
    val total : Int,
    val list : List<ResidentInfo>?
)
