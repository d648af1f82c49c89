package com.syvonor.liveApp.http.api.mall

import ca.b_2
import ca.c_2
import ca.d_2
import ha.h

class MallPurchaseApi : c_2, d_2 {

    /**
     * Stays 0 until setItemId is called.
     */
    private var item_id : Long = 0L

    override fun d(): String = "mall/purchase"

    override fun b(): b_2 = h.b

    fun setItemId(item: Long) {
        this.item_id = item
    }

}
