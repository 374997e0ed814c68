package com.dordetro.jue.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 * 微信回调Activity
 *
 */
class WXEntryActivity : WXCallbackActivity()
