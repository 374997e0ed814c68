/*
 * Holds the user profile, tokens and a public key in memory. Each is loaded from preferences when
 * the object is first accessed. Token changes are written back as JSON under sp_key_token_info.
 */
package app.core.share

import com.dordetro.jue.been.TokenInfo
import com.dordetro.jue.been.UserInfo
import base.core.util.JsonUtils
import app.util.AppUtils

// 使用单例模式
object UserSession {

    var userInfo: UserInfo =
        JsonUtils.fromJson(AppUtils.getString("sp_key_user_info", ""), UserInfo::class.java) ?: UserInfo()

    /**
     * If fromJson returns null, a fresh TokenInfo is used, so this property is never null.
     */
    var tokenInfo: TokenInfo = JsonUtils.fromJson(
        AppUtils.getString("sp_key_token_info", ""),
        TokenInfo::class.java
    ) ?: TokenInfo()

    // RSA 公钥
    var aesPublicKey: String = AppUtils.getString("sp_key_aes_public_key", null)
        ?: "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDoEEdC/MyY/UiSQhSqC5Z1bOWPVYe0ePBfZN5cvFfTf6/Jd57zGoRzR+gd3oeOJ+Ln/Jv/rNNTAh3Bbig5BXrxByk4DWIFNfvMM5htf1Kcud6Qi5NeVZLyoIpQvuC4/Y1ktcgghBtxeM7DwnOBZ8aRbMb+cBPWWfGA5/yioRuF9QIDAQAB"

    // token
    fun saveTokens(token: String?, refreshToken: String?) {
        // Mutates the current TokenInfo in place, then persists the whole object.
        tokenInfo.accessToken = token
        tokenInfo.refreshToken = refreshToken
        AppUtils.putValue("sp_key_token_info", JsonUtils.toJson(tokenInfo))
    }

    fun updateTokenInfo(tokenInfo: TokenInfo?) {
        if (tokenInfo != null) {
            this.tokenInfo = tokenInfo
        } else {
            // With a null argument the current object is kept, but both tokens become empty
            // strings.
            this.tokenInfo.accessToken = ""
            this.tokenInfo.refreshToken = ""
        }

        AppUtils.putValue("sp_key_token_info", JsonUtils.toJson(this.tokenInfo))
    }
}
