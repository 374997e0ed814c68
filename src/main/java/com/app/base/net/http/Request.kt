package com.app.base.net.http

import android.util.Base64
import base.core.util.JsonUtils
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.net.URLConnection
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * One request as the app built it: [url] stays as given, parameters, files and headers are kept until it is
 * sent (and can be sent again).
 */
class Request internal constructor(val url: String, internal val kind: Kind) {
    internal enum class Kind { GET, JSON, FORM }

    internal val params = LinkedHashMap<String, Any?>()
    internal val files = LinkedHashMap<String, List<String>>()
    private val headers = LinkedHashMap<String, String>()

    /** Sets the header [name]; a null [value] removes it. */
    fun header(name: String, value: String?) {
        if (value == null) headers.remove(name) else headers[name] = value
    }

    /** The OkHttp request for [url]'s path and query on [origin]. */
    internal fun build(origin: String): okhttp3.Request {
        val appUrl = HttpUrl.get(url)
        val target = HttpUrl.get(origin.trimEnd('/') + appUrl.encodedPath() +
                (appUrl.encodedQuery()?.let { "?$it" } ?: "")).newBuilder()
        val values = params.mapValues { (_, value) -> if (value is Encrypted) value.encrypt() else value }
        val builder = okhttp3.Request.Builder()
        headers.forEach { (name, value) -> builder.header(name, value) }
        when {
            kind == Kind.GET -> {
                values.forEach { (key, value) -> if (value != null) target.addQueryParameter(key, value.toString()) }
                builder.get()
            }
            kind == Kind.JSON -> builder.post(RequestBody.create(JSON, JsonUtils.mapper.writeValueAsString(values)))
            files.isEmpty() -> builder.post(FormBody.Builder().apply {
                values.forEach { (key, value) -> if (value != null) add(key, value.toString()) }
            }.build())
            else -> builder.post(MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                values.forEach { (key, value) -> if (value != null) addFormDataPart(key, value.toString()) }
                files.forEach { (key, paths) ->
                    paths.map(::File).forEach { file ->
                        val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
                        addFormDataPart(key, file.name, RequestBody.create(MediaType.get(type), file))
                    }
                }
            }.build())
        }
        return builder.url(target.build()).build()
    }

    /**
     * A parameter sent encrypted: RSA/ECB/PKCS1Padding over the UTF-8 bytes of [value], with the public key
     * [publicKey] (Base64 of its X.509 form); the value sent is the Base64 of the cipher bytes. It is
     * encrypted when the request is sent, so a missing key fails that request only.
     */
    internal class Encrypted(private val value: String, private val publicKey: String) {
        fun encrypt(): String {
            val key = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return Base64.encodeToString(cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }
    }

    private companion object {
        val JSON: MediaType = MediaType.get("application/json; charset=utf-8")
    }
}
