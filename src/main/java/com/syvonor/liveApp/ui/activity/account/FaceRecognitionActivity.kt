/*
 * Runs an identity check by face. Once the camera permission is held, it fetches verification
 * parameters from the server and checks them. It then starts the Tencent face-verify SDK, reports
 * a successful scan back to the server, and finally loads the real-name record to return to the
 * caller. Control moves strictly in this order: fetchParamsAndBeginVerify,
 * requestFaceVerifyParams, beginVerify, the SDK listener, submitFaceParamsResult,
 * finishWithFaceVerifyResult. The shared verifyInFlight flag and the button's enabled state block
 * a second run, and the failure branches that keep the screen open reset both. Only endFacePrep
 * and a failed scan close the screen.
 */
package com.syvonor.liveApp.ui.activity.account

import permissions.PermissionItem
import app.ui.dispatch.DispatchCallback
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import app.net.http.HttpApi
import binding.ViewBinder
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserAuthRealnameInfoApi
import com.syvonor.liveApp.http.api.UserFaceVerifyParamsApi
import com.syvonor.liveApp.http.api.UserFaceVerifyResultApi
import com.syvonor.liveApp.http.model.FaceVerifyParamsBean
import com.syvonor.liveApp.http.model.HttpData
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import app.permission.PermissionHelper
import interceptor.PermissionInterceptor
import permissions.LocationPermissions
import permissions.PermissionRequest
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

/**
 * 刷脸认证 Activity：取参后拉起腾讯刷脸 SDK，提交结果成功后回传实名信息。
 */
class FaceRecognitionActivity : AppActivity() {

    /**
     * Filled from the launch extras in initData; a missing extra becomes an empty string.
     */
    private var realName: String = ""
    private var idCard: String = ""

    private val tvStartFaceAuth: TextView? by ViewBinder.lazyView(this, R.id.tv_start_face_auth)

    /** 防重复点击/重复请求参数 */
    private var verifyInFlight = false

    override fun getLayoutId(): Int = R.layout.activity_face_recognition

    override fun initData() {
        realName = intent.getStringExtra(EXTRA_REAL_NAME).orEmpty()
        idCard = intent.getStringExtra(EXTRA_ID_CARD).orEmpty()
    }

    override fun initView() {
        tvStartFaceAuth?.setOnClickListener {
            // Taps are ignored while a run is in progress. The flag is raised only once the
            // permission is held and the parameter request begins.
            if (verifyInFlight) return@setOnClickListener
            ensureFacePermissionsAndVerify()
        }
    }

    /** 先申请权限，全部允许后再发起取参。 */
    private fun ensureFacePermissionsAndVerify() {
        val mic = LocationPermissions.camera()
        // If this permission item is already granted, the permission request is skipped entirely.
        if (mic.isGranted(this)) {
            fetchParamsAndBeginVerify()
            return
        }
        val permissionRequest = PermissionRequest(this)
        permissionRequest.permissions(listOf(mic))
        permissionRequest.rationale = PermissionHelper(21)
        permissionRequest.interceptor = PermissionInterceptor()
        permissionRequest.checkMode = false
        // The outcome arrives later through the callback, so this method returns without starting
        // the flow.
        permissionRequest.request(DispatchCallback(this, 9))
    }

    private fun fetchParamsAndBeginVerify() {
        // The guard is raised and the button disabled before the request, so a second tap cannot
        // start a parallel run. The loading dialog is hidden again in the parameter request's
        // onHttpEnd.
        verifyInFlight = true
        tvStartFaceAuth?.isEnabled = false
        showLoadingDialog(getString(R.string.face_verify_loading))
        requestFaceVerifyParams()
    }

