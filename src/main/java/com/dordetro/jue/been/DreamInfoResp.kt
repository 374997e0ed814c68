/*
 * One page of dream posts: a total count and a nullable list.
 */
package com.dordetro.jue.been

data class DreamInfoResp(val total: Int, val list: List<DreamInfo>?)
