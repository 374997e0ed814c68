/*
 * Sets a JSON Accept header, the stored access token (an empty string if there is none) and a
 * fixed osType header on each Request, then returns that same request.
 */
package app.common

import app.core.share.UserSession
import com.app.base.net.http.Request
import io.reactivex.functions.Function

/**
 * 请求拦截加head头
 *
 */
object AuthHeaderInterceptor : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val request = o as Request
        request.header("Accept", "application/json")
        request.header("accessToken", UserSession.tokenInfo.accessToken ?: "")
        request.header("osType", "2")
        return request
    }
}
