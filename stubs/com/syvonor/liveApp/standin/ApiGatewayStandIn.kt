// Stands in for the app's API gateway (https://api-gateway.example/api/v1/) and its room
// WebSocket (/ws/room/{roomId}), as a plain HTTP/1.1 + WebSocket server on this machine. It answers
// each method and path with the JSON envelope {code, msg, data} it was given (from code or from a
// data folder; "{n}" in it becomes the count of requests to that method and path so far, e.g. a new
// upload key for each token) and keeps every request it received. Point the app at it with the
// system property RequestServer.PROPERTY set to [baseUrl].
// It also stands in for the Qiniu upload host: the SDK's form upload (POST / as multipart/form-data
// with the fields token, key, crc32 and the part "file") is taken at [uploadHost] (for
// RequestServer.UPLOAD_PROPERTY); a token that is the one this stand-in answers to GET upload/token
// is taken and the file kept in [uploads] under its key (the hash when no key is sent), with status
// 200, an X-Reqid header and JSON {key, hash} (hash: the SDK's Etag); any other token, or none, gets
// status 401, an X-Reqid header and JSON {error}. The upload host is one per process (the app builds
// its uploader once) and hands each upload to the stand-in started last.
package com.syvonor.liveApp.standin

import com.google.gson.Gson
import com.qiniu.android.utils.Etag
import java.io.BufferedInputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.File
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class ApiGatewayStandIn : Closeable {

    /** One request as received: [path] is relative to the base URL, without the query. */
    class Received(
        val method: String,
        val path: String,
        val query: String?,
        val headers: Map<String, String>,
        val body: String,
    ) {
        fun header(name: String): String? = headers[name.lowercase()]
    }

    /** An open room WebSocket; [send] writes a text frame to the app. */
    class RoomSocket(val path: String, private val out: OutputStream) {
        fun send(text: String) = synchronized(out) { writeFrame(out, 0x1, text.toByteArray()) }
    }

    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val answers = ConcurrentHashMap<String, String>()

    /** Every HTTP request received, in order. */
    val requests: MutableList<Received> = CopyOnWriteArrayList()

    /** Every text the app sent over a room WebSocket, in order. */
    val roomMessages: MutableList<String> = CopyOnWriteArrayList()

    /** The room WebSockets the app has open. */
    val roomSockets: MutableList<RoomSocket> = CopyOnWriteArrayList()

    /** The files uploaded through the SDK, under their keys. */
    val uploads: MutableMap<String, ByteArray> = ConcurrentHashMap()

    /** The API base URL of this stand-in (ends in a slash), for RequestServer.PROPERTY. */
    val baseUrl: String get() = "http://127.0.0.1:${server.localPort}/api/v1/"

    /** The upload host (host:port, plain http), for RequestServer.UPLOAD_PROPERTY. */
    val uploadHost: String get() = "127.0.0.1:${uploadServer.localPort}"

    fun start(): ApiGatewayStandIn {
        latest = this
        thread(isDaemon = true, name = "ApiGatewayStandIn") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { socket.use { serve(it) } }
            }
        }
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

    override fun close() {
        if (latest === this) latest = null
        server.close()
    }

    private fun serve(socket: Socket) {
        val input = DataInputStream(BufferedInputStream(socket.getInputStream()))
        val out = socket.getOutputStream()
        val requestLine = readLine(input) ?: return
        val (method, target) = requestLine.split(" ").let { it[0] to it[1] }
        val headers = LinkedHashMap<String, String>()
        while (true) {
            val line = readLine(input) ?: return
            if (line.isEmpty()) break
            val colon = line.indexOf(':')
            if (colon > 0) headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
        }
        val body = ByteArray(headers["content-length"]?.toInt() ?: 0).also { input.readFully(it) }
        val path = target.substringBefore('?')
        val query = target.substringAfter('?', "").ifEmpty { null }
        if (path.startsWith("/ws/room/") && headers["upgrade"].equals("websocket", ignoreCase = true)) {
            room(path, headers["sec-websocket-key"].orEmpty(), input, out)
            return
        }
        val relative = path.removePrefix("/api/v1/")
        requests.add(Received(method, relative, query, headers, String(body)))
        if (method == "POST" && path == "/" && headers["content-type"].orEmpty().startsWith("multipart/form-data")) {
            upload(headers["content-type"]!!.substringAfter("boundary=").trim('"'), body, out)
            return
        }
        val key = "$method $relative"
        // "{n}" in an answer becomes the count of requests to this method and path so far (1, 2, ...).
        val answer = answers[key]?.replace("{n}", requests.count { "${it.method} ${it.path}" == key }.toString())
        val status = if (answer != null) "200 OK" else "404 Not Found"
        val text = (answer ?: Gson().toJson(mapOf("code" to 404, "msg" to "no answer for $key"))).toByteArray()
        out.write(("HTTP/1.1 $status\r\nContent-Type: application/json; charset=utf-8\r\n" +
            "Content-Length: ${text.size}\r\nConnection: close\r\n\r\n").toByteArray())
        out.write(text)
        out.flush()
    }

    /** Takes the SDK's form upload: the fields and the part "file" of a multipart/form-data body. */
    private fun upload(boundary: String, body: ByteArray, out: OutputStream) {
        val fields = HashMap<String, String>()
        var file: ByteArray? = null
        String(body, Charsets.ISO_8859_1).split("--$boundary").drop(1).forEach { part ->
            if (part.startsWith("--")) return@forEach
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("\\bname=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            if (name == "file") file = content.toByteArray(Charsets.ISO_8859_1) else fields[name] = content
        }
        val token = fields["token"]
        val given = (Gson().fromJson(answers["GET upload/token"] ?: "{}", Map::class.java)["data"] as? Map<*, *>)
            ?.let { it["token"] ?: it["upload_token"] }
        val data = file
        val (status, json) = when {
            token.isNullOrEmpty() -> "401 Unauthorized" to mapOf("error" to "token not specified")
            token != given -> "401 Unauthorized" to mapOf("error" to "bad token")
            data == null -> "400 Bad Request" to mapOf("error" to "file not specified")
            else -> {
                val hash = Etag.data(data)
                val key = fields["key"] ?: hash
                uploads[key] = data
                "200 OK" to mapOf("key" to key, "hash" to hash)
            }
        }
        val text = Gson().toJson(json).toByteArray()
        out.write(("HTTP/1.1 $status\r\nContent-Type: application/json\r\nX-Reqid: standin-${requestIds.incrementAndGet()}\r\n" +
            "Content-Length: ${text.size}\r\nConnection: close\r\n\r\n").toByteArray())
        out.write(text)
        out.flush()
    }

    private fun room(path: String, key: String, input: DataInputStream, out: OutputStream) {
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
            .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
            "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
        out.flush()
        val room = RoomSocket(path, out)
        roomSockets.add(room)
        try {
            while (true) {
                val first = input.readUnsignedByte()
                val second = input.readUnsignedByte()
                var length = (second and 0x7f).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong()
                else if (length == 127L) length = input.readLong()
                val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (first and 0x0f) {
                    0x1 -> roomMessages.add(String(payload))
                    0x8 -> { synchronized(out) { writeFrame(out, 0x8, payload) }; return }
                    0x9 -> synchronized(out) { writeFrame(out, 0xA, payload) }
                }
            }
        } catch (e: Exception) {
            // the app closed the connection
        } finally {
            roomSockets.remove(room)
        }
    }

    private companion object {

        /** The stand-in that takes the uploads: the one started last. */
        @Volatile
        var latest: ApiGatewayStandIn? = null

        val requestIds = AtomicInteger()

        /** The one upload host of the process; each connection goes to [latest]. */
        val uploadServer: ServerSocket by lazy {
            ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { uploads ->
                thread(isDaemon = true, name = "ApiGatewayStandIn uploads") {
                    while (true) {
                        val socket = uploads.accept()
                        thread(isDaemon = true) { socket.use { latest?.serve(it) } }
                    }
                }
            }
        }

        fun readLine(input: DataInputStream): String? {
            val line = StringBuilder()
            while (true) {
                val c = input.read()
                if (c == -1) return if (line.isEmpty()) null else line.toString()
                if (c == '\n'.code) return line.toString().trimEnd('\r')
                line.append(c.toChar())
            }
        }

        fun writeFrame(out: OutputStream, opcode: Int, payload: ByteArray) {
            out.write(0x80 or opcode)
            when {
                payload.size < 126 -> out.write(payload.size)
                payload.size < 65536 -> { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xff) }
                else -> { out.write(127); for (i in 7 downTo 0) out.write(((payload.size.toLong() shr (8 * i)) and 0xff).toInt()) }
            }
            out.write(payload)
            out.flush()
        }
    }
}
