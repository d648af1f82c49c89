package com.syvonor.liveApp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.syvonor.liveApp.manager.WechatAuthEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * WeChat returns here after an authorisation; the result goes on the event bus as WechatAuthEvent
 * (sign-in and account binding wait for it).
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true).handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp !is SendAuth.Resp) return
        EventBus.getDefault().post(
            WechatAuthEvent(resp.errCode == BaseResp.ErrCode.ERR_OK, resp.code.orEmpty(), resp.errCode),
        )
    }
}
