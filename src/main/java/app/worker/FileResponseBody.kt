package app.worker

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException

import qg.q_2
import qg.h0_2
import qg.e_2

import zf.c0_2
import zf.u_2

import app.mime.MimeTypeResolver

 /**
  * The media type comes from the file name and may be null.
  */
 class FileResponseBody(
    @JvmField val source: q_2,
    @JvmField val mediaType: u_2?,
    @JvmField val fileName: String,
    @JvmField val length: Long
) :
    c0_2(), Closeable {

    /**
     * The FileInputStream is opened here, so close() must be called to release it. The length is
     * read once, at construction.
     */
    constructor(file: File) :
            this(q_2(FileInputStream(file), h0_2.d),
                MimeTypeResolver.resolve(file.name), file.name, file.length())

    override fun a(): Long {
        // An empty file reports -1 instead of 0.
        return if (length == 0L) -1 else length
    }

    override fun b(): u_2? {
        return mediaType
    }

    @Throws(IOException::class)
    override fun d(sink: e_2) {
        sink.D(source)
    }

    @Throws(IOException::class)
    override fun close() {
        source.close()
    }

}
