@file:JvmName("TokenInfoKt")

package com.dordetro.jue.been

/**
 * Values for TokenInfo.type; 0 marks a new user, unlike the default 1.
 */
const val USER_TYPE_NEW = 0
const val USER_TYPE_OLD = 1
