package social

import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * The third-party platforms the app signs in with.
 */
enum class SocialPlatform(val media: SHARE_MEDIA) {
    QQ(SHARE_MEDIA.QQ),
    WECHAT(SHARE_MEDIA.WEIXIN),
}
