/*
 * Switch callback that stores the push choice in the shared user setting and also persists it
 * under a stored key.
 */
package com.dordetro.jue.ui.my

import app.core.share.UserSettingHolder
import com.app.base.ui.view.CustomSwitchCompat
import app.util.AppUtils

object PushSwitchListener : CustomSwitchCompat.CheckedChangeCallback {
    override fun onCheckedChange(checked: Boolean): Boolean {
        UserSettingHolder.userSetting.checkPush = checked
        AppUtils.putValue("allow_mobile_net_upload", checked)
        return true
    }
}
