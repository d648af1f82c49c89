// Members of DeviceHelper that only library-internal code uses; they reach private internals of CameraX (CamcorderProfileHelper, AndroidImageReaderProxy), CardView (its private impl), Glide/AndroidAOP interfaces under obfuscated names and unserved SDKs (vendor OAID helpers, EasyHttp) and cannot compile against their public API (see README).
package app.util3

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.CamcorderProfile
import android.media.ImageReader
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.dialog.common.MenuDialog
import com.syvonor.liveApp.ui.dialog.common.SelectDialog
import com.syvonor.liveApp.ui.fragment.common.BrowserFragment
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.ByteBufferUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.security.MessageDigest
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.source
import permissions.PermissionItem
import r.e_2

/**
 * One class serves several interfaces. kind chooses the branch inside a(context) and g(o, os),
 * while the camcorder, card-padding and b overrides ignore kind.
 */
internal class DeviceHelperLibraryBranches(@JvmField val kind: Int) : e_2
    , r3.a_2
    , v5.b_2
    , u6.d_2 {

    // Returns null unless a branch finds an identifier; kind 6 uses a content-provider query and
    // every other kind uses a reflected method.
    override fun a(context: Context?): String? {
        var oAID = null as String?
        when (kind) {
            6 -> if (context != null) {
                var application: Context?
                try {
                    // The reflected method is looked up once and cached in a static field. Any
                    // failure is logged and leaves application null, which skips the whole lookup.
                    if (l6.b_2.f == null) {
                        l6.b_2.f = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        l6.b_2.f.isAccessible = true
                    }
                    application = l6.b_2.f.invoke(null) as Context?
                } catch (e: Exception) {
                    Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString())
                    application = null
                }
                if (application != null && k4.d_2.b().c(application, false)) {
                    val helper = k4.d_2.b()
                    val applicationContext = context.applicationContext
                    val cache = helper.b
                    // While cache.a is later than the current time, cache.b is returned without a
                    // query; otherwise the provider is queried with cache.c as the only selection
                    // argument.
                    if (cache.a > System.currentTimeMillis()) {
                        oAID = cache.b as String?
                    } else if (helper.c(applicationContext, true)) {
                        // The identifier is served by the Flyme OpenID content provider
                        val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
                        var cursor: Cursor? = null
                        try {
                            cursor = applicationContext.contentResolver
                                .query(uri, null, null, arrayOf(cache.c as String?), null)
                            if (cursor != null) {
                                // A query result refreshes cache.b with the identifier and cache.a
                                // with result.c, so later calls before that time skip the query.
                                val result = k4.d_2.a(cursor)
                                oAID = result.a
                                cache.b = oAID
                                cache.a = result.c
                                // When result.b is not 1000, d() is called on the helper before
                                // support is checked again.
                                if (result.b != 1000) {
                                    helper.d(applicationContext)
                                    if (!helper.c(applicationContext, false)) {
                                        val forceSupported = helper.c(applicationContext, true)
                                        "not support, forceQuery isSupported: $forceSupported"
                                    }
                                }
                            } else if (helper.c(applicationContext, false)) {
                                val forceSupported = helper.c(applicationContext, true)
                                "forceQuery isSupported : $forceSupported"
                            }
                        } catch (e: Exception) {
                            // Any exception is swallowed, leaving the value already set, and the
                            // finally block closes the cursor whether or not the query succeeded.
                            e.message
                        } finally {
                            cursor?.close()
                        }
                    }
                }
            }
            else -> if (context != null && m4.a_2.b != null && m4.a_2.a != null) {
                // Other kinds call the reflected method c on the object in a, passing the context,
                // and only when both a and b are set; a non-null result must be a String or the
                // cast throws.
                val method = m4.a_2.c
                val manager = m4.a_2.a
                if (manager != null && method != null) {
                    try {
                        val identifier = method.invoke(manager, context)
                        if (identifier != null) {
                            oAID = identifier as String
                        }
                    } catch (e: Exception) {
                        // An invocation failure is logged and leaves the result null.
                        Log.e("IdentifierManager", "invoke exception!", e)
                    }
                }
            }
        }
        return oAID
    }

    override fun b(activity: FragmentActivity) = Unit

    // Kinds 20 and 21 forward a click on the View in os[0] to a dialog builder and return null;
    // any other kind builds a BrowserFragment from the String in os[0].
    override fun g(o: Any, os: Array<Any?>): Any? = when (this.kind) {
        20 -> {
            (o as MenuDialog.Builder).onClick(os[0] as View)
            null
        }
        21 -> {
            (o as SelectDialog.Builder).onClick(os[0] as View)
            null
        }
        else -> (o as BrowserFragment.Companion).newInstance(os[0] as String)
    }

    // Both camcorder overrides pass their arguments straight to CamcorderProfile.
    override fun c(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun a(cameraId: Int, quality: Int): CamcorderProfile {
        return CamcorderProfile.get(cameraId, quality)
    }

    fun applyCardPadding(cardViewImpl: w0.a_2) {
        val impl = cardViewImpl as CardView.a
        val cardView = impl.`this$0`
        // When cardView.b is false, all four padding values are zero and nothing else is computed.
        if (!cardView.b) {
            impl.a(0, 0, 0, 0)
            return
        }
        val r1 = impl.a as w0.b_2
        val maxWidth = r1.e
        val radius = r1.a
        val preventCornerOverlap = cardView.c
        // The first and third padding arguments get min and the second and fourth get b, each
        // rounded up, so 3.2 becomes 4. Both values are computed from the same three inputs.
        val min = w0.c_2.a(
            maxWidth,
            radius,
            preventCornerOverlap
        )
        val b = w0.c_2.b(
            maxWidth,
            radius,
            preventCornerOverlap
        )
        impl.a(
            Math.ceil(min.toDouble()).toInt(),
            Math.ceil(b.toDouble()).toInt(),
            Math.ceil(min.toDouble()).toInt(),
            Math.ceil(b.toDouble()).toInt()
        )
    }


    companion object {
        // Picks the vendor-specific identifier provider for this device's brand.
        @JvmStatic
        fun createManufacturerHelper(): r3.a_2? {
            // Brand matching ignores case, and an empty or null brand returns null before any
            // check.
            val brand = Build.BRAND
            if (TextUtils.isEmpty(brand)) {
                return null
            }
            // The first brand group that matches decides the helper. Some groups set flags on the
            // new helper to false before returning it.
            if (brand.equals("huawei", true) || brand.equals("honor", true) || brand.equals("\u534e\u4e3a", true)) {
                return t3.a_2()
            }
            if (brand.equals("xiaomi", true) || brand.equals("redmi", true) || brand.equals("meitu", true) || brand.equals("\u5c0f\u7c73", true) || brand.equals("blackshark", true)) {
                return DeviceHelper(7)
            } else if (brand.equals("vivo", true)) {
                return b4.b_2(20)
            } else if (brand.equals("oppo", true) || brand.equals("oneplus", true) || brand.equals("realme", true)) {
                val assignedToTag = t3.c_2()
                assignedToTag.b = false
                return assignedToTag
            } else if (brand.equals("lenovo", true) || brand.equals("zuk", true)) {
                val assignedToTag2 = t3.b_2()
                assignedToTag2.c = false
                assignedToTag2.d = false
                return assignedToTag2
            } else if (brand.equals("nubia", true)) {
                return z3.b_2(19)
            } else if (brand.equals("samsung", true)) {
                return t3.d_2()
            }
            // For brands that no group above matched, a non-empty value in either of two system
            // properties selects t3.a_2. Only when both are empty is the last brand group checked,
            // and null is returned if it does not match either.
            val property = getSystemProperty("ro.build.version.emui")
            return if (!TextUtils.isEmpty(property) || !TextUtils.isEmpty(
                    getSystemProperty(
                        "hw_sc.build.platform.version"
                    )
                )
            ) {
                t3.a_2()
            } else {
                if (brand.equals("meizu", true) || brand.equals("mblu", true)) {
                    return DeviceHelper(6)
                }
                return null
            }
        }

        @JvmStatic
        fun createImageReader(width: Int, height: Int, format: Int, maxImages: Int): x.b_2 =
            x.b_2(ImageReader.newInstance(width, height, format, maxImages))

        @JvmStatic
        fun createLifecycleHelper(owner: androidx.lifecycle.a0_2): ia.d_2 =
            ia.d_2(owner).apply {
                o = false
                l = app.live.request.HttpRequestImpl(owner, 1)
            }
    }
}
