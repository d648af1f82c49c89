/*
 * Builds and sends an OkHttp call from an HttpApi object whose fields become request parameters.
 * The constructor takes URL, method and interceptor defaults from HttpGlobals, and setConfig (or
 * its aliases) must run before execute; a config that also implements UrlConfig,
 * HttpMethodProvider or RequestInterceptor replaces the matching default. execute reads the
 * config's fields by reflection, decides whether the request is multipart, hands body fields to
 * the subclass's handleField and puts MapParam fields into urlParams, then buildRequest assembles
 * the request and the subclass's setBody writes the body. request and its aliases run the call on
 * the IO executor after binding the lifecycle owner to the global canceler.
 */
package app.live.request

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.listener.HttpCallbackProxy
import app.net.AppGlobals
import app.net.HttpGlobals
import app.net.Logger
import app.net.annotation.IgnoreParam
import app.net.annotation.MapParam
import app.net.annotation.ParamName
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import app.net.http.MultipartBody
import app.net.http.RequestInterceptor
import app.net.http.UrlConfig
import app.lifecycle.RequestCanceler
import android.os.Looper
import okhttp3.Request as HttpRequest
import okhttp3.Call as RequestCall
import com.google.gson.annotations.SerializedName
import app.net.request.ApiConstants
import app.net.request.ExecutorType
import app.net.request.RequestContext
import app.net.request.UrlParams
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.net.URLEncoder

abstract class BaseRequest(val lifecycleOwner: LifecycleOwner?) {

    /**
     * Lateinit: reading it before setConfig throws UninitializedPropertyAccessException.
     */
    lateinit var config: HttpApi
    var urlConfig: UrlConfig
    var headerConfig: HttpMethodProvider
    var interceptor: RequestInterceptor?
    val tag: String?

    init {
        val globals = HttpGlobals.get()
        urlConfig = globals.server
        headerConfig = globals.server
        interceptor = globals.interceptor
        // The tag is attached in buildRequest; without an owner it is null and no tag is set.
        tag = lifecycleOwner?.toString()
    }

    fun setConfig(config: HttpApi): BaseRequest {
        this.config = config
        if (config is UrlConfig) {
            urlConfig = config as UrlConfig
        }
        if (config is HttpMethodProvider) {
            headerConfig = config as HttpMethodProvider
        }
        if (config is RequestInterceptor) {
            interceptor = config
        }
        return this
    }

    fun api(config: HttpApi): BaseRequest = setConfig(config)

    fun setApi(config: HttpApi): BaseRequest = setConfig(config)

    fun request(config: HttpApi): BaseRequest = setConfig(config)

