/*
 * Handles the two buttons of the privacy dialog shown by SplashActivity. Action 0 clears the show
 * flag in memory and in preferences, then continues navigation; action 1 closes the splash screen.
 */
package com.dordetro.jue

import android.content.DialogInterface

import app.core.share.UserSettingHolder

import app.util.AppUtils

// 0: 不再显示隐私声明并继续，1: 结束页面
class PrivacyDialogListener(
    private val action: Int,
    private val activity: SplashActivity,
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                UserSettingHolder.userSetting.showPrivacyStatement = false
                AppUtils.putValue("show_privacy_statement", false)
                activity.navigateToNext()
            }
            1 -> {
                activity.finish()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
