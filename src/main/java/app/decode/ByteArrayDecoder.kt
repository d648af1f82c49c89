/*
 * Decodes an entire byte array into a Bitmap through BitmapFactory, passing the given options
 * through.
 */
package app.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.net.parse.JsonResponseParser

object ByteArrayDecoder : JsonResponseParser<ByteArray>(0) {
	override fun decodeSampled(data: ByteArray, options: BitmapFactory.Options?): Bitmap? {
		return BitmapFactory.decodeByteArray(data, 0, data.size, options)
	}
}
