/*
 * Blurs bitmaps for Glide using the RenderScript blur intrinsic at a fixed radius of 25. It
 * creates and destroys a RenderScript context on every transform call, and its disk cache key
 * carries the radius.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

@Suppress("DEPRECATION")
class BlurTransformation(private val context: Context) : BitmapTransformation() {

    private val radius = 25f

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // A recycled bitmap cannot be read, so it is returned unchanged.
        if (toTransform.isRecycled) return toTransform
        val rs = RenderScript.create(context)
        return try {
            val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            // The output has the source's size; outWidth, outHeight and the pool are not used.
            val result = Bitmap.createBitmap(
                toTransform.width,
                toTransform.height,
                Bitmap.Config.ARGB_8888
            )
            val input = Allocation.createFromBitmap(rs, toTransform)
            val output = Allocation.createFromBitmap(rs, result)
            // 25 is the largest radius the intrinsic accepts, and coerceIn keeps the value inside
            // 0..25.
            blurScript.setRadius(radius.coerceIn(0f, 25f))
            blurScript.setInput(input)
            blurScript.forEach(output)
            output.copyTo(result)
            result
        } finally {
            // Running this in finally releases the context even when a script call throws.
            rs.destroy()
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key includes the radius, so a changed radius never reuses blurred images cached
        // under the old one.
        messageDigest.update(
            "BlurTransformation(radius=$radius)".toByteArray(Charsets.UTF_8)
        )
    }
}
