/*
 * Wraps a single head image URL string.
 */
package com.dordetro.jue.been

data class UserSaveResp(
    val headImageUrl: String
)
