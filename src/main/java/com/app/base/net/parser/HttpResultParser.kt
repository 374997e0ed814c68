package com.app.base.net.parser

import base.core.util.JsonUtils.mapper
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.RxHttpPlugins
import com.app.base.net.http.Request
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.full.primaryConstructor

/**
 * Reads a reply body {"code", "msg", "data"} into an [HttpResult] whose data has the type [type], then hands
 * it with [request] to the response function of [RxHttpPlugins]. A body that is no such envelope gives
 * [ErrorCode.HTTP_ERROR].
 */
class HttpResultParser<T>(private val type: Type, private val request: Request) {

    fun parse(body: String): HttpResult<T> {
        val result = try {
            val root = mapper.readTree(body)
            if (root == null || !root.isObject || !root.has("code")) return ErrorCode.HTTP_ERROR.toResult()
            val code = root.path("code").asInt()
            HttpResult<T>(code, root.path("msg").asText(""), data(root.get("data"), code))
        } catch (e: IOException) {
            return ErrorCode.HTTP_ERROR.toResult()
        } catch (e: IllegalArgumentException) {
            return ErrorCode.HTTP_ERROR.toResult()
        }
        return RxHttpPlugins.onResponse(result, request, type)
    }

    private fun data(node: JsonNode?, code: Int): T? {
        if (node == null || node.isNull) return null
        val javaType = mapper.typeFactory.constructType(type)
        // An error reply carries only some fields of the data type (code 4013: just "badWord"); the
        // constructor parameters it lacks that may not be null are given empty values, so it still parses.
        if (code != 200 && node is ObjectNode) {
            javaType.rawClass.kotlin.primaryConstructor?.parameters?.forEach { p ->
                val name = p.name ?: return@forEach
                if (p.isOptional || p.type.isMarkedNullable || node.has(name)) return@forEach
                when (p.type.classifier) {
                    String::class -> node.put(name, "")
                    List::class -> node.putArray(name)
                }
            }
        }
        return mapper.convertValue(node, javaType)
    }
}
