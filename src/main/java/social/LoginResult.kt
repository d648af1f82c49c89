package social

/**
 * What a platform sign-in returned; the auth code is handed to the app server.
 */
class LoginResult(val data: Map<String, String>?) {

    /** The platform's auth code (or access token where the platform gives no code). */
    val code: String?
        get() = data?.get("code") ?: data?.get("accessToken") ?: data?.get("access_token")
}
