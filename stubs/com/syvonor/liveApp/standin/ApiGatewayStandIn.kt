// Stands in for the app's API gateway (https://api-gateway.example/api/v1/) and its room
// WebSocket (/ws/room/{roomId}), on this machine, on top of okhttp's MockWebServer. It answers
// each method and path with the JSON envelope {code, msg, data} it was given (from code or from a
// data folder) and keeps every request it received. Point the app at it with the system property
// RequestServer.PROPERTY set to [baseUrl].
package com.syvonor.liveApp.standin

import com.google.gson.Gson
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ApiGatewayStandIn : Closeable {

    private val server = MockWebServer()
    private val answers = ConcurrentHashMap<String, String>()

    /** Every HTTP request received, in order. */
    val requests: MutableList<RecordedRequest> = CopyOnWriteArrayList()

    /** Every text the app sent over a room WebSocket, in order. */
    val roomMessages: MutableList<String> = CopyOnWriteArrayList()

    /** The room WebSockets the app has open. */
    val roomSockets: MutableList<WebSocket> = CopyOnWriteArrayList()

    /** The API base URL of this stand-in (ends in a slash), for RequestServer.PROPERTY. */
    val baseUrl: String get() = server.url("/api/v1/").toString()

    fun start(): ApiGatewayStandIn {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.requestUrl?.encodedPath.orEmpty()
                if (path.startsWith("/ws/room/")) return MockResponse().withWebSocketUpgrade(roomListener)
                val key = request.method + " " + path.removePrefix("/api/v1/")
                val body = answers[key]
                    ?: return MockResponse().setResponseCode(404)
                        .setBody(Gson().toJson(mapOf("code" to 404, "msg" to "no answer for $key")))
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
        return this
    }

    /** Answers [method] [path] (relative to the base URL, e.g. "user/info") with [envelope]. */
    fun answer(method: String, path: String, envelope: String): ApiGatewayStandIn {
        answers[method.uppercase() + " " + path.trimStart('/')] = envelope
        return this
    }

    /** Answers [method] [path] with the envelope {code, msg, data}. */
    fun answer(method: String, path: String, code: Int, msg: String, data: Any?): ApiGatewayStandIn =
        answer(method, path, Gson().toJson(mapOf("code" to code, "msg" to msg, "data" to data)))

    /** Loads answers from [folder]/METHOD/path.json, e.g. GET/user/info.json. */
    fun answerFrom(folder: File): ApiGatewayStandIn {
        folder.listFiles()?.filter { it.isDirectory }?.forEach { methodDir ->
            methodDir.walkTopDown().filter { it.isFile && it.name.endsWith(".json") }.forEach {
                answer(methodDir.name, it.relativeTo(methodDir).invariantSeparatorsPath.removeSuffix(".json"), it.readText())
            }
        }
        return this
    }

    /** Sends [text] to every open room WebSocket. */
    fun sendToRooms(text: String) {
        roomSockets.forEach { it.send(text) }
    }

    private val roomListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            roomSockets.add(webSocket)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            roomMessages.add(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            roomSockets.remove(webSocket)
            webSocket.close(code, null)
        }
    }

    override fun close() {
        server.shutdown()
    }
}
