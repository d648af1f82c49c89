/*
 * Carries five untyped values whose meaning depends on the constructor. As a confirm listener it
 * reads them as an activity, denied and requested permission lists, a permission helper and a
 * result listener. The kind 1 constructor stores font provider authority, package, query and
 * certificate lists plus a derived identity. onConfirm sends the user to a settings screen, and
 * toString renders only the kind 1 form.
 */
package app.request

import android.app.Activity
import android.content.Intent
import android.util.Base64
import app.camera.compat.ActivityUtils
import base.BaseDialog
import app.permission.PermissionHelper
import permissions.PermissionItem
import permissions.PermissionRequest
import permissions.PermissionResultListener
import app.ui2.ConfirmListener
import app.util3.DeviceHelper

class FontRequest : ConfirmListener {
    // Selects how the fields are interpreted in toString
    @JvmField
    val kind: Int
    /**
     * Holds the Activity for onConfirm, or the authority string in the kind 1 form.
     */
    @JvmField
    val providerAuthority: Any?
    @JvmField
    val providerPackage: Any?
    @JvmField
    val query: Any?
    @JvmField
    val certificates: Any?
    @JvmField
    val identity: Any?

    constructor(providerAuthority: Any?, providerPackage: Any?, query: Any?, certificates: Any?, identity: Any?, kind: Int) {
        // Values are stored unchecked, so their types must match whichever of onConfirm or
        // toString will read them.
        this.kind = kind
        this.providerAuthority = providerAuthority
        this.providerPackage = providerPackage
        this.query = query
        this.certificates = certificates
        this.identity = identity
    }

    /**
     * This expects the six-argument layout: Activity, denied list, requested list,
     * PermissionHelper, PermissionResultListener. Any other layout fails the casts.
     */
    override fun onConfirm(dialog: BaseDialog) {
        // The dialog is closed before any settings screen is launched.
        dialog.dismiss()
        val activity = providerAuthority as Activity
        val permissionsDenial = providerPackage as ArrayList<PermissionItem>
        val permissions = query as ArrayList<PermissionItem>
        val permissionGranted = certificates as PermissionHelper
        val callback = identity as PermissionResultListener
        val permission = PermissionRequest(activity).permissions(permissions)
        // The helper is set as the request's rationale before either settings path runs.
        permission.rationale = permissionGranted
        if (!ActivityUtils.isActivityUnavailable(activity)) {
            // An empty denial list leads to the settings screens; otherwise the app's settings page
            // is opened for the denied permissions and they are checked again on return.
            if (permissionsDenial.isEmpty()) {
                val intentList: MutableList<Intent> = DeviceHelper.createSettingsIntents(activity)
                // Removing through the iterator keeps the loop valid while intents that no
                // activity can handle are dropped.
                val iterator = intentList.iterator()
                while (iterator.hasNext()) {
                    if (!ActivityUtils.isIntentResolvable(activity, iterator.next())) {
                        iterator.remove()
                    }
                }
                // If every device-specific intent was dropped, the generic settings intent is used
                // instead.
                if (intentList.isEmpty()) {
                    intentList += DeviceHelper.createSettingsIntent()
                }
                for (intent in intentList) {
                    try {
                        intent ?: continue
                        activity.startActivity(intent)
                        // Returning after the first launch that succeeds means only one screen
                        // opens; failures are printed and the next intent is tried, and if all
                        // fail nothing opens.
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                permission.requestFromSettings(DeviceHelper.createAppDetailsIntent(activity, *permissionsDenial.toTypedArray()), callback)
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            1 -> {
                val certificateLists = certificates as List<*>
                var builderDeprecated = "FontRequest {"

                // The result starts as "FontRequest {mProviderAuthority: a, mProviderPackage: p,
                // mQuery: q, mCertificates:".
                builderDeprecated += ("mProviderAuthority: " + (providerAuthority as String?) + ", mProviderPackage: " + (providerPackage as String?) + ", mQuery: " + (query as String?) + ", mCertificates:")
                var i: Int
                i = 0
                // Each inner list becomes " [ \"x\" \"y\" ]", with every byte array Base64-encoded
                // using flag 0, the default, which ends each encoding with a newline.
                while (i < certificateLists.size) {
                    builderDeprecated += " ["
                    val set = certificateLists[i] as List<*>
                    var j: Int
                    j = 0
                    while (j < set.size) {
                        builderDeprecated += " \""
                        builderDeprecated += Base64.encodeToString(set[j] as ByteArray, 0)
                        builderDeprecated += "\""
                        j++
                    }
                    builderDeprecated += " ]"
                    i++
                }
                builderDeprecated += "}"
                builderDeprecated += "mCertificatesArray: 0"
                return builderDeprecated
            }
            else -> return super.toString()
        }
    }

    constructor(providerAuthority: String?, providerPackage: String?, query: String?, certificates: List<*>?) {
        kind = 1
        // Authority, package and certificates throw if null; query may be null.
        this.providerAuthority = providerAuthority!!
        this.providerPackage = providerPackage!!
        this.query = query
        this.certificates = certificates!!
        // For authority "a", package "b" and a null query, the identity is "a-b-null".
        identity = "$providerAuthority-$providerPackage-$query"
    }
}
