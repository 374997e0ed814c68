/*
 * Share content with a title, picture URL, link URL and text, all required.
 */
package com.dordetro.jue.been

data class ShareInfo(
    val shareTitle: String,
    val sharePicUrl: String,
    val shareUrl: String,
    val shareText: String
)
