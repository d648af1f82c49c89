/*
 * Holds the app's permission-denial handling and a set of static helpers. When a request ends with
 * denials, onPermissionDenied first hands the granted and filtered-denied lists to the callback.
 * It then asks buildPermissionMessage for wording and shows either a toast or a dialog that leads
 * to settings. The companion's log helpers write only when the shared mutable flags verboseEnabled
 * or logEnabled are set, and they format arguments through joinArgs. Other companion members build
 * intents, copy asset trees to disk, map camera errors and format result, date and saved-state
 * values; invoke sends a call to one of several UI handlers chosen by the constructor's type.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat

import app.camera.compat.PermissionMatcher
import app.request.FontRequest
import app.ui.action.ToastUtils
import app.util3.DeviceHelper

import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.DialogActivity
import com.syvonor.liveApp.ui.activity.account.LoginActivity
import com.syvonor.liveApp.ui.activity.common.CrashActivity
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.activity.square.AccountAuthHelper
import com.syvonor.liveApp.ui.adapter.GoldenEggRewardItem
import com.syvonor.liveApp.ui.dialog.DeregisterConfirmDialog
import com.syvonor.liveApp.ui.dialog.common.InputDialog
import com.syvonor.liveApp.ui.dialog.common.MessageDialog

import interceptor.PermissionRationale
import permissions.PermissionItem
import permissions.PermissionResultListener
import naming.PermissionStrings
import androidx.camera.core.CameraUnavailableException

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar


/**
 * Each instance's invoke branch is fixed by the type passed at construction; onPermissionDenied
 * does not read type, so any instance can serve as the PermissionRationale.
 */
