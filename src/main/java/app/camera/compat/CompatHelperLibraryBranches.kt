// Members of CompatHelper that only library-internal code uses; they reach private internals of CameraX camera2 (the quirks' device lists), AndroidX Core/Material (obfuscated view and carousel classes) and unserved SDKs (Alipay, AndroidAOP, obfuscated holders/auth/lifecycle types) and cannot compile against their public API (see README).
package app.camera.compat

import alipay.AlipayServiceConnection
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
import androidx.core.view.o0_2
import androidx.core.view.u0_2
import auth.AuthListener
import carousel.BoundedPool
import com.google.android.material.shape.MaterialShapeDrawable
import carousel.SerialExecutor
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
import holders.HolderA
import holders.HolderC
import holders.HolderD
import holders.MainHandlerHolder
import holders.MainHandlerSingleton
import lifecycle.Lifecycled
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

/**
 * Instances hold only the id, a public field fixed at construction, which dispatchAopCall reads to
 * choose one call on the target. The attach and detach callbacks keep no state. The companion's
 * static helpers share no state with instances apart from the holder singletons that they fill.
 */
internal class CompatHelperLibraryBranches(@JvmField val id: Int) : u0_2, AuthListener, Lifecycled {

    /**
     * Empty body: attaching changes nothing, so repeated or out-of-order calls have no effect.
     */
    override fun onAttach() {
    }

    /**
     * Empty body, like onAttach: detaching releases nothing and changes no state.
     */
    override fun onDetach() {
    }


