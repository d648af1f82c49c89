package app.sytato

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.JsonObject
import com.syvonor.liveApp.http.model.RequestServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import com.syvonor.liveApp.manager.AuthStore
import com.syvonor.liveApp.manager.LazyProvider
import com.syvonor.liveApp.manager.ServiceProvider
import com.syvonor.liveApp.ui.activity.HomeStartupTask
import org.json.JSONObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/** 读取 JSON 字段中的数值或字符串为 Long，字段缺失、为 null 或类型不符时返回 null */
fun optLongValue(key: String, json: JSONObject): Long? {
    // A missing key and an explicit JSON null both give null. A Number is truncated by toLong, so
    // 3.9 becomes 3.
    if (json.has(key) && !json.isNull(key)) {
        when (val raw = json.opt(key)) {
            is Number -> return raw.toLong()
            is String -> return raw.toLongOrNull()
        }
    }
    return null
}

/**
 * 房间 WebSocket 单例。
 *
 * - **手动调用** [connect] / [disconnect]，本类不在 Activity 生命周期里自动连/断。
 * - 连接地址：token 以 query 参数 `token` 传递。
 */
object LiveRoomSocket {

    /**
     * getAndSet(null) is used to take the socket, so only one caller ever closes a given instance.
     */
    internal val socket = AtomicReference<WebSocket?>(null)
    /**
     * Owners are compared by identity (===), not equals.
     */
    private val currentOwner = AtomicReference<Any?>(null)
    internal val connected = AtomicBoolean(false)
    /** 用户主动断开后不再自动重连 */
    @JvmField val closedByUser = AtomicBoolean(false)
    internal val retryCount = AtomicInteger(0)
    private val mainHandler = Handler(Looper.getMainLooper())

    private const val TAG = "LiveRoomWS"
    /** Base retry delay for WS reconnect backoff */
    private const val RETRY_BASE_MS = 1_000L;

    private const val MAX_RETRY_EXP = 5;

    // 消息回调可自行替换
    var listener: MessageHandler? = null

    // 初始化参数
    @JvmField var token: String? = null

    @JvmField var roomId: Long = 0L

    /** token 为空或 roomId 无效时提示并返回。 */
    @JvmStatic fun connect(roomId: Long, token: String? = null, owner: Any? = null) {
        var realT = token;
        if (realT == null) {
            realT = AuthStore.store().decodeString("token")
        }
        val resolvedToken = realT?.trim().orEmpty()
        if (resolvedToken.isEmpty()) {
            Log.w(TAG, "connect: empty token")
            runOnMainThread(ServiceProvider(15))
            return
        }
        if (roomId <= 0L) {
            runOnMainThread(LazyProvider(14))
            return
        }

        // A pending retry is cancelled first so it cannot open a second socket while this call
        // runs.
        mainHandler.removeCallbacks(reconnectTask)
        closedByUser.set(false)
        this.token = resolvedToken
        retryCount.set(0)
        if (owner != null) {
            currentOwner.set(owner)
        }

        // The retry and user-close flags, the token and the owner are already reset above. A
        // repeat call for the same connected room still updates them.
        if (connected.get() && socket.get() != null && this.roomId == roomId) {
            return
        }


        this.roomId = roomId
        // The flag is cleared before the old socket is closed, so heartbeats stop going to it.
        // Code 1000 is a normal closure.
        connected.set(false)
        socket.getAndSet(null)?.close(1000, "replace connection")

        // 由接口地址推导 WS 地址：去掉 /api/v1 与路径，仅保留主机，https 对应 wss，http 对应 ws
        var host = RequestServer.BASE_URL.trim().trimEnd('/').removeSuffix("/api/v1").trimEnd('/')
        var scheme = "wss://"
        if (host.startsWith("https://", ignoreCase = true)) {
            host = host.substring(8)
        } else if (host.startsWith("http://", ignoreCase = true)) {
            host = host.substring(7)
            scheme = "ws://"
        }
        val slashIndex = host.indexOf('/')
        if (slashIndex >= 0) {
            host = host.substring(0, slashIndex)
        }
        // Encoding keeps "&", "=" and "+" in the token from breaking the query. A space becomes
        // "+".
        val encodedToken = URLEncoder.encode(resolvedToken, StandardCharsets.UTF_8.name())
        val url = scheme + host + "/ws/room/" + roomId + "?token=" + encodedToken
        val httpRequest = Request.Builder().url(url).build()
        val realWebSocket = okHttpClient.newWebSocket(httpRequest, OnlineRankSocketListener())
        socket.set(realWebSocket);
    }

    /**
     * Only the owner that connected may close. Calls from any other owner do nothing.
     */
    fun disconnect(owner: Any?) {
        if (currentOwner.get() === owner) {
            closedByUser.set(true)
            mainHandler.removeCallbacks(reconnectTask)
            connected.set(false)
            socket.getAndSet(null)?.close(1000, "client close")
            retryCount.set(0)
            // The owner is cleared only if it is still this owner; an owner set concurrently is
            // kept.
            while (!currentOwner.compareAndSet(owner, null) && currentOwner.get() === owner) {
            }
        }
    }



    fun scheduleReconnect() {
        if (closedByUser.get()) return
        // 指数退避，上限 MAX_RETRY_EXP 步 / 30s 封顶
        val count = retryCount.getAndIncrement()
        // Delays run 1s, 2s, 4s, 8s and 16s. From the sixth retry the exponent stays at 5, giving
        // 32s, which is capped to 30s.
        val exp = if (count > MAX_RETRY_EXP) MAX_RETRY_EXP else count
        var delay = RETRY_BASE_MS shl exp
        if (delay > 30_000L) delay = 30_000L
        mainHandler.removeCallbacks(reconnectTask)
        mainHandler.postDelayed(reconnectTask, delay)
    }
    fun runOnMainThread(block: () -> Any?) {
        // On the main thread the block runs at once; otherwise it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) block()
        else mainHandler.post { block() }
    }

    /** 发送连麦心跳；消息超过 4096 字节时不发送 */
    fun sendSytaToHeartbeat(seatIndex: Int) {
        // A value of -1 is accepted; lower values are dropped without a log.
        if (seatIndex < -1) return
        val data = JsonObject()
        data.addProperty("seat_index", seatIndex)
        val ws = socket.get()
        if (ws != null && connected.get()) {
            val envelope = JsonObject()
            envelope.addProperty("type", "sytato_heartbeat")
            envelope.add("data", data)
            val text = envelope.toString()
            val bytes = text.toByteArray(StandardCharsets.UTF_8)
            // The limit counts UTF-8 bytes, not characters.
            if (bytes.size > 4096) {
                Log.w(TAG, "message too large: ${bytes.size} bytes")
                runOnMainThread(LazyProvider(13))
                return
            }
            ws.send(text)
            return
        }
        Log.w(TAG, "sendEnvelope: not connected")
    }




    /**
     * A non-null listener always takes ownership. A null listener clears it only for the current
     * owner and is otherwise ignored.
     */
    fun setListenerOwner(listener: MessageHandler?, owner: Any?) {
        if (listener != null) {
            currentOwner.set(owner)
        } else if (currentOwner.get() === owner) {
            // 仅当前 owner 可以清空 listener
        } else {
            return
        }
        this@LiveRoomSocket.listener = listener
    }

    /**
     * One shared instance lets removeCallbacks cancel any pending retry.
     */
    private val reconnectTask = HomeStartupTask(3)

    val okHttpClient: OkHttpClient by lazy(LazyProvider(12))


}
