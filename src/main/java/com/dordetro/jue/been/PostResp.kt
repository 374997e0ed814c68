/*
 * Wraps one nullable list of strings, badWord, with no other fields.
 */
package com.dordetro.jue.been

data class PostResp(val badWord: List<String>?)
