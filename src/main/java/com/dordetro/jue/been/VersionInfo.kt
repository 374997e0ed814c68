/*
 * Version code and name with optional upgrade level, content and download URL.
 */
package com.dordetro.jue.been

data class VersionInfo(
    val versionCode: Int,
    val versionName: String,
    val upgradeLevel: Int? = null,
    val upgradeContent: String? = null,
    var appDownloadUrl: String? = null
)
