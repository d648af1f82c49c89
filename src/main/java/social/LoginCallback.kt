package social

/**
 * Per-platform login events: only onLoginSuccess must be implemented, and the others default to
 * doing nothing.
 */
interface LoginCallback {

    fun onLoginStart(platform: SocialPlatform) {}

    fun onLoginSuccess(platform: SocialPlatform, result: LoginResult)

    fun onLoginCancel(platform: SocialPlatform) {}

    fun onLoginFail(platform: SocialPlatform, e: Throwable) {}
}
