/*
 * Holds the parameters for starting a face verification, each read from its snake_case JSON key
 * through a getter. isMock is true when the trimmed appId is mock_app_id, the trimmed faceId is
 * mock_face_verify, or the trimmed version is mock. A null field compares as false, so an empty
 * reply is not mock.
 */
package com.syvonor.liveApp.http.model

import com.google.gson.annotations.SerializedName

class FaceVerifyParamsBean {
    @SerializedName("app_id")
    private var appId: String? = null

    @SerializedName("version")
    private var version: String? = null

    @SerializedName("face_id")
    private var faceId: String? = null

    @SerializedName("licence")
    private var licence: String? = null

    @SerializedName("open_api_nonce")
    private var openApiNonce: String? = null

    @SerializedName("open_api_sign")
    private var openApiSign: String? = null

    @SerializedName("uid")
    private var uid: String? = null
    fun getAppId(): String? = appId

    fun getVersion(): String? = version

    fun getFaceId(): String? = faceId

    fun getLicence(): String? = licence

    fun getOpenApiNonce(): String? = openApiNonce

    fun getOpenApiSign(): String? = openApiSign

    fun getUid(): String? = uid

    /**
     * agreement_no is parsed like the other fields even though it is declared after the getters.
     */
    @SerializedName("agreement_no")
    private var agreementNo: String? = null

    fun getAgreementNo(): String? = agreementNo


    /**
     * 判断该返回值是否为模拟测试接口
     */
    val isMock: Boolean
        get() = appId?.trim().equals("mock_app_id") ||
                faceId?.trim().equals("mock_face_verify") ||
                version?.trim().equals("mock")




}
