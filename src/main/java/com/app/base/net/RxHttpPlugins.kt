package com.app.base.net

import com.app.base.net.http.Request
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import java.lang.reflect.Type

/**
 * Hooks run for every request: the request function gets each [Request] before it is sent and returns the
 * request to send; the response function gets each parsed result with its request and data type
 * (`(HttpResult, Request, Type)`) and returns the result to deliver.
 */
object RxHttpPlugins {
    @Volatile
    private var requestFunc: Function<Any, Any>? = null

    @Volatile
    private var responseFunc: Function3<Any, Any, Any, Any>? = null

    @JvmStatic
    fun setRequestFunc(func: Function<Any, Any>?) {
        requestFunc = func
    }

    @JvmStatic
    fun setResponseFunc(func: Function3<Any, Any, Any, Any>?) {
        responseFunc = func
    }

    internal fun onRequest(request: Request): Request = requestFunc?.apply(request) as Request? ?: request

    @Suppress("UNCHECKED_CAST")
    internal fun <T> onResponse(result: HttpResult<T>, request: Request, type: Type): HttpResult<T> =
        responseFunc?.apply(result, request, type) as HttpResult<T>? ?: result
}
