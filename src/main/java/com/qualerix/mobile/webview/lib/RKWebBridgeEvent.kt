/*
 * Parses a JSON bridge message into its type, module, method, serial and params, and writes it
 * back out with toEventString. A request is turned into a reply with toResponse, which copies
 * module, method and serial but not params. One of the success or error methods then fills params
 * and returns the same object for chaining, or null when the event is not a response.
 * toEventString reads every lateinit field, so type and params must be set before it is called.
 */
package com.qualerix.mobile.webview.lib

import com.qualerix.mobile.lib.base.misc.JsonUtils
import org.json.JSONObject

class RKWebBridgeEvent {
    lateinit var type: Type
    lateinit var module: String
    lateinit var method: String
    lateinit var params: JSONObject
    /**
     * Held as Any and copied unchanged by toResponse, then written back as-is by toEventString.
     */
    lateinit var method_serial: Any

    /**
     * 系统错误
     */
    val ERROR_SYSTEM = "ERROR_SYSTEM"

    /**
     * 不支持的请求
     */
    val ERROR_UNSUPPORTED = "ERROR_UNSUPPORTED"

    /**
     * 参数无效
     */
    val ERROR_INVALID_PARAMS = "ERROR_INVALID_PARAMS"

    /**
     * 授权失败
     */
    val ERROR_OAUTH_BIND_FAILED = "ERROR_OAUTH_BIND_FAILED"

    val ERROR_OAUTH_UNINSTALL = "ERROR_OAUTH_UNINSTALL"

    /**
     * 授权中途取消
     */
    val ERROR_OAUTH_BIND_CANCEL = "ERROR_OAUTH_BIND_CANCEL"

    /**
     * 解除授权失败
     */
    val ERROR_OAUTH_UNBIND_FAILED = "ERROR_OAUTH_UNBIND_FAILED"

    enum class Type {
        REQUEST,
        RESPONSE
    }

    /**
     * Used only by toResponse, which sets the fields itself; other callers must go through the
     * JSON-string constructor.
     */
    private constructor()

    constructor(jsonString: String) : this() {
        val json = JsonUtils.parseObject(jsonString)

        // A "type" other than "request" or "response" leaves type unset, so any later read of type
        // throws.
        when (json.optString("type", "")) {
            "request" -> {
                type = Type.REQUEST
            }
            "response" -> {
                type = Type.RESPONSE
            }
        }
        module = json.optString("module", "")
        method = json.optString("method", "")
        // A missing module, method or serial is read as an empty string rather than failing.
        method_serial = json.optString("method_serial", "")
        // optJSONObject returns null when "params" is missing or not an object; an empty object
        // is used then.
        params = json.optJSONObject("params") ?: JSONObject()
    }

    fun toEventString(): String {
        val json = JSONObject()
        when (type) {
            Type.REQUEST -> json.put("type", "request")
            Type.RESPONSE -> json.put("type", "response")
        }
        json.put("module", module)
        json.put("method", method)
        json.put("method_serial", method_serial)
        json.put("params", params)

        return json.toString()
    }

    /**
     * Params is left unset here, so a success or error method must run before toEventString.
     */
    fun toResponse(): RKWebBridgeEvent {
        val response = RKWebBridgeEvent()
        response.type = Type.RESPONSE
        response.module = module
        response.method = method
        response.method_serial = method_serial
        return response
    }

    /**
     * Returns null unless this is a response; otherwise replaces params with {"result": result}
     * and returns this.
     */
    fun success(result: JSONObject): RKWebBridgeEvent? {
        if (this.type != Type.RESPONSE) return null
        this.params = JSONObject()
        this.params.put("result", result)
        return this
    }

    fun success(result: String): RKWebBridgeEvent? {
        if (this.type != Type.RESPONSE) return null
        this.params = JSONObject()
        this.params.put("result", result)
        return this
    }

    fun successDefault(): RKWebBridgeEvent? {
        if (this.type != Type.RESPONSE) return null
        this.params = JSONObject()
        this.params.put("result", "success")
        return this
    }

    /**
     * For example, error("ERROR_SYSTEM", "x") sets params to
     * {"error":{"code":"ERROR_SYSTEM","message":"x"}}, replacing any earlier result.
     */
    fun error(code: String, message: String): RKWebBridgeEvent? {
        if (this.type != Type.RESPONSE) return null
        val error = JSONObject()
        error.put("code", code)
        error.put("message", message)
        this.params = JSONObject()
        this.params.put("error", error)
        return this
    }

    /**
     * Like the other error helpers, this returns null when called on a request.
     */
    fun errorInvalidateParam(): RKWebBridgeEvent? {
        return error(ERROR_INVALID_PARAMS, "The params is invalid.")
    }

    fun errorInvalidateParam(message: String): RKWebBridgeEvent? {
        return error(ERROR_INVALID_PARAMS, message)
    }

    fun errorUnsupported(): RKWebBridgeEvent? {
        return error(ERROR_UNSUPPORTED, "The request is unsupported.")
    }

    fun errorUnsupported(message: String): RKWebBridgeEvent? {
        return error(ERROR_UNSUPPORTED, message)
    }

    fun errorSystem(): RKWebBridgeEvent? {
        return error(ERROR_SYSTEM, "Unknown system error.")
    }

    fun errorSystem(message: String): RKWebBridgeEvent? {
        return error(ERROR_SYSTEM, message)
    }
}
