package com.app.base.net

import android.content.pm.PackageManager
import app.base.AppContext
import base.core.util.JsonUtils
import com.app.base.net.http.Request
import com.app.base.net.parser.HttpResultParser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import java.io.IOException
import java.lang.reflect.Type

/**
 * Builds a request (each call changes this builder and returns it) and sends it. The request keeps its url
 * as the app wrote it but goes to the origin of this machine's setting: the system property `api.origin`,
 * else the meta-data `API_ORIGIN` of the application's manifest.
 */
class RxHttp private constructor(private val request: Request) {

    /** [value] is sent as text; a null value is sent as null in a JSON body and left out elsewhere. */
    fun addParam(key: String, value: Any?): RxHttp {
        request.params[key] = value
        return this
    }

    /** Adds [value] encrypted with [publicKey], see [Request.Encrypted]. */
    fun addEncryptParam(key: String, value: String?, publicKey: String): RxHttp =
        addParam(key, value?.let { Request.Encrypted(it, publicKey) })

    /** Sends the files at [paths] under [key]; the form body becomes multipart. */
    fun addFile(key: String, paths: List<String>): RxHttp {
        request.files[key] = paths
        return this
    }

    /** Sends the request on an IO thread; the result, or the error as a result, arrives on the main thread. */
    fun <T> applyParser(cls: Class<T>): Observable<HttpResult<T>> = observe(HttpResultParser<T>(cls, request))

    fun <T> applyListParser(cls: Class<T>): Observable<HttpResult<List<T>>> =
        observe(HttpResultParser<List<T>>(listType(cls), request))

    fun <T> execute(cls: Class<T>): HttpResult<T> = execute(HttpResultParser<T>(cls, request))

    /** Sends the request on this thread; an I/O failure gives [ErrorCode.HTTP_NO_NETWORK]. */
    fun <T> execute(parser: HttpResultParser<T>): HttpResult<T> {
        val call = client.newCall(RxHttpPlugins.onRequest(request).build(origin()))
        val body = try {
            call.execute().use { it.body()?.string() ?: "" }
        } catch (e: IOException) {
            return ErrorCode.HTTP_NO_NETWORK.toResult()
        }
        return parser.parse(body)
    }

    private fun <T> observe(parser: HttpResultParser<T>): Observable<HttpResult<T>> =
        Observable.fromCallable { execute(parser) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    companion object {
        private val client = OkHttpClient()

        private val manifestOrigin: String? by lazy {
            val context = AppContext.context
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("API_ORIGIN")
        }

        private fun origin(): String = System.getProperty("api.origin") ?: manifestOrigin
            ?: throw IllegalStateException("no api.origin property and no API_ORIGIN meta-data")

        private fun listType(cls: Class<*>): Type =
            JsonUtils.mapper.typeFactory.constructCollectionType(List::class.java, cls)

        /** A GET request; parameters go into the query. */
        @JvmStatic
        fun get(url: String) = RxHttp(Request(url, Request.Kind.GET))

        /** A POST request with the parameters as a JSON object. */
        @JvmStatic
        fun postJson(url: String) = RxHttp(Request(url, Request.Kind.JSON))

        /** A POST request with a form body, multipart once a file is added. */
        @JvmStatic
        fun postForm(url: String) = RxHttp(Request(url, Request.Kind.FORM))

        /** Sends [request] again as it is. */
        @JvmStatic
        fun request(request: Request) = RxHttp(request)
    }
}
