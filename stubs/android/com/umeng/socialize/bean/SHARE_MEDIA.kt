// Stands in for Umeng's com.umeng.socialize.bean.SHARE_MEDIA (share SDK), which is not served: the
// platforms the app shares to, each with the package of the client app that would take the share.
package com.umeng.socialize.bean

enum class SHARE_MEDIA(val clientPackage: String) {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo")
}
