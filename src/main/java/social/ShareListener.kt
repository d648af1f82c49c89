package social

import app.ui.action.ToastUtils
import com.syvonor.liveApp.ui.activity.DialogActivity
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Adapts the social SDK's share callbacks to a DialogActivity.ShareFailCallback, forwarding each
 * event with the assigned platform and clearing the callback after a result, error or cancel.
 */
class ShareListener : UMShareListener {

    // 事件监听
    var callback: DialogActivity.ShareFailCallback? = null

    // 分享平台
    lateinit var platform: SocialPlatform

    override fun onStart(share_media: SHARE_MEDIA) {
        callback?.let {
            it.onShareStart(platform)
        }
    }

    override fun onResult(share_media: SHARE_MEDIA) {
        // The toast shows only while a callback is still set, so a result arriving after clearing
        // is silent.
        callback?.let {
            it.onShareResult(platform)
            ToastUtils.show("分享成功")
        }
        // 移除引用
        callback = null
    }

    override fun onError(share_media: SHARE_MEDIA, t: Throwable) {
        t.printStackTrace()

        callback?.let {
            it.onShareFail(platform, t)
        }
        // 移除引用
        callback = null
    }

    override fun onCancel(share_media: SHARE_MEDIA) {
        callback?.let {
            it.onShareCancel(platform)
            ToastUtils.show("分享取消")
        }
        // 移除引用
        callback = null
    }
}
