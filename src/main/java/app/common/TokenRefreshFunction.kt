/*
 * Receives an HttpResult together with the Request and response Type that produced it, and returns
 * the result to pass on. A 4002 code triggers a token refresh and a replay of the same request
 * with the new access token. A code of 4001 or 4003, or a failed refresh, clears the stored tokens
 * and opens MainActivity from the top activity with login set to true.
 */
package app.common

import app.base.AppContext
import app.core.share.UserSession
import com.app.base.net.HttpResult
import com.app.base.net.RxHttp
import com.app.base.net.http.Request
import com.app.base.net.parser.HttpResultParser
import com.dordetro.jue.MyApplication
import com.dordetro.jue.been.TokenInfo
import com.dordetro.jue.ui.MainActivity
import io.reactivex.functions.Function3
import org.jetbrains.anko.startActivity
import java.lang.reflect.Type

/**
 * token过期回调
 *
 */
class TokenRefreshFunction(private val application: MyApplication) : Function3<Any, Any, Any, Any> {

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        var result = t1 as HttpResult<*>
        val request = t2 as Request
        val type = t3 as Type
        // The refresh call itself is passed through untouched, so a failing refresh never starts
        // another refresh.
        if (request.url != "https://203.0.113.10:8085/api/token/refresh") {
            if (4002 == result.code) {
                // Concurrent 4002 responses refresh one at a time under the application's lock.
                synchronized(application.lock) {
                    val tokenResult = RxHttp.postJson("https://203.0.113.10:8085/api/token/refresh")
                            .addParam("refreshToken", UserSession.tokenInfo.refreshToken ?: "")
                            .execute(TokenInfo::class.java)
                    if (tokenResult.code != 200) { // 重新登录
                        UserSession.saveTokens(null, null)
                        AppContext.currentActivity()?.let { topActivity ->
                            topActivity.startActivity<MainActivity>("login" to true)
                        }
                        // Hands back the original failed result without retrying the request.
                        return result
                    }
                    UserSession.saveTokens(tokenResult.data?.accessToken, tokenResult.data?.refreshToken)
                    request.header("accessToken", tokenResult.data?.accessToken)
                    // The same Request object, now carrying the new token header, is executed
                    // again and parsed into the original Type.
                    result = RxHttp.request(request)
                            .execute(HttpResultParser<Any>(type, request))
                }
            } else if (4001 == result.code || 4003 == result.code) { //重新登录
                UserSession.saveTokens(null, null)
                AppContext.currentActivity()?.let { topActivity ->
                    topActivity.startActivity<MainActivity>("login" to true)
                }
            }
        }
        return result
    }
}
