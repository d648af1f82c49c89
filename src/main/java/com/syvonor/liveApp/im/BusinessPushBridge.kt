package com.syvonor.liveApp.im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.json.JSONObject

object BusinessPushBridge {

    private const val TAG = "BusinessPushBridge"

    @Volatile
    private var registered = false

    fun register() {
        // Once the listener is added, repeated calls do nothing.
        if (registered) return
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
        registered = true
        Log.i(TAG, "registered")
    }

    /**
     * Set up when the object is initialised, so it exists before register() can use it.
     */
    private val messageListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            val elemType = msg?.elemType
            val msgId = msg?.msgID
            val sender = msg?.sender
            // These trimmed, 160-character previews are only for the log; parsing uses the full
            // values.
            val cloudCustomData = msg?.cloudCustomData
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?.take(160)
                ?: "<empty>"
            val offlinePushExt = msg?.offlinePushInfo?.ext
                ?.let { String(it, Charsets.UTF_8).trim() }
                ?.takeIf { it.isNotEmpty() }
                ?.take(160)
                ?: "<empty>"
            Log.i(
                TAG,
                "onRecvNewMessage elemType=$elemType, msgId=$msgId, sender=$sender, cloud=$cloudCustomData, offlineExt=$offlinePushExt"
            )

            // 依次尝试 cloudCustomData 与离线推送 ext，取第一个可解析的业务事件
            val candidates = listOfNotNull(
                msg?.cloudCustomData?.trim()?.takeIf { it.isNotEmpty() },
                msg?.offlinePushInfo?.ext
                    ?.let { String(it, Charsets.UTF_8).trim() }
                    ?.takeIf { it.isNotEmpty() }
            )

            // Lazy, so the ext is parsed only when cloudCustomData yields no event.
            val parsed = candidates.asSequence()
                .mapNotNull { raw -> parseBusinessPushEvent(raw) }
                .firstOrNull()

            if (parsed == null) {
                Log.i(TAG, "business push ignored: no parsable event payload")
                return
            }

            Log.i(
                TAG,
                "business push received eventType=${parsed.eventType}, hasRedDot=${parsed.hasRedDot}"
            )
            MessageFlows.emitBusinessEvent(parsed)
        }
    }

    private fun parseBusinessPushEvent(raw: String): BusinessPushEvent? {
        // Invalid JSON, or a missing or blank event_type, yields null, so the message is skipped.
        val root = runCatching { JSONObject(raw) }.getOrNull() ?: return null
        val eventType = root.optString("event_type").takeIf { it.isNotBlank() } ?: return null
        // activity_notify 可能位于 event.notify_event 或 event.payload 之下
        val notifyCount = root
            .optJSONObject("eventlog_compat")
            ?.optJSONObject("event")
            ?.optJSONObject("notify_event")
            ?.optJSONObject("activity_notify")
            ?: root
                .optJSONObject("eventlog_compat")
                ?.optJSONObject("event")
                ?.optJSONObject("payload")
                ?.optJSONObject("activity_notify")

        // Absent key gives null; a non-numeric value gives 0 through optInt.
        val unreadCount = if (notifyCount != null && notifyCount.has("unread_count")) {
            notifyCount.optInt("unread_count")
        } else {
            null
        }
        // For example, "notification.like" gets a red dot even with no activity_notify object.
        val hasRedDot = (notifyCount?.optBoolean("has_red_dot", false) == true) ||
            eventType.startsWith("notification.")

        return BusinessPushEvent(eventType, unreadCount, hasRedDot)
    }
}