    fun execute(): RequestCall {
        // The method comes from the config's provider, then the global server, then
        // ApiConstants.defaultMethod.
        var method = headerConfig.getMethod() ?: HttpGlobals.get().server.getMethod() ?: ApiConstants.defaultMethod
        val requestContext = RequestContext()
        val fields = requestContext.fields
        val urlParams = UrlParams()
        val configClass: Class<*> = config.javaClass
        // Fields are collected once per config class and cached in AppGlobals.fieldCache.
        var fieldArray: MutableList<Field>? = AppGlobals.fieldCache[configClass]
        if (fieldArray == null) {
            fieldArray = ArrayList()
            var current: Class<*> = configClass
            while (true) {
                // Each superclass's fields are inserted at the front, so the list runs from the
                // topmost ancestor below Any down to the config class; for C extending B, B's
                // fields come before C's.
                fieldArray.addAll(0, current.declaredFields.toList())
                current = current.superclass ?: break
                if (Any::class.java == current) break
            }
            AppGlobals.fieldCache.put(configClass, fieldArray)
        }
        // set isMultipart
        var multipart = false
        // The request becomes multipart as soon as one non-ignored field is a List with a basic
        // element type, a Map with a basic value type, or is of a basic type or has a basic
        // superclass.
        findMultipart@ for (fld in fieldArray) {
            fld.isAccessible = true
            if (AppGlobals.isIgnored(fld)) continue@findMultipart
            var cls: Class<*> = fld.type
            val interfaces = cls.interfaces
            // the field type itself is checked after its interfaces
            for (i in 0..interfaces.size) {
                // The loop runs one past the last interface index so the final pass checks the
                // field type itself; with two interfaces, i = 0 and 1 check them and i = 2 checks
                // cls.
                val checked: Class<*> = if (i == interfaces.size) {
                    cls
                } else {
                    interfaces[i]
                }
                val found = if (List::class.java == checked) {
                    AppGlobals.isBasicType(AppGlobals.genericTypeArg(fld, 0))
                } else {
                    Map::class.java == checked && AppGlobals.isBasicType(AppGlobals.genericTypeArg(fld, 1))
                }
                if (found) {
                    multipart = true
                    break@findMultipart
                }
            }
            // A null superclass, as for interfaces and primitives, or reaching Any means this
            // field does not make the request multipart.
            while (!AppGlobals.isBasicType(cls)) {
                cls = cls.superclass ?: continue@findMultipart
                if (Any::class.java == cls) continue@findMultipart
            }
            multipart = true
            break@findMultipart
        }
        requestContext.isMultipart = multipart
        if (fieldArray.isNotEmpty()) {
            // A multipart request whose method is not a MultipartBody is switched to
            // ApiConstants.defaultMethod.
            if (requestContext.isMultipart && method !is MultipartBody) {
                method = ApiConstants.defaultMethod
            }
        }
        // set params
        fillParams@ for (fld: Field in fieldArray) {
            fld.isAccessible = true
            if (AppGlobals.isIgnored(fld)) continue@fillParams
            try {
                val value: Any? = fld.get(config)
                // The name comes from ParamName, else SerializedName, else the field name;
                // outer-instance fields such as this$0 and the Companion field are skipped only
                // when no ParamName is present.
                val paramName = fld.getAnnotation(ParamName::class.java)
                val name: String
                if (paramName != null) {
                    name = paramName.value
                } else {
                    name = fld.getAnnotation(SerializedName::class.java)?.value ?: fld.name
                    if (name.matches("this\\$\\d+".toRegex()) || "Companion" == name) continue@fillParams
                }
                // IgnoreParam removes any value already stored under this name, from urlParams
                // with MapParam and from the body fields otherwise, so it cancels an earlier field
                // of the same name, such as one from a superclass.
                val ignore = fld.isAnnotationPresent(IgnoreParam::class.java)
                if (ignore) {
                    val mapBool = fld.isAnnotationPresent(MapParam::class.java)
                    if (mapBool) {
                        name ?: continue@fillParams
                        urlParams.params.remove(name)
                    } else {
                        name ?: continue@fillParams
                        fields.remove(name)
                    }
                    continue@fillParams
                }

                // Null values are skipped, so they never appear as parameters.
                if (value == null) continue@fillParams
                val mapBool = fld.isAnnotationPresent(MapParam::class.java)
                if (mapBool) {
                    // A MapParam Map adds one entry per pair with a non-null key and value; any
                    // other MapParam value is stored once under its name through toString.
                    if (value is Map<*,*>) {
                        for (key in value.keys) {
                            if (key != null && value[key] != null) urlParams.put(key.toString(), value[key].toString())
                        }
                        continue@fillParams
                    }
                    urlParams.put(name, value.toString())
                } else {
                    // Every other field goes to the subclass's handleField along with the chosen
                    // method.
                    handleField(requestContext, name, value, method)
                }
            } catch (e: IllegalAccessException) {
                // A field that cannot be read is logged and skipped; the remaining fields are
                // still processed.
                Logger.error(this, e)
            }
        }
        // The URL is plain concatenation of base and path, with no separator added.
        val url = urlConfig.base() + config.getPath()
        // The interceptor sees the filled context and params before the request is built, so its
        // changes reach the request.
        interceptor?.intercept(this, requestContext, urlParams)
        val request = buildRequest(url, tag, requestContext, urlParams, method)
        // The call is created but not started; the caller executes or enqueues it.
        return HttpGlobals.get().client.newCall(request)
    }

