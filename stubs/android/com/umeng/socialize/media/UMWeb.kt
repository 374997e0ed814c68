// Stands in for Umeng's com.umeng.socialize.media.UMWeb and UMImage (share SDK), which are not served:
// the shared web page and its thumbnail, held as given.
package com.umeng.socialize.media

import android.content.Context

class UMImage(context: Context, val imageUrl: String)

class UMWeb(val url: String, val title: String, val description: String, val thumb: UMImage)
