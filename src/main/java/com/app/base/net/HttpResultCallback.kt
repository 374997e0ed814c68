package com.app.base.net

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException

/**
 * Receives the result of a request in [call]. An error of the stream reaches [call] too, as a result with an
 * [ErrorCode]. It takes results of a subtype as well (`HttpResultCallback<Any>` takes a list result).
 */
abstract class HttpResultCallback<T> : Observer<HttpResult<out T>> {

    abstract fun call(httpResult: HttpResult<T>)

    override fun onSubscribe(d: Disposable) {
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNext(t: HttpResult<out T>) {
        // HttpResult is read-only, so a result of a subtype serves as one of T.
        call(t as HttpResult<T>)
    }

    override fun onError(e: Throwable) {
        call((if (e is IOException) ErrorCode.HTTP_NO_NETWORK else ErrorCode.HTTP_ERROR).toResult())
    }

    override fun onComplete() {
    }
}
