/*
 * Streams a file's bytes as an OkHttp request body whose media type is resolved from the file
 * name. The secondary constructor opens the file at once, so the stream stays open until writeTo
 * drains it and close is called.
 */
package app.worker

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException

import okio.BufferedSink
import okio.Source
import okio.source

import okhttp3.MediaType
import okhttp3.RequestBody

import app.mime.MimeTypeResolver

 class FileResponseBody(
    @JvmField val source: Source,
    @JvmField val mediaType: MediaType?,
    @JvmField val fileName: String,
    @JvmField val length: Long
) :
    RequestBody(), Closeable {

    constructor(file: File) :
            this(FileInputStream(file).source(),
                MimeTypeResolver.resolve(file.name), file.name, file.length())

    override fun contentLength(): Long {
        // A zero length is reported as -1, which OkHttp treats as an unknown length.
        return if (length == 0L) -1 else length
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun isOneShot(): Boolean {
        // One-shot, because writeTo drains the source and a retry could not read it again.
        return true
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        sink.writeAll(source)
    }

    @Throws(IOException::class)
    override fun close() {
        source.close()
    }

}
