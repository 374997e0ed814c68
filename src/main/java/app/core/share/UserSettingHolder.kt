package app.core.share

import app.util.AppUtils

object UserSettingHolder {

    /**
     * This is read from preferences once, on first use. Later preference changes
     * are not reflected, and edits to the object are not saved here.
     */
    val userSettingLazy = lazy {
        UserSetting().apply {
            showPrivacyStatement =
                AppUtils.sharedPreferences.getBoolean("show_privacy_statement", true)
            // checkPush is read from the "allow_mobile_net_upload" key and defaults to true.
            checkPush = AppUtils.sharedPreferences.getBoolean("allow_mobile_net_upload", true)
            dreamSearchHistory = AppUtils.getString("dream_search_history", "") ?: ""
        }
    }

    val userSetting by userSettingLazy

    data class UserSetting(
        var showPrivacyStatement: Boolean = true,
        var checkPush: Boolean = true,
        var dreamSearchHistory: String = ""
    )
}
