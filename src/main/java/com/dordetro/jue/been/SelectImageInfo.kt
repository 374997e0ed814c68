/*
 * An image entry by path, with an optional id and an isAdd flag that is false by default.
 */
package com.dordetro.jue.been

data class SelectImageInfo (
    val id:Int? = null,
    val imagePath: String,
    val isAdd : Boolean = false,
)