class PermissionHelper : PermissionRationale {
    companion object {
        @JvmStatic
        fun buildCanceledResult(): String {
            // The status is looked up from its own code so that code and memo come from the same
            // Alipay result-status entry; the result part is left empty.
            val result = com.alipay.sdk.m.l.c.a(com.alipay.sdk.m.l.c.e.c())
            // The three parts are joined by formatResult, so the empty third argument yields a
            // string ending in "result={}".
            return formatResult(result.c(), result.b(), "")
        }

        /**
         * Wraps each value in braces with fixed labels; for example (6001, "x", "") gives
         * "resultStatus={6001};memo={x};result={}". A null memo or result is written as the text
         * "null", because Kotlin string concatenation renders null that way.
         */
        @JvmStatic
        fun formatResult(
            resultStatus: Int,
            memo: String?,
            result: String?
        ): String {
            return ("resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}")
        }

        @JvmStatic
        fun deleteConfigFile(configName: String?): String? {
            // clearProperty throws on a null or empty key; the empty catch lets the file step
            // below run anyway.
            try {
                System.clearProperty(configName)
            } catch (throwable: Throwable) {
            }
            var config: String? = ""
            if (TextUtils.isEmpty("")) {
                // Builds the relative path ".SystemConfig/<configName>" under the external storage
                // root; a null configName becomes the literal segment "null".
                val path = ".SystemConfig" + File.separator + configName
                try {
                    if (DeviceHelper.isExternalStorageReady) {
                        val externalPath = Environment.getExternalStorageDirectory().absolutePath
                        val externalFile = File(externalPath, path)
                        // Returns the empty-string config only when the file existed, whatever
                        // delete() reports; a missing file, unready storage or any exception ends
                        // in null at the return below.
                        if (externalFile.exists()) {
                            externalFile.delete()
                            return config
                        }
                    }
                } catch (e: Exception) {
                }
                config = null
            }
            return config
        }

        /**
         * Appends every argument followed by "**", so joinArgs("a", 1, null) gives "a**1**null**"
         * and no arguments give "". The catch keeps whatever was built before an element's
         * toString failed.
         */
        @JvmStatic
        fun joinArgs(vararg objects: Any?): String {
            val sb = StringBuilder()
            try {
                for (obj in objects) {
                    sb.append(obj).append("**")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return sb.toString()
        }

        /**
         * Global switch for logVerbose only; logEnabled is separate, so verbose output needs this
         * flag alone.
         */
        @JvmField
        var verboseEnabled = false

        @JvmStatic
        fun logVerbose(tag: String?, vararg objects: Any?) {
            if (verboseEnabled) {
                Log.v(tag, joinArgs(*objects))
            }
        }

        /**
         * Shared gate for logDebug, logWarning, info and error; while false, these return without
         * calling joinArgs, so no formatting cost is paid.
         */
        @JvmField
        var logEnabled = false

        @JvmStatic
        fun logDebug(tag: String?, vararg objects: Any?) {
            if (logEnabled) {
                Log.d(tag, joinArgs(*objects))
            }
        }

        /**
         * Walks the asset tree recursively. A path whose listing is non-empty is treated as a
         * directory and mirrored under targetPath, and anything else, including an empty asset
         * directory, is opened and copied as a single file.
         */
        @JvmStatic
        fun copyAssets(c: AnchorLiveActivity, assetsPath: String, targetPath: String) {
            val fileNames = c.resources.assets.list(assetsPath)
            if (fileNames != null && fileNames.isNotEmpty()) {
                val file = File(targetPath)
                // If the target directory cannot be created, this subtree is skipped silently and
                // the caller's loop continues with its siblings.
                if (!file.exists() && !file.mkdirs()) {
                    return
                }
                for (fileName in fileNames) {
                    copyAssets(c, assetsPath + "/" + fileName, "$targetPath/$fileName")
                }
            } else {
                val file = File(targetPath)
                // Creates parent folders for a single-file copy; failure here is not checked and
                // would surface when FileOutputStream opens.
                file.parentFile?.mkdirs()
                var inputStream: InputStream? = null
                var outputStream: OutputStream? = null
                try {
                    val assetStream = c.assets.open(assetsPath)
                    // Reuses an already buffered asset stream rather than wrapping it a second
                    // time; otherwise it adds an 8192-byte buffer.
                    inputStream = if (assetStream is BufferedInputStream) {
                        assetStream
                    } else {
                        BufferedInputStream(assetStream, 8192)
                    }
                    outputStream = BufferedOutputStream(FileOutputStream(file), 8192)
                    AccountAuthHelper.copyStream(inputStream, outputStream)
                } catch (throwable: Throwable) {
                    outputStream?.close()
                    inputStream?.close()
                    throw throwable
                }
                // On success both streams were assigned, so the non-null assertions hold; the
                // output is closed first so its buffer is flushed to the file.
                outputStream!!.close()
                inputStream!!.close()
            }
        }

        /**
         * Volatile makes a write on one thread visible to reads on other threads without locking;
         * no compound update is made atomic by this.
         */
        @JvmField
        @Volatile
        var ready: Boolean = false

        /**
         * Volatile for the same cross-thread visibility; the value may be null until something
         * assigns it.
         */
        @JvmField
        @Volatile
        var cachedId: String? = null

        // Maps a camera access failure reason onto the matching error code
        @JvmStatic
        fun mapReason(error: CameraAccessExceptionCompat): CameraUnavailableException = CameraUnavailableException(
            when (error.reason) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                // Reasons 1 to 5 keep their value, 10001 becomes 6 and every other reason becomes
                // 0; the original exception is passed along as the second argument.
                10001 -> 6
                else -> 0
            },
            error
        )

        /**
         * Explicit intent for targetActivity, with the new-task flag added when the context is not
         * an Activity.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            targetActivity: Class<*>?
        ): Intent {
            val intent = Intent(context, targetActivity)
            addNewTaskFlag(context, intent)
            return intent
        }

        /**
         * Implicit intent resolved by action alone; the same new-task rule applies as for
         * createIntent.
         */
        @JvmStatic
        fun createActionIntent(
            context: Context,
            action: String?
        ): Intent {
            val intent = Intent(action)
            addNewTaskFlag(context, intent)
            return intent
        }

        /**
         * Starting an activity from a non-Activity context such as an Application or Service
         * requires FLAG_ACTIVITY_NEW_TASK on Android; an Activity context keeps the intent in its
         * own task.
         */
        @JvmStatic
        fun addNewTaskFlag(context: Context, intent: Intent) {
            if (context is Activity) {
                return
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        /**
         * These three follow the same pattern as logDebug and are gated by logEnabled, not by
         * verboseEnabled.
         */
        @JvmStatic
        fun logWarning(tag: String?, vararg objects: Any?) {
            if (logEnabled) {
                Log.w(tag, joinArgs(*objects))
            }
        }

        @JvmStatic
        fun info(tag: String?, vararg objects: Any?) {
            if (logEnabled) {
                Log.i(tag, joinArgs(*objects))
            }
        }

        @JvmStatic
        fun error(tag: String?, vararg objects: Any?) {
            if (logEnabled) {
                Log.e(tag, joinArgs(*objects))
            }
        }

        /**
         * Returns a new list on every call, so callers may modify it. Both variants hold six items
         * with the same icon; in the grid variant only the first two items carry 8 rather than 24.
         */
        @JvmStatic
        fun buildGiftList(isGrid: Boolean): ArrayList<GoldenEggRewardItem> =
            if (isGrid) {
                arrayListOf(
                    GoldenEggRewardItem(
                        R.mipmap.launcher_ic,
                        8,
                        "高级礼物*1",
                        "2000金币"
                    ),
                    GoldenEggRewardItem(
                        R.mipmap.launcher_ic,
                        8,
                        "高级礼物*1",
                        "1000金币"
                    ),
                    GoldenEggRewardItem(
                        R.mipmap.launcher_ic,
                        24,
                        "普通礼物*1",
                        "500金币"
                    ),
                    GoldenEggRewardItem(
                        R.mipmap.launcher_ic,
                        24,
                        "普通礼物*1",
                        "200金币"
                    ),
                    GoldenEggRewardItem(
                        R.mipmap.launcher_ic,
                        24,
                        "普通礼物*1",
                        "100金币"
                    ),
                    GoldenEggRewardItem(
                        R.mipmap.launcher_ic,
                        24,
                        "普通礼物*1",
                        "100金币"
                    )
                )
            } else {
                arrayListOf(
                    GoldenEggRewardItem(
                        R.mipmap.launcher_ic,
                        24,
                        "高级礼物*1",
                        "200金币"
                    ),
                    GoldenEggRewardItem(
                        R.mipmap.launcher_ic,
                        24,
                        "普通礼物*1",
                        "80金币"
                    ),
                    GoldenEggRewardItem(
                        R.mipmap.launcher_ic,
                        24,
                        "普通礼物*1",
                        "80金币"
                    ),
                    GoldenEggRewardItem(
                        R.mipmap.launcher_ic,
                        24,
                        "普通礼物*1",
                        "80金币"
                    ),
                    GoldenEggRewardItem(
                        R.mipmap.launcher_ic,
                        24,
                        "普通礼物*1",
                        "80金币"
                    ),
                    GoldenEggRewardItem(
                        R.mipmap.launcher_ic,
                        24,
                        "普通礼物*1",
                        "80金币"
                    )
                )
            }

        /**
         * asList wraps the given array without copying, so the list has a fixed size and reflects
         * later writes to the array.
         */
        @JvmStatic
        fun enumEntries(entries: Array<out Enum<*>>): List<*> {
            return entries.asList()
        }

        /**
         * Calendar.MONTH is zero-based, hence the +1; month and day are zero-padded to two digits,
         * so month index 0 and day 5 print as "01" and "05".
         */
        @JvmStatic
        fun formatDate(calendar: Calendar): String {
            return java.lang.String.format(
                "%d-%02d-%02d",
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH]
            )
        }

        /**
         * Returns a message for the denied permissions, checking special wording in this order:
         * location, then body sensors, then health data. If none of those returns, it falls
         * through to a generic list of permission names. isPermanentDenied chooses between the two
         * generic templates and also controls the multi-item body-sensor case.
         */
        @JvmStatic
        fun buildPermissionMessage(
        activity: Activity,
        deniedPermissions: ArrayList<PermissionItem>,
        isPermanentDenied: Boolean
        ): String {
            val total: Int = deniedPermissions.size
            var locationCount = 0
            var bodySensorCount = 0
            var healthPermissionCount = 0
            // A permission with an empty group is counted in no bucket, even if its name has the
            // health prefix. It therefore stops its kind of list from matching total, and the
            // generic path handles the whole list.
            for (permission in deniedPermissions) {
                val group = permission.permissionGroup()
                if (TextUtils.isEmpty(group)) {
                    continue
                }
                if ("location_group" == group) {
                    locationCount++
                    continue
                }
                if ("sensors_group" == group) {
                    bodySensorCount++
                    continue
                }
                if (permission.permissionName().startsWith("android.permission.health.")) {
                    healthPermissionCount++
                }
            }
            // An empty list also satisfies 0 == total here on Android Q and later. In that case it
            // goes through the location checks and, when none returns, ends in the generic
            // message.
            if (locationCount == total
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ) {
                // The single-permission cases use hint_3 for fine location, available only from
                // Android S, and hint_1 for background location. Any other single location
                // permission falls through to the generic message.
                if (locationCount == 1) {
                    if (PermissionMatcher.equalsPermission(
                            deniedPermissions.get(0),
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                    ) {
                        return activity.getString(
                            R.string.common_permission_fail_hint_1,
                            activity.getString(R.string.common_permission_location_background),
                            getBackgroundOptionLabel(activity)
                        )
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionMatcher.equalsPermission(
                            deniedPermissions.get(0),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        return activity.getString(
                            R.string.common_permission_fail_hint_3,
                            activity.getString(R.string.common_permission_location_fine),
                            activity.getString(R.string.common_permission_location_fine_option)
                        )
                    }
                } else if (PermissionMatcher.containsPermission(
                        deniedPermissions,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                ) {
                    // With several location permissions that include background, hint_2 names both
                    // the background option and the fine-location option when fine is also denied
                    // on S and later; otherwise hint_1 names only the background option.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionMatcher.containsPermission(
                            deniedPermissions,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        return activity.getString(
                            R.string.common_permission_fail_hint_2,
                            activity.getString(R.string.common_permission_location),
                            getBackgroundOptionLabel(activity),
                            activity.getString(R.string.common_permission_location_fine_option)
                        )
                    }
                    return activity.getString(
                        R.string.common_permission_fail_hint_1,
                        activity.getString(R.string.common_permission_location),
                        getBackgroundOptionLabel(activity)
                    )
                }
            } else if (bodySensorCount == total
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ) {
                // A single body-sensor denial gets special wording only for the background
                // permission. On API 36 and later it is described as background health data with
                // its own option label, and on older releases the system background-option label
                // is used.
                if (total == 1) {
                    if (PermissionMatcher.equalsPermission(
                            deniedPermissions.get(0),
                            Manifest.permission.BODY_SENSORS_BACKGROUND
                        )
                    ) {
                        return if (Build.VERSION.SDK_INT >= 36) {
                            activity.getString(
                                R.string.common_permission_fail_hint_1,
                                activity.getString(R.string.common_permission_health_data_background),
                                activity.getString(R.string.common_permission_health_data_background_option)
                            )
                        } else {
                            activity.getString(
                                R.string.common_permission_fail_hint_1,
                                activity.getString(R.string.common_permission_body_sensors_background),
                                getBackgroundOptionLabel(activity)
                            )
                        }
                    }
                } else if (isPermanentDenied) {
                    // Several body-sensor denials get the special message only when permanently
                    // denied; otherwise they fall through to the generic list.
                    return if (Build.VERSION.SDK_INT >= 36) {
                        activity.getString(
                            R.string.common_permission_fail_hint_1,
                            activity.getString(R.string.common_permission_health_data),
                            activity.getString(R.string.common_permission_allow_all_option)
                        )
                    } else {
                        activity.getString(
                            R.string.common_permission_fail_hint_1,
                            activity.getString(R.string.common_permission_body_sensors),
                            getBackgroundOptionLabel(activity)
                        )
                    }
                }
            } else if (healthPermissionCount == total && Build.VERSION.SDK_INT >= 36) {
                // Within the all-health branch, every case that does not return ends at the hint_1
                // "allow all" message below, so this branch never reaches the generic list.
                when (total) {
                    1 -> {
                        if (PermissionMatcher.equalsPermission(
                                deniedPermissions.get(0),
                                "android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND"
                            )
                        ) {
                            return activity.getString(
                                R.string.common_permission_fail_hint_3,
                                activity.getString(R.string.common_permission_health_data_background),
                                activity.getString(R.string.common_permission_health_data_background_option)
                            )
                        }
                        if (PermissionMatcher.equalsPermission(
                                deniedPermissions.get(0),
                                "android.permission.health.READ_HEALTH_DATA_HISTORY"
                            )
                        ) {
                            return activity.getString(
                                R.string.common_permission_fail_hint_3,
                                activity.getString(R.string.common_permission_health_data_past),
                                activity.getString(R.string.common_permission_health_data_past_option)
                            )
                        }
                    }

                    2 -> {
                        // Two health denials that are exactly history and background are merged
                        // into one hint_3 sentence, with both labels and both options joined by
                        // the "and" string.
                        if (PermissionMatcher.containsPermission(
                                deniedPermissions,
                                "android.permission.health.READ_HEALTH_DATA_HISTORY"
                            ) && PermissionMatcher.containsPermission(
                                deniedPermissions,
                                "android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND"
                            )
                        ) {
                            return activity.getString(
                                R.string.common_permission_fail_hint_3,
                                activity.getString(R.string.common_permission_health_data_past) +
                                        activity.getString(R.string.common_permission_and) +
                                        activity.getString(R.string.common_permission_health_data_background),
                                activity.getString(R.string.common_permission_health_data_past_option) +
                                        activity.getString(R.string.common_permission_and) +
                                        activity.getString(R.string.common_permission_health_data_background_option)
                            )
                        }
                        // When only one of the two special health permissions is paired with an
                        // ordinary health permission, hint_2 names the general health data
                        // together with that special one.
                        if (PermissionMatcher.containsPermission(deniedPermissions,
                                "android.permission.health.READ_HEALTH_DATA_HISTORY")
                        ){
                            return activity.getString(
                                R.string.common_permission_fail_hint_2,
                                activity.getString(R.string.common_permission_health_data) +
                                        activity.getString(R.string.common_permission_and) +
                                        activity.getString(R.string.common_permission_health_data_past),
                                activity.getString(R.string.common_permission_allow_all_option),
                                activity.getString(R.string.common_permission_health_data_past_option)
                            )
                        }
                        if (PermissionMatcher.containsPermission(
                                deniedPermissions,
                                "android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND"
                            )
                        ){
                            return activity.getString(
                                R.string.common_permission_fail_hint_2,
                                activity.getString(R.string.common_permission_health_data) +
                                        activity.getString(R.string.common_permission_and) +
                                        activity.getString(R.string.common_permission_health_data_background),
                                activity.getString(R.string.common_permission_allow_all_option),
                                activity.getString(R.string.common_permission_health_data_background_option)
                            )
                        }
                    }

                    else ->
                        if (PermissionMatcher.containsPermission(
                                deniedPermissions,
                                "android.permission.health.READ_HEALTH_DATA_HISTORY"
                            ) &&
                            PermissionMatcher.containsPermission(
                                deniedPermissions,
                                "android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND"
                            )
                        ) {
                            // Three or more health denials get this combined wording only when
                            // both history and background are among them; otherwise the fallback
                            // below applies.
                            return activity.getString(
                                R.string.common_permission_fail_hint_2,
                                activity.getString(R.string.common_permission_health_data) +
                                        activity.getString(R.string.common_permission_and) +
                                        activity.getString(R.string.common_permission_health_data_past) +
                                        activity.getString(R.string.common_permission_and) +
                                        activity.getString(R.string.common_permission_health_data_background),
                                activity.getString(R.string.common_permission_allow_all_option),
                                activity.getString(R.string.common_permission_health_data_past_option) +
                                        activity.getString(R.string.common_permission_and) +
                                        activity.getString(R.string.common_permission_health_data_background_option)
                            )
                        }
                }
                return activity.getString(
                    R.string.common_permission_fail_hint_1,
                    activity.getString(R.string.common_permission_health_data),
                    activity.getString(R.string.common_permission_allow_all_option)
                )
            }
            // fail_assign_hint_1 is used when any item is marked do-not-ask-again, and
            // fail_assign_hint_2 otherwise.
            val messageRes: Int = if (isPermanentDenied) {
                R.string.common_permission_fail_assign_hint_1
            } else {
                R.string.common_permission_fail_assign_hint_2
            }
            val names: ArrayList<String> = ArrayList<String>()
            for (permission in deniedPermissions) {
                // Permissions introduced in a newer Android release than the device runs are left
                // out of the name list.
                if (permission.fromAndroidVersion()
                    > Build.VERSION.SDK_INT
                ) {
                    continue
                }
                val resId: Int? = PermissionStrings.getNameRes(activity, permission)
                // A missing or zero resource id produces an empty name, which the next check
                // drops.
                val name: String = if (resId != null && resId != 0) {
                    activity.getString(resId)
                } else {
                    ""
                }
                // Duplicate labels are removed, so two permissions that share one display name
                // produce a single entry.
                if (TextUtils.isEmpty(name) || names.contains(name)) {
                    continue
                }
                names.add(name)
            }
            val sb: StringBuilder = StringBuilder()
            for (name in names) {
                if (TextUtils.isEmpty(name)) {
                    continue
                }
                // Names are joined with the localized comma resource; for example three names A, B
                // and C become "A,B,C" when that resource is a comma.
                if (sb.length == 0) {
                    sb.append(name)
                } else {
                    sb.append(activity.getString(R.string.common_permission_comma))
                    sb.append(name)
                }
            }
            var permissionName: String = sb.toString()
            // If no usable name survives the filters, the message uses the "unknown" label, so the
            // template always receives an argument.
            if (sb.length == 0) {
                permissionName = activity.getString(R.string.common_permission_unknown)
            }
            return activity.getString(messageRes, permissionName)
        }

        @JvmStatic
        fun requireBundle(
            savedState: Bundle,
            key: String
        ): Bundle {
            // getBundle returns null both when the key is absent and when its value is not a
            // Bundle, and either case ends in the exception.
            return savedState.getBundle(key)
                ?: throw IllegalArgumentException(
                    ((("No valid saved state was found for the key '" +
                            key) +
                            "'. It may be missing, null, or not of the expected type. " +
                            "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."))
                )
        }

        @JvmStatic
        fun isNullOrEmpty(list: List<*>?): Boolean {
            return list.isNullOrEmpty()
        }


        /**
         * From API 30 the system supplies its localized label for the "allow all the time" option.
         * Older releases, a null PackageManager or an empty label fall back to the app's own
         * string, so the result is never null.
         */
        @JvmStatic
        fun getBackgroundOptionLabel(activity: Activity): String {
            var returnName: CharSequence? = null
            val packageManager: PackageManager? = activity.getPackageManager()
            if (packageManager != null && Build.VERSION.SDK_INT >= 30) {
                returnName = packageManager.getBackgroundPermissionOptionLabel()
            }
            if (TextUtils.isEmpty(returnName)) {
                returnName = activity.getString(R.string.common_permission_allow_all_the_time_option)
            }
            return returnName.toString()
        }
    }

    // Forwards an intercepted call to the original method selected by type
    fun invoke(
        receiver: Any?,
        args: Array<Any>
    ): Any? {
        // The receiver and argument types must match the branch for type, or the casts throw
        // ClassCastException. Types 2, 5 and 6 and the default each pass a single View, while type
        // 3 needs three arguments.
        when (type) {
            2 -> (receiver as DialogActivity)
                .onClick(args[0] as View)
            3 -> (receiver as LoginActivity.Companion)
                .start(
                    args[0] as Context,
                    args[1] as String?,
                    args[2] as String?
                )
            5 -> (receiver as CrashActivity)
                .onClick(args[0] as View)
            6 -> (receiver as DeregisterConfirmDialog.Builder)
                .onClick(args[0] as View)
            else -> (receiver as InputDialog.Builder)
                .onClick(args[0] as View)
        }
        // Every branch's own return value is discarded, so callers always get null.
        return null
    }

    /**
     * Returns null for a null context, a null cursor or an empty result. Otherwise it reads the
     * named column from the first row only.
     */
    fun getOaid(context: Context?): String? {
        if (null == context) {
            return null
        }
        var oaid: String? = null
        val cursor: Cursor? = context.getContentResolver().query(
            Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid"),
            null,
            null,
            null,
            null
        )
        if (null != cursor) {
            if (cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("device_ids_grndid"))
            }
            // Closed on the normal path whether or not a row was found.
            cursor.close()
        }
        return oaid
    }

    fun showAuthorizationDialog(
        activity: Activity,
        deniedPermissions: ArrayList<PermissionItem>,
        grantedPermissions: ArrayList<PermissionItem>,
        permissionCallback: PermissionResultListener,
        content: String
    ) {
        // Showing a dialog on a finishing or destroyed activity would fail to attach to its
        // window, so the call is dropped instead.
        if (activity.isFinishing()
            || activity.isDestroyed()
        ) {
            return
        }
        val builder: MessageDialog.Builder = MessageDialog.Builder(activity)
        builder.setTitle(R.string.common_permission_alert)
        builder.setMessage(content)
        builder.setConfirm(R.string.common_permission_go_to_authorization)
        // The listener receives the activity, both lists, this helper, the callback and the
        // constant 2. When called from onPermissionDenied, the grantedPermissions argument
        // actually holds the filtered denied list.
        builder.listener =
            FontRequest(activity, grantedPermissions, deniedPermissions, this, permissionCallback, 2)
        builder.show()
    }

    override fun onPermissionDenied(
        activity: Activity,
        deniedPermissions: ArrayList<PermissionItem>,
        grantedPermissions: ArrayList<PermissionItem>,
        adjustStratagy: ArrayList<PermissionItem>,
        permissionCallback: PermissionResultListener
    ) {
        // The callback always hears the outcome first, even when no message follows.
        permissionCallback.onResult(grantedPermissions, adjustStratagy)
        // With no remaining denials to explain, nothing is shown.
        if (isNullOrEmpty(adjustStratagy)) {
            return
        }
        // A single item that can no longer be requested is enough to choose the settings dialog;
        // for example, with two denials where one is do-not-ask-again, the dialog is shown.
        val isPermanentDenied = adjustStratagy.any{ it.isDoNotAskAgain(activity) }
        val content: String = buildPermissionMessage(activity, adjustStratagy, isPermanentDenied)
        // A toast is enough while the permissions can still be requested again. Permanent denials
        // open the dialog, which can lead the user to settings.
        if (!isPermanentDenied) {
            ToastUtils.show(content)
        } else {
            showAuthorizationDialog(
                activity,
                deniedPermissions,
                adjustStratagy,
                permissionCallback,
                content
            )
        }
    }

    /**
     * Set only by the constructor and read only by invoke to choose its branch.
     */
    private val type: Int
    constructor(type: Int) {
        this.type = type
    }
}