    companion object {
        /**
         * Starts null and is a plain static field with no accessor, so any code may replace it at
         * any time.
         */
        @JvmField
        var sharedHolder: AlipayServiceConnection? = null

        /**
         * The return type is CommonUtils, so both BoundedPool and SerialExecutor are CommonUtils
         * subtypes. A new executor object is built on every call and nothing is cached.
         */
        @JvmStatic
        fun createExecutor(poolSize: Int): CommonUtils {
            // Only 1 selects BoundedPool. Every other value, including 0 and negatives, gives a
            // SerialExecutor.
            return when (poolSize) {
                // poolSize only chooses the branch and is not forwarded, so the argument given to
                // BoundedPool here is the one fixed in this line.
                1 -> BoundedPool(20)
                else -> SerialExecutor()
            }
        }

        /**
         * Creates the HolderA stored in HolderA.instance on the first call and returns it. Once it
         * is set, the unlocked first read returns at once, so later calls cost a single field
         * read.
         */
        @JvmStatic
        fun getFirstHolder(): HolderA {
            // The field is read once into a local, so the null check and the early return see the
            // same value even if another thread writes the field in between.
            var sharedInstance = HolderA.instance
            if (sharedInstance != null) {
                return sharedInstance
            }
            // The instance is checked again under the class lock, so a thread that waited on the
            // lock reuses the instance stored by the thread before it.
            synchronized(HolderA::class.java) {
                if (HolderA.instance == null) {
                    HolderA.instance = HolderA()
                }
            }
            // The field is read again after the lock is released, so a caller that lost the race
            // returns the instance the winning thread stored.
            return HolderA.instance
        }

        /**
         * Despite the name, a HolderC is created only on the first call. Every later call returns
         * the one held in HolderC.instance, using the same double-checked pattern as
         * getFirstHolder.
         */
        @JvmStatic
        fun createSecondHolder(): HolderC {
            var sharedInstance = HolderC.instance
            if (sharedInstance != null) {
                return sharedInstance
            }
            synchronized(HolderC::class.java) {
                if (HolderC.instance == null) {
                    HolderC.instance = HolderC()
                }
            }
            return HolderC.instance
        }

        /**
         * No copy is made here: the caller's array reference goes straight to the o0_2
         * constructor, and a new wrapper is built on each call.
         */
        @JvmStatic
        fun wrapArray(array: Array<Any>): o0_2 {
            return o0_2(array)
        }

        /**
         * Same lazy double-checked pattern again, keyed on the HolderD class lock and the
         * HolderD.instance field.
         */
        @JvmStatic
        fun createThirdHolder(): HolderD {
            var sharedInstance = HolderD.instance
            if (sharedInstance != null) {
                return sharedInstance
            }
            synchronized(HolderD::class.java) {
                if (HolderD.instance == null) {
                    HolderD.instance = HolderD()
                }
            }
            return HolderD.instance
        }

        /**
         * The same double-checked pattern, except that the singleton lives in MainHandlerSingleton
         * while the returned type is MainHandlerHolder.
         */
        @JvmStatic
        fun getMainHandler(): MainHandlerHolder {
            // The local snapshot lets an already-built holder return without taking the class
            // lock.
            var sharedInstance = MainHandlerSingleton.instance
            if (sharedInstance != null) {
                return sharedInstance
            }
            synchronized(MainHandlerSingleton::class.java) {
                if (MainHandlerSingleton.instance == null) {
                    // The Handler is bound to the main looper, so work posted through it runs on
                    // the main thread whichever thread created it.
                    MainHandlerSingleton.instance = MainHandlerHolder(Handler(Looper.getMainLooper()))
                }
            }
            // After the first call every caller receives the same holder, so all of them post
            // through one Handler.
            return MainHandlerSingleton.instance
        }

        /**
         * Builds the Quirks list for one camera from its characteristics plus global Build fields.
         * Each quirk's device condition goes as the second argument to shouldEnableQuirk with the
         * quirk class, and a quirk is added only when that call returns true. Example: if the
         * settings accept each condition as given, a back camera (LENS_FACING 1) at hardware level
         * 2 gets every level-only quirk, such as AeFpsRangeLegacyQuirk, but none of the front-only
         * ones, such as JpegCaptureDownsizingQuirk.
         */
        @JvmStatic
        fun buildCameraQuirks(characteristics: CameraCharacteristicsCompat): Quirks {
            val quirkSettings = QuirkSettingsHolder.instance()
            var settings: QuirkSettings?
            try {
                // The settings are read by blocking on get(). Execution or interruption failures
                // become an AssertionError rather than a checked exception. A null result fails at
                // the first settings!! use.
                settings = quirkSettings.get()
            } catch (e: ExecutionException) {
                // Both failure types produce the same message, and the caught exception is kept as
                // the cause for the stack trace.
                throw AssertionError("Unexpected error in QuirkSettings StateObservable", e)
            } catch (e: InterruptedException) {
                throw AssertionError("Unexpected error in QuirkSettings StateObservable", e)
            }

            // Quirks are appended in the order of the checks below, and g2_2 receives them in that
            // order.
            var list = ArrayList<Any>()

            // A hardware level of 2 is INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY. A LENS_FACING of 0 is
            // LENS_FACING_FRONT and 1 is LENS_FACING_BACK. The same values are used in every check
            // below.
            if (settings!!.shouldEnableQuirk(
                    AeFpsRangeLegacyQuirk::class.java,
                    characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == 2
                )
            ) {
                // Three quirks in this method take the characteristics in their constructor: this
                // one, CamcorderProfileResolutionQuirk and TorchFlashRequiredFor3aUpdateQuirk. The
                // rest are built with no arguments.
                list.add(AeFpsRangeLegacyQuirk(characteristics))
            }

            characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            // Because the condition passed here is the constant false, this quirk is added only if
            // the settings themselves turn it on.
            if (settings.shouldEnableQuirk(
                    AspectRatioLegacyApi21Quirk::class.java,
                    false
                )
            ) {
                list.add(AspectRatioLegacyApi21Quirk())
            }

            // Build.DEVICE is lowercased with Locale.US before the set lookup, so a Turkish or
            // similar device locale cannot change the letters. Entries only match if the set
            // stores them in lowercase.
            if (settings.shouldEnableQuirk(
                    JpegHalCorruptImageQuirk::class.java,
                    JpegHalCorruptImageQuirk.a.contains(Build.DEVICE.lowercase(Locale.US))
                )
            ) {
                list.add(JpegHalCorruptImageQuirk())
            }

            // Both a lowercased-model hit and the front lens (0) are needed. The same model on the
            // back camera does not qualify.
            if (settings.shouldEnableQuirk(
                    JpegCaptureDownsizingQuirk::class.java,
                    JpegCaptureDownsizingQuirk.a.contains(Build.MODEL.lowercase(Locale.US)) && characteristics.get(
                        CameraCharacteristics.LENS_FACING
                    ) == 0
                )
            ) {
                list.add(JpegCaptureDownsizingQuirk())
            }

            if (settings.shouldEnableQuirk(
                    CamcorderProfileResolutionQuirk::class.java,
                    characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == 2
                )
            ) {
                val quirk = CamcorderProfileResolutionQuirk(characteristics)
                characteristics.streamConfigurationMapCompat
                list.add(quirk)
            }

            // This check matches on Build.HARDWARE rather than the model, for either of two board
            // names ignoring case, and only on the back camera (1).
            if (settings.shouldEnableQuirk(
                    CaptureNoResponseQuirk::class.java,
                    ("samsungexynos7420".equals(Build.HARDWARE, ignoreCase = true) || "universal7420".equals(
                        Build.HARDWARE,
                        ignoreCase = true
                    )) && characteristics.get(CameraCharacteristics.LENS_FACING) == 1
                )
            ) {
                list.add(CaptureNoResponseQuirk())
            }

            // Only the hardware level decides this one: every level-2 camera qualifies, whatever
            // the brand or model.
            if (settings.shouldEnableQuirk(
                    LegacyCameraOutputConfigNullPointerQuirk::class.java,
                    characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == 2
                )
            ) {
                list.add(LegacyCameraOutputConfigNullPointerQuirk())
            }

            // Both API below 29 and hardware level 2 are needed. For example, a level-2 camera on
            // API 28 qualifies, but the same camera on API 29 does not.
            if (settings.shouldEnableQuirk(
                    LegacyCameraSurfaceCleanupQuirk::class.java,
                    Build.VERSION.SDK_INT < 29 && characteristics.get(
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
                    ) == 2
                )
            ) {
                list.add(LegacyCameraSurfaceCleanupQuirk())
            }

            // Here the model is uppercased rather than lowercased, so this set only matches
            // entries stored in uppercase.
            if (settings.shouldEnableQuirk(
                    ImageCaptureWashedOutImageQuirk::class.java,
                    ImageCaptureWashedOutImageQuirk.BUILD_MODELS.contains(
                        Build.MODEL.uppercase(
                            Locale.US
                        )
                    ) && characteristics.get(CameraCharacteristics.LENS_FACING) == 1
                )
            ) {
                list.add(ImageCaptureWashedOutImageQuirk())
            }

            // Uses the same uppercased-model-plus-back-camera test as the quirk above, but checks
            // it against this quirk's own model collection.
            if (settings.shouldEnableQuirk(
                    CameraNoResponseWhenEnablingFlashQuirk::class.java,
                    CameraNoResponseWhenEnablingFlashQuirk.AFFECTED_MODELS.contains(
                        Build.MODEL.uppercase(
                            Locale.US
                        )
                    ) && characteristics.get(CameraCharacteristics.LENS_FACING) == 1
                )
            ) {
                list.add(CameraNoResponseWhenEnablingFlashQuirk())
            }

            // Brand and model pairs only, all compared ignoring case, with no lens or level test,
            // so every camera on a listed device qualifies. For example, brand "Samsung" with
            // model "sm-g532f" matches the second pair.
            if (settings.shouldEnableQuirk(
                    YuvImageOnePixelShiftQuirk::class.java,
                    ("motorola".equals(
                        Build.BRAND,
                        ignoreCase = true
                    ) && "MotoG3".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("samsung".equals(
                        Build.BRAND,
                        ignoreCase = true
                    ) && "SM-G532F".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("samsung".equals(
                        Build.BRAND,
                        ignoreCase = true
                    ) && "SM-J700F".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("samsung".equals(
                        Build.BRAND,
                        ignoreCase = true
                    ) && "SM-A920F".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("samsung".equals(
                        Build.BRAND,
                        ignoreCase = true
                    ) && "SM-J415F".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("xiaomi".equals(
                        Build.BRAND,
                        ignoreCase = true
                    ) && "Mi A1".equals(
                        Build.MODEL,
                        ignoreCase = true
                    ))
                )
            ) {
                list.add(YuvImageOnePixelShiftQuirk())
            }

            // This is a prefix match on the uppercased model, limited to the back camera. For
            // example, a model "ABC-1" matches an entry "ABC". The loop stops at the first hit.
            var shouldAdd = false
            // Uppercased once before the loop rather than once per entry.
            val upperModel: String = Build.MODEL.uppercase(Locale.US)
            val iterator = FlashTooSlowQuirk.a.iterator()
            while (true) {
                if (iterator.hasNext()) {
                    // The lens test sits inside the loop, so a front camera never sets shouldAdd
                    // even on a listed model. An empty collection also leaves it false.
                    if (upperModel.startsWith(iterator.next()) && characteristics.get(CameraCharacteristics.LENS_FACING) == 1) {
                        shouldAdd = true
                        break
                    }
                } else {
                    break
                }
            }
            // Only the final value of shouldAdd reaches the settings, whichever entry matched.
            if (settings.shouldEnableQuirk(FlashTooSlowQuirk::class.java, shouldAdd)) {
                list.add(FlashTooSlowQuirk())
            }

            // The brand is compared ignoring case, so "samsung" matches as well. API below 33 and
            // the front lens are both required: API 32 on the front camera qualifies, and API 33
            // does not.
            if (settings.shouldEnableQuirk(
                    AfRegionFlipHorizontallyQuirk::class.java,
                    Build.BRAND.equals(
                        "SAMSUNG",
                        ignoreCase = true
                    ) && Build.VERSION.SDK_INT < 33 && characteristics.get(
                        CameraCharacteristics.LENS_FACING
                    ) == 0
                )
            ) {
                list.add(AfRegionFlipHorizontallyQuirk())
            }

            // Like the other level-only checks, any level-2 camera qualifies here regardless of
            // lens.
            if (settings.shouldEnableQuirk(
                    ConfigureSurfaceToSecondarySessionFailQuirk::class.java,
                    characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == 2
                )
            ) {
                list.add(ConfigureSurfaceToSecondarySessionFailQuirk())
            }

            if (settings.shouldEnableQuirk(
                    PreviewOrientationIncorrectQuirk::class.java,
                    characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == 2
                )
            ) {
                list.add(PreviewOrientationIncorrectQuirk())
            }

            if (settings.shouldEnableQuirk(
                    CaptureSessionStuckQuirk::class.java,
                    characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == 2
                )
            ) {
                list.add(CaptureSessionStuckQuirk())
            }

            // Either a model in set b on the front camera, or a model in set a on any lens,
            // enables this quirk.
            if (settings.shouldEnableQuirk(
                    ImageCaptureFlashNotFireQuirk::class.java,
                    ((ImageCaptureFlashNotFireQuirk.b.contains(
                        Build.MODEL.lowercase(Locale.US)
                    ) && characteristics.get(
                        CameraCharacteristics.LENS_FACING
                    ) == 0) || ImageCaptureFlashNotFireQuirk.a.contains(
                        Build.MODEL.lowercase(Locale.US)
                    ))
                )
            ) {
                list.add(ImageCaptureFlashNotFireQuirk())
            }

            // Lowercased model lookup on the back camera. Compare
            // ImageCaptureFailWithAutoFlashQuirk just below, which does a lowercased lookup but
            // wants the front lens.
            if (settings.shouldEnableQuirk(
                    ImageCaptureWithFlashUnderexposureQuirk::class.java,
                    ImageCaptureWithFlashUnderexposureQuirk.BUILD_MODELS.contains(
                        Build.MODEL.lowercase(
                            Locale.US
                        )
                    ) && characteristics.get(CameraCharacteristics.LENS_FACING) == 1
                )
            ) {
                list.add(ImageCaptureWithFlashUnderexposureQuirk())
            }

            if (settings.shouldEnableQuirk(
                    ImageCaptureFailWithAutoFlashQuirk::class.java,
                    ImageCaptureFailWithAutoFlashQuirk.a.contains(
                        Build.MODEL.lowercase(
                            Locale.US
                        )
                    ) && characteristics.get(CameraCharacteristics.LENS_FACING) == 0
                )
            ) {
                list.add(ImageCaptureFailWithAutoFlashQuirk())
            }

            if (settings.shouldEnableQuirk(
                    IncorrectCaptureStateQuirk::class.java,
                    characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == 2
                )
            ) {
                list.add(IncorrectCaptureStateQuirk())
            }

            // Unlike the flash check above, this is exact equality on the uppercased model and
            // applies to the front camera only.
            var match = false
            val iterator2 = TorchFlashRequiredFor3aUpdateQuirk.b.iterator()
            while (true) {
                if (iterator2.hasNext()) {
                    // The model is uppercased again on each pass; the result is the same every
                    // time.
                    if (Build.MODEL.uppercase(Locale.US) == iterator2.next() && characteristics.get(
                            CameraCharacteristics.LENS_FACING
                        ) == 0
                    ) {
                        match = true
                        break
                    }
                } else {
                    break
                }
            }
            if (settings.shouldEnableQuirk(TorchFlashRequiredFor3aUpdateQuirk::class.java, match)) {
                list.add(TorchFlashRequiredFor3aUpdateQuirk(characteristics))
            }

            // This check keys on MANUFACTURER rather than BRAND. Models are compared ignoring
            // case, so the mixed casing of the stored strings has no effect, and "SM-J320F"
            // matches "sm-j320f".
            if (settings.shouldEnableQuirk(
                    PreviewStretchWhenVideoCaptureIsBoundQuirk::class.java,
                    ("HUAWEI".equals(
                        Build.MANUFACTURER,
                        ignoreCase = true
                    ) && "HUAWEI ALE-L04".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("Samsung".equals(
                        Build.MANUFACTURER,
                        ignoreCase = true
                    ) && "sm-j320f".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("Samsung".equals(
                        Build.MANUFACTURER,
                        ignoreCase = true
                    ) && "sm-j700f".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("Samsung".equals(
                        Build.MANUFACTURER,
                        ignoreCase = true
                    ) && "sm-j111f".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("OPPO".equals(
                        Build.MANUFACTURER,
                        ignoreCase = true
                    ) && "A37F".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("Samsung".equals(
                        Build.MANUFACTURER,
                        ignoreCase = true
                    ) && "sm-j510fn".equals(
                        Build.MODEL,
                        ignoreCase = true
                    ))
                )
            ) {
                list.add(PreviewStretchWhenVideoCaptureIsBoundQuirk())
            }

            // This matches every Huawei manufacturer regardless of model or lens.
            if (settings.shouldEnableQuirk(
                    PreviewDelayWhenVideoCaptureIsBoundQuirk::class.java,
                    "Huawei".equals(Build.MANUFACTURER, ignoreCase = true)
                )
            ) {
                list.add(PreviewDelayWhenVideoCaptureIsBoundQuirk())
            }

            // The API 31 check sits on the left of && so Build.SOC_MANUFACTURER is read only where
            // it exists. The "ums" and "sp" hardware checks lowercase with Locale.ROOT, so they do
            // not depend on the device locale.
            if (settings.shouldEnableQuirk(
                    ImageCaptureFailedWhenVideoCaptureIsBoundQuirk::class.java, ("blu".equals(
                        Build.BRAND,
                        ignoreCase = true
                    ) && "studio x10".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("itel".equals(
                        Build.BRAND,
                        ignoreCase = true
                    ) && "itel w6004".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("vivo".equals(
                        Build.BRAND,
                        ignoreCase = true
                    ) && "vivo 1805".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("positivo".equals(
                        Build.BRAND,
                        ignoreCase = true
                    ) && "twist 2 pro".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("pixel 4 xl".equals(
                        Build.MODEL,
                        ignoreCase = true
                    ) && Build.VERSION.SDK_INT == 29) || ("motorola".equals(
                        Build.BRAND,
                        ignoreCase = true
                    ) && "moto e13".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )) || ("samsung".equals(Build.BRAND, ignoreCase = true) && ("gta8".equals(
                        Build.DEVICE,
                        ignoreCase = true
                    ) || "gta8wifi".equals(Build.DEVICE, ignoreCase = true))) || (Build.VERSION.SDK_INT >= 31 && "Spreadtrum".equals(
                        Build.SOC_MANUFACTURER,
                        ignoreCase = true
                    )) || Build.HARDWARE.lowercase(Locale.ROOT)
                        .startsWith("ums") || (("Itel".equals(
                        Build.MANUFACTURER,
                        ignoreCase = true
                    ) || "Itel".equals(
                        Build.BRAND,
                        ignoreCase = true
                    )) && Build.HARDWARE.lowercase(Locale.ROOT)
                        .startsWith("sp"))
                )
            ) {
                list.add(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk())
            }

            // One model, front camera only. Equality is whole-string, so "Pixel 8 Pro" does not
            // match.
            if (settings.shouldEnableQuirk(
                    TemporalNoiseQuirk::class.java,
                    "Pixel 8".equals(Build.MODEL, ignoreCase = true) && characteristics.get(
                        CameraCharacteristics.LENS_FACING
                    ) == 0
                )
            ) {
                list.add(TemporalNoiseQuirk())
            }

            // Negated form of: model in the lowercase set, or API 31+ with a Spreadtrum SoC, or
            // hardware starting "ums", or itel with hardware starting "sp", or HUAWEI FIG-LX1. The
            // SDK_INT < 31 test short-circuits, so Build.SOC_MANUFACTURER, which exists only from
            // API 31, is never read on older releases.
            if (settings.shouldEnableQuirk(
                    ImageCaptureFailedForVideoSnapshotQuirk::class.java,
                    !(!ImageCaptureFailedForVideoSnapshotQuirk.a.contains(
                        Build.MODEL.lowercase(
                            Locale.US
                        )
                    ) && (Build.VERSION.SDK_INT < 31 || !("Spreadtrum".equals(
                        Build.SOC_MANUFACTURER,
                        ignoreCase = true
                    ))) && !Build.HARDWARE.lowercase(Locale.US)
                        .startsWith("ums") && !("itel".equals(
                        Build.BRAND,
                        ignoreCase = true
                    ) && Build.HARDWARE.lowercase(Locale.US)
                        .startsWith("sp")) && !("HUAWEI".equals(
                        Build.BRAND,
                        ignoreCase = true
                    ) && "FIG-LX1".equals(
                        Build.MODEL,
                        ignoreCase = true
                    )))
                )
            ) {
                // This condition lowercases HARDWARE with Locale.US, where the previous quirk used
                // Locale.ROOT. The two locales lowercase these ASCII prefixes to the same letters.
                list.add(ImageCaptureFailedForVideoSnapshotQuirk())
            }

            // Needs the brand, the model and a camera id string of exactly "1". For example,
            // camera "0" on the same phone does not qualify, because this check tests the id and
            // not the lens.
            val shouldAddStuckCapture =
                "motorola".equals(Build.BRAND, ignoreCase = true) && "moto e20".equals(
                    Build.MODEL,
                    ignoreCase = true
                ) && characteristics.cameraId == "1"
            if (settings.shouldEnableQuirk(CaptureSessionStuckWhenCreatingBeforeClosingCameraQuirk::class.java, shouldAddStuckCapture)) {
                list.add(CaptureSessionStuckWhenCreatingBeforeClosingCameraQuirk())
            }

            // This check compares Build.DEVICE rather than MODEL, ignoring case, together with the
            // brand.
            if (settings.shouldEnableQuirk(
                    AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk::class.java,
                    "samsung".equals(
                        Build.BRAND,
                        ignoreCase = true
                    ) && Build.DEVICE.equals("m55xq", ignoreCase = true)
                )
            ) {
                list.add(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk())
            }

            // The unchecked cast lets the ArrayList<Any> be passed where a list of Quirk is
            // expected. Every element added above is one of the imported quirk classes.
            val quirks = Quirks(list as List<androidx.camera.core.impl.Quirk>)
            // Logged at debug level through the CameraX Logger under the tag CameraQuirks. A
            // camera with no enabled quirks is still logged.
            CameraLog.d("CameraQuirks", "camera2 CameraQuirks = " + Quirks.toString(quirks))
            return quirks
        }
    }


    // The id chosen at construction decides which woven target method receives the call.
    override fun dispatchAopCall(target: Any, args: Array<Any>): Any? {
        // Any id not listed, including unknown ones, falls to the BrowserFragment branch. A target
        // or argument of another type there fails with ClassCastException.
        when (id) {
            // Ids 3 and 4 both pass args[0] as a View to onClick, but on different activity
            // classes, so the id has to agree with the target's real type.
            3 -> (target as FeedbackActivity).onClick(args[0] as View)
            4 -> (target as ProfileCompleteActivity).onClick(args[0] as View)
            // For id 5, target must be the BrowserActivity companion object, not an activity. args
            // needs at least two entries; args[1] is cast to String? and so may be null.
            5 -> (target as BrowserActivity.Companion).start(args[0] as Context, args[1] as String?)
            // onRightClick takes a TitleBar, so for id 6, args[0] has to be the title bar itself
            // and not just any View.
            6 -> (target as VideoSelectActivity).onRightClick(args[0] as TitleBar)
            // For id 7 the target is the dialog's Builder object, not the dialog itself.
            7 -> (target as YouthModePasswordDialog.Builder).onClick(args[0] as View)
            // Id 24 is the only listed id above 7. Ids 0 to 2 and 8 to 23 all reach the
            // BrowserFragment branch, which ignores args entirely.
            24 -> (target as DateDialog.Builder).onClick(args[0] as View)
            else -> (target as BrowserFragment).reload()
        }
        // Every branch ignores the woven method's result, so callers always get null.
        return null
    }
}
