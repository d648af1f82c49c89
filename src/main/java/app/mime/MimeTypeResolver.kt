package app.mime

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.net.URLConnection

/** The media type a file name suggests, or null when its extension is unknown. */
object MimeTypeResolver {

    fun resolve(fileName: String): MediaType? =
        URLConnection.guessContentTypeFromName(fileName)?.toMediaTypeOrNull()
}
