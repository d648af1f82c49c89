/*
 * Decodes the image file at the given path into a Bitmap through BitmapFactory with the given
 * options.
 */
package app.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.net.parse.JsonResponseParser

object FileDecoder : JsonResponseParser<String>(0) {
	override fun decodeSampled(data: String, options: BitmapFactory.Options?): Bitmap? {
		return BitmapFactory.decodeFile(data, options)
	}
}
