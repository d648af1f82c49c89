/*
 * Unequip request for mall/unequip with ApiConstants.JSON as its method. setItemId records the
 * item id, which is 0L until set.
 */
package com.syvonor.liveApp.http.api.mall

import app.net.http.HttpMethod
import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import app.net.request.ApiConstants

class MallUnequipApi : HttpApi, HttpMethodProvider {

    private var item_id : Long = 0L


    override fun getPath(): String = "mall/unequip"

    override fun getMethod(): HttpMethod = ApiConstants.JSON

    fun setItemId(item: Long) {
        this.item_id = item
    }

}
