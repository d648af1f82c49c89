/*
 * Bundles small stand-alone helpers behind a companion object whose members Java sees as static
 * fields and methods, plus one instance method that reports JSON parse mismatches to Bugly's
 * CrashReport. The helpers cover random identifiers, MD5 hex digests, closing a resource while
 * keeping a primary failure, checking permission items, Material shape shadows, ARGB colour
 * blending and two-decimal number text. The only call path between them runs from refreshShadow
 * into updateShadowElevation, which walks the view hierarchy upward. The companion also holds four
 * mutable public fields shared by every caller in the process.
 */
package app.camera.compat

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.AfRegionFlipHorizontallyQuirk
import androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk
import androidx.camera.camera2.internal.compat.quirk.CamcorderProfileResolutionQuirk
import androidx.camera.camera2.internal.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureNoResponseQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionStuckQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionStuckWhenCreatingBeforeClosingCameraQuirk
import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk
import androidx.camera.camera2.internal.compat.quirk.FlashTooSlowQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFlashNotFireQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWashedOutImageQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk
import androidx.camera.camera2.internal.compat.quirk.IncorrectCaptureStateQuirk
import androidx.camera.camera2.internal.compat.quirk.JpegCaptureDownsizingQuirk
import androidx.camera.camera2.internal.compat.quirk.JpegHalCorruptImageQuirk
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraOutputConfigNullPointerQuirk
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraSurfaceCleanupQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.TemporalNoiseQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.camera2.internal.compat.quirk.YuvImageOnePixelShiftQuirk
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.core.impl.QuirkSettings
import androidx.camera.core.impl.QuirkSettingsHolder
import androidx.camera.core.impl.Quirks
import com.google.android.material.shape.MaterialShapeDrawable
import com.hjq.bar.TitleBar
import com.syvonor.liveApp.ui.activity.account.FeedbackActivity
import com.syvonor.liveApp.ui.activity.account.ProfileCompleteActivity
import com.syvonor.liveApp.ui.activity.common.BrowserActivity
import com.syvonor.liveApp.ui.activity.common.VideoSelectActivity
import com.syvonor.liveApp.ui.dialog.YouthModePasswordDialog
import com.syvonor.liveApp.ui.dialog.common.DateDialog
import com.syvonor.liveApp.ui.fragment.common.BrowserFragment
import com.tencent.bugly.crashreport.CrashReport
import app.util.helper.CommonUtils
import app.util2.AppUtils
import androidx.camera.core.Logger as CameraLog
import permissions.PermissionItem
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import java.io.Closeable
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutionException

class CompatHelper(@JvmField val id: Int) {

    fun reportParseError(typeToken: TypeToken<*>, fieldName: String, jsonToken: JsonToken) {
        // Builds the message from a fixed prefix, the type token and field name joined by "#", a
        // fixed separator and the JSON token that was found, then posts it as a caught
        // IllegalArgumentException, so nothing is thrown to the caller.
        CrashReport.postCatchedException(
            IllegalArgumentException(
                "\u89e3\u6790\u5bf9\u8c61\u6790\u5f02\u5e38\uff1a" +
                        (typeToken.toString() + "#" + fieldName) + "\uff0c\u540e\u53f0\u8fd4\u56de\u7684\u7c7b\u578b\u4e3a\uff1a" + jsonToken
            )
        )
    }

