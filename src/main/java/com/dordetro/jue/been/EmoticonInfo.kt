/*
 * One selectable emoticon; selected is mutable and defaults to false.
 */
package com.dordetro.jue.been

data class EmoticonInfo(val id: Int, val code: Int, val desc: String, var selected: Boolean = false)