    /** 拉取实名信息，携带人脸/证件照回传结果。 */
    private fun finishWithFaceVerifyResult() {
        HttpRequestImpl(this, 1)
            .setConfig(UserAuthRealnameInfoApi())
            .request(object :
                HttpCallbackProxy<HttpData<UserAuthRealnameInfoApi.Bean>>(this) {

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // Callbacks may arrive after the user has left; returning early avoids setting
                    // a result on, or finishing, an activity that is already closing.
                    if (this@FaceRecognitionActivity.isFinishing) return
                    // 接口失败时仍回传成功
                    this@FaceRecognitionActivity.setResult(Activity.RESULT_OK)
                    this@FaceRecognitionActivity.endFacePrep()
                }

                override fun onHttpSuccess(data: HttpData<UserAuthRealnameInfoApi.Bean>) {
                    if (this@FaceRecognitionActivity.isFinishing) return
                    val bean = data.data
                    // A missing bean or image field becomes an empty string, so the caller always
                    // receives both extras when this branch runs.
                    val result = Intent().apply {
                        putExtra(RESULT_FACE_IMAGE, bean?.faceImage.orEmpty())
                        putExtra(RESULT_CARD_BACK, bean?.backImage().orEmpty())
                    }
                    // The caller reads RESULT_OK together with these extras. endFacePrep then
                    // hides the dialog, resets the guard and finishes.
                    this@FaceRecognitionActivity.setResult(Activity.RESULT_OK, result)
                    this@FaceRecognitionActivity.endFacePrep()
                }
            })
    }

    private fun releaseVerifyGuard() {
        verifyInFlight = false
        tvStartFaceAuth?.isEnabled = true
    }

    /**
     * Unlike releaseVerifyGuard, this also hides the loading dialog and closes the screen, making
     * it the last step of a completed run.
     */
    private fun endFacePrep() {
        hideLoadingDialog()
        verifyInFlight = false
        tvStartFaceAuth?.isEnabled = true
        finish()
    }

    private fun requestFaceVerifyParams() {
        HttpRequestBuilder(this, 1)
            .setConfig(UserFaceVerifyParamsApi())
            .request(object : HttpCallbackProxy<HttpData<FaceVerifyParamsBean>>(this) {
                // Per-request flag that records whether the parameters were handed to beginVerify;
                // onHttpEnd uses it to decide whether to release the guard.
                private var verifyStarted = false

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (this@FaceRecognitionActivity.isFinishing) return
                    // Only a toast is shown here. The guard is released in onHttpEnd, because
                    // verifyStarted is still false.
                    ToastUtils.showMessage(
                        throwable.message ?: getString(R.string.face_verify_param_failed)
                    )
                }

                override fun onHttpSuccess(data: HttpData<FaceVerifyParamsBean>) {
                    if (this@FaceRecognitionActivity.isFinishing) return
                    val params = data.data
                    // Both the server's success flag and a non-null payload are required. If
                    // either is missing, the server message is shown, or a default string when
                    // that message is empty.
                    if (data.isSuccess && params != null) {
                        verifyStarted = true
                        beginVerify(params)
                    } else {
                        ToastUtils.showMessage(
                            data.msg.ifEmpty { getString(R.string.face_verify_param_failed) }
                        )
                    }
                }

                // The dialog is hidden on every outcome. The guard stays held only when the
                // parameters reached beginVerify, which releases it on its own failure paths or
                // leaves it held for the SDK flow.
                override fun onHttpEnd(api: HttpApi) {
                    super.onHttpEnd(api)
                    this@FaceRecognitionActivity.hideLoadingDialog()
                    if (!verifyStarted) {
                        this@FaceRecognitionActivity.verifyInFlight = false
                        this@FaceRecognitionActivity.tvStartFaceAuth?.isEnabled = true
                    }
                }
            })
    }

    private fun beginVerify(params: FaceVerifyParamsBean) {
        // Parameters flagged as mock never reach the SDK. The user sees the fetch-failure message
        // and can tap again.
        if (params.isMock) {
            ToastUtils.showResource(R.string.face_verify_param_failed)
            releaseVerifyGuard()
            return
        }
        val faceId = params.getFaceId().orEmpty()
        val orderNo = params.getAgreementNo().orEmpty()
        val appId = params.getAppId().orEmpty()
        // A blank or missing version falls back to 1.0.0. For example, " 2.1 " becomes "2.1", and
        // "  " becomes "1.0.0".
        val version = params.getVersion()?.trim()?.takeIf { it.isNotEmpty() } ?: "1.0.0"
        val nonce = params.getOpenApiNonce().orEmpty()
        val uid = params.getUid().orEmpty()
        val sign = params.getOpenApiSign().orEmpty()
        val licence = params.getLicence().orEmpty()
        // Every field must be non-empty and the nonce exactly 32 characters long. Version is
        // exempt because it always has a fallback. A failure releases the guard so the user can
        // retry.
        if (faceId.isEmpty() || orderNo.isEmpty() || appId.isEmpty() ||
            nonce.length != 32 || uid.isEmpty() || sign.isEmpty() || licence.isEmpty()
        ) {
            ToastUtils.showResource(R.string.face_verify_param_invalid)
            releaseVerifyGuard()
            return
        }

        // The positional arguments must follow the SDK constructor's order;
        // FaceVerifyStatus.Mode.GRADE selects the verification mode.
        val inputData = WbCloudFaceVerifySdk.InputData(
            faceId, orderNo, appId, version, nonce, uid, sign,
            FaceVerifyStatus.Mode.GRADE,
            licence
        )
        // These string keys must match what the SDK reads. inputData carries the parameters
        // checked above.
        val sdkBundle = Bundle().apply {
            putSerializable("inputData", inputData)
            putString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn")
            putString("colorMode", "white")
            putString(
                "customerTipsInUpload",
                getString(R.string.face_verify_upload_tips)
            )
            putInt("uiType", 1)
            putString("compareType", "idCard")
            putBoolean("videoUpload", false)
            putBoolean("videoCheck", false)
            putBoolean("playVoice", false)
        }

        val orderNoForResult = orderNo
        // initSdk logs in asynchronously. Only after onLoginSuccess is the verification screen
        // started, with a listener that holds this activity and the order number.
        WbCloudFaceVerifySdk.getInstance().initSdk(this, sdkBundle, object : WbCloudFaceVerifyLoginListener {
            override fun onLoginSuccess() {
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(
                    this@FaceRecognitionActivity,
                    VerifyResultListener(this@FaceRecognitionActivity, orderNoForResult)
                )
            }

            // On login failure the screen stays open: the guard is released so the user can retry,
            // and the SDK instance is freed.
            override fun onLoginFailed(error: WbFaceError) {
                Log.d(TAG, "登录失败 ${error.code} ${error.desc} ${error.reason}")
                ToastUtils.showMessage(error.desc)
                releaseVerifyGuard()
                WbCloudFaceVerifySdk.getInstance().release()
            }
        })
    }

    /** 刷脸成功后提交结果，提交成功再拉取实名信息回传。 */
    private fun submitFaceParamsResult(orderNo: String) {
        HttpRequestBuilder(this, 1)
            .setConfig(
                UserFaceVerifyResultApi().apply {
                    // The outcome is reported as a success for the order number the SDK returned.
                    setOrderNo(orderNo)
                    markSuccess()
                }
            )
            .request(object : HttpCallbackProxy<HttpData<Any>>(this) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (this@FaceRecognitionActivity.isFinishing) return
                    // A failed submission keeps the screen open and re-enables the button without
                    // setting a result.
                    this@FaceRecognitionActivity.releaseVerifyGuard()
                }

                override fun onHttpSuccess(data: HttpData<Any>) {
                    if (this@FaceRecognitionActivity.isFinishing) return
                    if (data.isSuccess) {
                        // Only an accepted submission moves on to loading the real-name record and
                        // closing with RESULT_OK.
                        finishWithFaceVerifyResult()
                    } else {
                        ToastUtils.showMessage(
                            data.msg.ifEmpty { getString(R.string.face_verify_failed) }
                        )
                        this@FaceRecognitionActivity.releaseVerifyGuard()
                    }
                }
            })
    }

    override fun onTitleClick(titleBar: TitleBar) = Unit

    override fun onRightClick(titleBar: TitleBar) = Unit

    /**
     * Forwards the two-argument callback to the one-argument overload and ignores the cache flag.
     */
    override fun onHttpSuccess(result: Any?, cache: Boolean) = onHttpSuccess(result)

    companion object {
        /** The camera permission's answer (DispatchCallback kind 9). */
        @JvmStatic
        fun handlePermissionResult(activity: FaceRecognitionActivity, granted: List<PermissionItem>, denied: List<PermissionItem>) = with(activity) {
            if (isFinishing) return@with
            // Any denied item stops the flow with a toast. The guard was never raised at this
            // point, so nothing needs resetting.
            if (denied.isEmpty()) {
                fetchParamsAndBeginVerify()
            } else {
                ToastUtils.showMessage("权限被拒绝")
            }
        }

        private const val TAG = "FaceRecognition"
        private const val EXTRA_REAL_NAME = "extra_real_name"
        private const val EXTRA_ID_CARD = "extra_id_card"

        const val RESULT_FACE_IMAGE = "result_face_image"

        const val RESULT_CARD_BACK = "result_card_back"

        // Callers start this screen with this intent; initData reads the extras back under the
        // same private keys.
        fun createIntent(context: Context, realName: String, idCard: String): Intent =
            Intent(context, FaceRecognitionActivity::class.java).apply {
                putExtra(EXTRA_REAL_NAME, realName)
                putExtra(EXTRA_ID_CARD, idCard)
            }
    }

    private class VerifyResultListener(
        private val activity: FaceRecognitionActivity,
        private val startOrderNo: String,
    ) : WbCloudFaceVerifyResultListener {

        /**
         * A result counts as a success only if it is non-null and flagged successful. The server
         * submission uses the order number from the result, while startOrderNo is only logged.
         */
        override fun onFinish(result: WbFaceVerifyResult?) {
            if (result != null && result.isSuccess) {
                Log.d(TAG, "刷脸成功 orderNo=$startOrderNo")
                activity.submitFaceParamsResult(result.orderNo)
            } else {
                Log.d(TAG, "刷脸失败")
                if (result?.error != null) {
                    ToastUtils.showMessage(result.error.reason)
                } else {
                    ToastUtils.showResource(R.string.face_verify_failed)
                }
                // Finishing without setResult leaves the caller with Android's default
                // RESULT_CANCELED.
                activity.finish()
            }
            // The SDK instance is released after either branch, so each run initialises it again
            // in beginVerify.
            WbCloudFaceVerifySdk.getInstance().release()
        }
    }
}