    companion object {
        @JvmField
        var quirksLogged = false

        /**
         * Held weakly, so the referent can still be garbage collected and get() may return null.
         */
        @JvmField
        var mainRef: WeakReference<Any>? = null

        @JvmField
        var flagF = false

        @JvmField
        var flagG = false

        @JvmStatic
        fun generateUuid(): String {
            // A random UUID has 36 characters including four hyphens, and removing them leaves 32
            // hex characters.
            val str: String = UUID.randomUUID().toString().replace("-", "")
            return str
        }

        @JvmStatic
        fun md5Hex(bs: ByteArray?): String {
            val md5StrBuff = StringBuffer()
            try {
                val messageDigest = MessageDigest.getInstance("MD5")
                messageDigest.reset()
                messageDigest.update(bs)
                for (b in messageDigest.digest()) {
                    // Masking with 255 maps a signed byte into 0..255, so byte -1 becomes 255 and
                    // prints as "ff" rather than a negative value.
                    val i: Int = b.toInt() and 255
                    // Single-digit values are padded so each byte gives two characters: byte 10
                    // gives "a", written as "0a", and the 16-byte MD5 digest yields 32 characters.
                    if (Integer.toHexString(i).length == 1) {
                        md5StrBuff.append("0")
                    }
                    md5StrBuff.append(Integer.toHexString(i))
                }
            } catch (e: Exception) {
                // On any exception the trace is printed and the text built so far is returned
                // instead of an error.
                e.printStackTrace()
            }
            return md5StrBuff.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun closeWithSuppressed(closeable: Closeable?, th: Throwable?) {
            // A null resource is ignored.
            if (closeable == null) {
                return
            }
            // With no primary throwable, a failure from close propagates to the caller as usual.
            if (th == null) {
                closeable.close()
                return
            }
            // When a primary throwable exists, a failure while closing is handed to
            // AppUtils.addSuppressedException with the primary first and is not rethrown.
            try {
                closeable.close()
            } catch (th2: Throwable) {
                AppUtils.addSuppressedException(th, th2)
            }
        }

        @JvmStatic
        fun allAvailable(context: Context?, items: List<PermissionItem>): Boolean {
            // An empty list counts as not available, so the result is true only when at least one
            // item is given and every item reports granted for the context.
            if (items.isEmpty()) {
                return false
            }
            for (item in items) {
                // Stops at the first item that is not granted.
                if (!item.isGranted(context)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun applyBackgroundRadius(view: ViewGroup, radius: Float) {
            var background = view.background
            // Only a MaterialShapeDrawable background is changed, taking the value as its
            // elevation, and any other background is left as is.
            if (background is MaterialShapeDrawable) {
                background.setElevation(radius)
            }
        }

        @JvmStatic
        fun refreshShadow(view: ViewGroup) {
            var background = view.background
            // Other background types are skipped, so their parent elevation is never recomputed.
            if (background is MaterialShapeDrawable) {
                updateShadowElevation(view, background)
            }
        }

        // Sums the elevation of all parent views and pushes it into the drawable's shadow state.
        @JvmStatic
        fun updateShadowElevation(view: View, carouselItem: MaterialShapeDrawable) {
            // Without the elevation overlay the parent elevation is left untouched.
            if (!carouselItem.isElevationOverlayEnabled) {
                return
            }
            var sum = 0.0f
            var parent = view.parent
            // The walk ends at the first parent that is not a View; with parents at elevations 2
            // and 4 the sum is 6.
            while (parent is View) {
                sum += parent.elevation
                parent = parent.parent
            }
            if (carouselItem.parentAbsoluteElevation != sum) {
                carouselItem.parentAbsoluteElevation = sum
            }
        }

        @JvmStatic
        fun blendColor(t: Float, color0: Int, color1: Int): Int {
            // Each output channel is color0's channel plus t times the difference to color1's, so
            // t = 0 gives color0 and t = 1 gives color1.
            var a0 = (color0 shr 24) and 255
            var r0 = (color0 shr 16) and 255
            var g0 = (color0 shr 8) and 255
            var b0 = color0 and 255
            // toInt truncates toward zero: with t = 0.5, blending 0xFF000000 into 0xFFFFFFFF gives
            // 127 per colour channel (0xFF7F7F7F), while blending the other way gives 255 - 127 =
            // 128 (0xFF808080). In the alpha term shl binds looser than +, so the whole sum is
            // shifted.
            return (((((color1 shr 24) and 255) - a0) * t).toInt() + a0 shl 24) or
                ((((((color1 shr 16) and 255) - r0) * t).toInt() + r0) shl 16) or
                ((((((color1 shr 8) and 255) - g0) * t).toInt() + g0) shl 8) or
                (((((color1 and 255) - b0) * t).toInt() + b0) shl 0)
        }

        @JvmStatic
        fun formatTwoDecimals(value: Double): String {
            // Locale.US keeps the decimal separator a dot whatever the device locale, and the
            // value is rounded to two places, so 2.999 becomes "3.00".
            var formatted = String.format(Locale.US, "%.2f", value)
            // Only an all-zero fraction is dropped: "3.00" becomes "3", while "3.50" and "3.05"
            // stay unchanged.
            if (formatted.endsWith(".00")) {
                formatted = formatted.substring(0, formatted.length - 3)
            }
            return formatted
        }
    }
}
