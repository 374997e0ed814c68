package com.app.base.net

/** Codes of the results the network layer makes itself, when no reply from the server could be read. */
enum class ErrorCode(val code: Int, val msg: String) {
    /** The server could not be reached, or the connection failed. */
    HTTP_NO_NETWORK(-1, "网络连接失败"),

    /** The request could not be made, or the reply is not a result envelope. */
    HTTP_ERROR(-2, "请求失败");

    internal fun <T> toResult(): HttpResult<T> = HttpResult(code, msg, null)
}
