/*
 * Handles the reply to a key request: on a 200 result it takes the returned public key and, if it
 * is non-empty and differs from UserSession.aesPublicKey, stores it in the session and saves it
 * under sp_key_aes_public_key.
 */
package app.common

import android.text.TextUtils
import app.core.share.UserSession
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.AesKeyInfo
import app.util.AppUtils

class AesKeyCallback : HttpResultCallback<AesKeyInfo>() {
    override fun call(httpResult: HttpResult<AesKeyInfo>) {
        if(httpResult.code == 200 ) {
            val targetKey = httpResult.data.publicKey
            if (!TextUtils.isEmpty(targetKey) && targetKey != UserSession.aesPublicKey) {
                UserSession.aesPublicKey = targetKey
                AppUtils.putValue("sp_key_aes_public_key", targetKey)
            }
        }
    }
}
