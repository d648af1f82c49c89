/*
 * Defines the two body encodings, FORM and JSON, whose createBody request builders call, plus
 * aliases that each point at one of them. FORM builds a multipart body when the context is marked
 * multipart and a URL-encoded form otherwise. JSON writes the whole field map with the shared
 * Gson.
 */
package app.net.request

import app.net.HttpGlobals
import app.net.http.HttpMethod
import app.net.http.MultipartBody
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody.Part
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * The body encodings an API can ask for: FORM (form fields, or multipart when a file is sent)
 * and JSON (the parameters as one JSON object).
 */
object ApiConstants {

    @JvmField
    val FORM: HttpMethod = object : MultipartBody {
        override fun createBody(requestContext: RequestContext): RequestBody {
            val fields = requestContext.fields
            if (requestContext.isMultipart) {
                val builder = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                for ((key, value) in fields) {
                    // A List value becomes one part per item under the same key, and null items
                    // add nothing.
                    for (item in if (value is List<*>) value else listOf(value)) {
                        // A File keeps its own name and gets a generic binary type. A ready Part
                        // is added as is, so its key is not used.
                        when (item) {
                            null -> {}
                            is File -> builder.addFormDataPart(key, item.name,
                                item.asRequestBody("application/octet-stream".toMediaType()))
                            is RequestBody -> builder.addFormDataPart(key, null, item)
                            is Part -> builder.addPart(item)
                            else -> builder.addFormDataPart(key, item.toString())
                        }
                    }
                }
                return builder.build()
            }
            // Without the multipart flag, each non-null item is sent as its toString text, and a
            // list repeats the key.
            val builder = FormBody.Builder()
            for ((key, value) in fields) {
                for (item in if (value is List<*>) value else listOf(value)) {
                    if (item != null) builder.add(key, item.toString())
                }
            }
            return builder.build()
        }
    }

    @JvmField
    val JSON: HttpMethod = object : HttpMethod {
        // Gson writes the LinkedHashMap as one JSON object, with the keys in the order they were
        // added.
        override fun createBody(requestContext: RequestContext): RequestBody =
            HttpGlobals.gson.toJson(requestContext.fields)
                .toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    /** Used when a request must carry files and its encoding cannot. */
    @JvmField
    val defaultMethod: HttpMethod = FORM

    /**
     * Only defaultMethod and GET are FORM. Every other alias here is JSON, so these names pick an
     * encoding, not an HTTP verb.
     */
    @JvmField
    val DEFAULT_METHOD: HttpMethod = JSON

    @JvmField
    val POST: HttpMethod = JSON

    @JvmField
    val SUBMIT_METHOD: HttpMethod = JSON

    @JvmField
    val httpMethod: HttpMethod = JSON

    @JvmField
    val DELETE: HttpMethod = JSON

    @JvmField
    val GET: HttpMethod = FORM
}
