package app.request

import com.app.base.net.HttpResult
import com.app.base.net.RxHttp
import io.reactivex.Observable

object RequestHelper {
    /** Adds the one parameter [key] = [value] to [http] and sends it, parsing the data as [cls]. */
    fun <T> request(value: Any?, http: RxHttp, key: String, cls: Class<T>): Observable<HttpResult<T>> =
        http.addParam(key, value).applyParser(cls)
}
