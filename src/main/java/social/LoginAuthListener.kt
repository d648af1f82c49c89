/*
 * Adapts the social SDK's authorization callbacks to a LoginActivity, forwarding each event with
 * the assigned platform and wrapping the result map in LoginResult.
 */
package social

import com.syvonor.liveApp.ui.activity.account.LoginActivity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginAuthListener : UMAuthListener {

    // 事件监听
    var callback: LoginActivity? = null

    // 登录平台
    lateinit var platform: SocialPlatform

    override fun onStart(share_media: SHARE_MEDIA) {
        callback?.onLoginStart(platform)
    }

    override fun onComplete(share_media: SHARE_MEDIA, action: Int, data: Map<String, String>?) {
        // 通知监听器
        callback?.onLoginSuccess(platform, LoginResult(data))
        // 移除引用
        callback = null
    }

    override fun onError(share_media: SHARE_MEDIA?, action: Int, t: Throwable) {
        t.printStackTrace()

        // 通知监听器
        callback?.onLoginFail(platform, t)
        // 移除引用
        callback = null
    }

    override fun onCancel(share_media: SHARE_MEDIA?, action: Int) {
        // 通知监听器
        callback?.onLoginCancel(platform)
        // 移除引用
        callback = null
    }
}
