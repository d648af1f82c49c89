package com.syvonor.liveApp.http.api.user

import ca.b_2
import ca.c_2
import ca.d_2
import d8.SerializedName
import ha.h

class UserFeedbackApi :c_2,d_2 {
    /**
     * images stays null unless setImages is called. The string fields default to "".
     */
    private  var images:List<String>? = null
    private var content:String = ""
    /**
     * Sent as contact_name; the other fields keep their own names.
     */
    @SerializedName("contact_name")
    private var contactName:String = ""
    private var phone:String = ""


    override fun b(): b_2 {
        return h.b
    }

    fun setContactName(contactName:String) {
        this.contactName = contactName
    }

    override fun d(): String {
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
