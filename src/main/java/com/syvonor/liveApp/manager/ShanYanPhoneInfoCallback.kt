/*
 * Handles the phone info result: on code 1022 it takes a masked phone and a protocolName from the
 * result text and caches each non-blank one in the shanyan_prefetch MMKV store, and any other code
 * is only logged.
 */
package com.syvonor.liveApp.manager

import android.app.Application
import android.util.Log
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class ShanYanPhoneInfoCallback(private val app: Application) : GetPhoneInfoListener {
    override fun getPhoneInfoStatus(code: Int, result: String?) {
        Log.i("ShanYan", "preLogin getPhoneInfo: $code $result")
        if (code != 1022) {
            Log.i("ShanYanPrefetch", "prefetch not success: code=$code result=$result")
            return
        }
        val securityPhone = parseSecurityPhoneFromResult(result)
        // Any exception from getOperatorInfo becomes an empty string, and the value is only
        // logged.
        val operatorRaw = runCatching { OneKeyLoginManager.getInstance().getOperatorInfo(app) }.getOrNull().orEmpty()
        // If the store cannot be opened, nothing is cached and no success line is logged.
        val kv = MMKV.mmkvWithID("shanyan_prefetch") ?: return
        if (!securityPhone.isNullOrBlank()) {
            kv.encode("masked_phone", securityPhone)
        }
        // A null or non-JSON result, or a missing protocolName, leaves the subtitle
        // uncached.
        val protocolName = runCatching { JSONObject(result).optString("protocolName", "") }.getOrDefault("")
        if (protocolName.isNotBlank()) {
            kv.encode("carrier_subtitle", protocolName)
        }
        Log.i("ShanYanPrefetch", "prefetch ok masked=$securityPhone operatorRaw=$operatorRaw")
    }

    /**
     * Returns null for a null or blank result. Keys are tried in order and the first non-empty
     * trimmed value wins, so {"securityPhone":" ","mobile":"abc"} yields abc. The return inside
     * runCatching leaves the whole function, and a JSON parse error falls through to the regex.
     */
    private fun parseSecurityPhoneFromResult(result: String?): String? {
        val raw = result?.trim().orEmpty()
        if (raw.isBlank()) return null
        runCatching {
            val obj = JSONObject(raw)
            val keys = listOf("securityPhone", "securityTel", "phone", "number", "mobile", "maskPhone", "maskNumber")
            for (k in keys) {
                val v = obj.optString(k, "").trim()
                if (v.isNotEmpty()) return v
            }
        }
        val pattern = PhoneMaskRules.phonePattern
        // Returns the first match anywhere in the raw text, or null when nothing matches.
        return if (pattern.containsMatchIn(raw)) pattern.find(raw)?.value else null
    }
}
