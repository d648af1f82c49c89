/*
 * Describes the user/feedback request, sent with the JSON method constant. Each field is filled
 * through its setter before sending, and images stays null until setImages is called.
 */
package com.syvonor.liveApp.http.api.user

import app.net.http.HttpMethod
import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName
import app.net.request.ApiConstants

class UserFeedbackApi :HttpApi,HttpMethodProvider {
    private  var images:List<String>? = null
    private var content:String = ""
    /**
     * Gson names this field contact_name instead of the Kotlin name contactName; the other fields
     * keep their own names.
     */
    @SerializedName("contact_name")
    private var contactName:String = ""
    private var phone:String = ""


    override fun getMethod(): HttpMethod {
        return ApiConstants.JSON
    }

    fun setContactName(contactName:String) {
        this.contactName = contactName
    }

    override fun getPath(): String {
        return "user/feedback"
    }

    fun setContent(content: String){
        this.content = content
    }

    fun setImages(images:List<String>){
        this.images = images
    }

    fun setPhone(phone: String){
        this.phone = phone
    }

}
