/*
 * Access and refresh tokens, both nullable, plus a user type that defaults to USER_TYPE_OLD.
 */
package com.dordetro.jue.been

const val USER_TYPE_NEW = 0
const val USER_TYPE_OLD = 1

data class TokenInfo    (
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var type:Int = USER_TYPE_OLD
)
