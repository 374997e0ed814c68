package com.dordetro.jue.been

/**
 * Both tokens may be null; type defaults to USER_TYPE_OLD (1).
 */
data class TokenInfo    (
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var type:Int = USER_TYPE_OLD
)