    open fun buildRequest(
        url: String,
        tag: String?,
        requestContext: RequestContext,
        urlParams: UrlParams,
        method: HttpMethod
    ): HttpRequest {
        // urlParams entries are sent as request headers, and a Content-Type entry is also passed
        // to setBody.
        val paramMap = urlParams.params
        val builder = HttpRequest.Builder()
        builder.url(url)
        // add tag
        if (tag != null) {
            builder.tag(tag)
        }
        // add header
        if (paramMap.isNotEmpty()) {
            for (key in paramMap.keys) {
                var k = key
                var v = paramMap[key]!!
                // If OkHttp rejects the header name or value, both are URL-encoded as UTF-8 and
                // added again, empty ones become empty strings, and the original stack trace is
                // printed.
                try {
                    builder.addHeader(k, v)
                } catch (e: IllegalArgumentException) {
                    // retry with the URL-encoded name and value
                    if (TextUtils.isEmpty(k)) {
                        k = ""
                    } else {
                        try {
                            k = URLEncoder.encode(k, "UTF-8")
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                    }
                    if (TextUtils.isEmpty(v)) {
                        v = ""
                    } else {
                        try {
                            v = URLEncoder.encode(v, "UTF-8")
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                    }
                    builder.addHeader(k, v)
                    e.printStackTrace()
                }
            }
        }
        // apply type body
        setBody(builder, requestContext, paramMap["Content-Type"], method)
        val request = builder.build()
        // By default onRequestCreated logs the method, the URL and each body field.
        onRequestCreated(request, requestContext, urlParams, method)
        return request
    }

    abstract fun handleField(requestContext: RequestContext, name: String, value: Any, method: HttpMethod)
    abstract fun setBody(builder: HttpRequest.Builder, requestContext: RequestContext, contentType: String?, method: HttpMethod)
    open fun onRequestCreated(request: HttpRequest, requestContext: RequestContext, urlParams: UrlParams, method: HttpMethod) {
        Logger.log(this, request.method, request.url.toString())
        for ((name, value) in requestContext.fields) addParam(value, name)
    }


    /**
     * 如果参数为枚举则增加引号，其次是字符串
     */
    fun addParam(value: Any?, name: String) {
        // Enums and strings are logged in double quotes, and everything else through toString, so
        // null prints as null.
        if (value is Enum<*>) {
            Logger.log(this, name, "\"$value\"")
        } else if (value is String) {
            Logger.log(this, name, "\"$value\"")
        } else {
            Logger.log(this, name, value.toString())
        }
    }

    open fun request(callback: HttpCallbackProxy<*>) {
        // The stack trace is captured here on the calling thread and passed to RequestTask.
        val element = Throwable().stackTrace
        // The owner's requests are cancelled when it is destroyed.
        val owner = lifecycleOwner
        if (owner != null) {
            val bind = Runnable { owner.lifecycle.addObserver(HttpGlobals.get().canceler) }
            // Lifecycle observers are added on the main thread, so calls from other threads post
            // the binding to AppGlobals.HANDLER instead.
            if (Looper.myLooper() == Looper.getMainLooper()) bind.run() else AppGlobals.HANDLER.post(bind)
        }
        // The request runs on the IO executor, and this method returns without waiting for it.
        AppGlobals.execute(ExecutorType.IO, RequestTask(this, element, callback))
    }

    /**
     * send, execute, setCallback and listener all start the request exactly as request does.
     */
    fun send(callback: HttpCallbackProxy<*>) = request(callback)

    fun execute(callback: HttpCallbackProxy<*>) = request(callback)

    fun setCallback(callback: HttpCallbackProxy<*>) = request(callback)

    fun listener(callback: HttpCallbackProxy<*>) = request(callback)

}
