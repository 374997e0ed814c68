/*
 * Holds an optional result string and message, both mutable.
 */
package com.dordetro.jue.been

data class CommonResp(var result: String? = null, var msg: String? = null)
