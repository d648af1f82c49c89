/*
 * Loads the effects native library, records file paths, and queues asset preparation on one
 * background thread through BeautyAssetTask; the path fields and the loadFlag and ready flags are
 * shared mutable state that other classes set and read. prepareLicense fetches a license into
 * cacheDir and uses a meta file holding the license name as its cache key, so a repeated name
 * skips the network. getOrCreateRenderManager creates one RenderManager lazily and reuses it
 * afterwards. isReady counts the SDK as usable only when ready is set and both model paths exist
 * on disk.
 */
package app.beauty2

import android.util.Log
import com.effectsar.labcv.effectsdk.RenderManager
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.activity.live.BeautyAssetTask
import com.syvonor.liveApp.ui.activity.square.AccountAuthHelper
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 字节美颜 SDK 预初始化与 License 加载。
 */
object BeautySdkManager {
    const val TAG = "ByteDanceBeautySDK"

    /**
     * Class names probed by checkJniPeers before the native library is loaded.
     */
    private val jniPeerClasses = arrayOf(
        "com.bef.effectsdk.OpenGLUtils",
        "com.bef.effectsdk.EffectSDKUtils",
        "com.bef.effectsdk.BEFEffectNative",
    )

    /** 单线程执行器 */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    var renderManager: RenderManager? = null
        private set

    var filesDir = ""
    var resourceDir = ""
    var licenseFilePath = ""
    var modelDirPath = ""
    var modelFilePath = ""

    /** Resource folders of the effects: set by BeautyAssetTask, read by BeautyEffects. */
    @JvmField var beautyResPath = ""
    @JvmField var blusherResPath = ""
    @JvmField var colorAdjustResPath = ""
    @JvmField var faceReshapeResPath = ""
    @JvmField var filterResPath = ""
    @JvmField var lipsResPath = ""
    @JvmField var reshapeResPath = ""
    @JvmField var sharpResPath = ""
    @JvmField var stickerResPath = ""
    @JvmField var styleResPath = ""
    @JvmField var teethResPath = ""
    @JvmField var whitenClearResPath = ""
    @JvmField var secondWhitenResPath = ""
    @JvmField var thirdWhitenResPath = ""
    @JvmField var fourthWhitenResPath = ""

    @Volatile
    var loadFlag = false

    @Volatile
    var ready = false

    /**
     * Each class is loaded with Class.forName; a missing one is only logged, so callers always go
     * on to RenderManager.loadLib.
     */
    fun checkJniPeers() {
        jniPeerClasses.forEach { className ->
            runCatching { Class.forName(className) }
                .onFailure { Log.e(TAG, "missing JNI peer class: $className", it) }
        }
    }

    /**
     * 加载本地库并在后台线程执行资源任务。
     */
    fun initialize(activity: AnchorLiveActivity) {
        // Any failure while checking or loading returns early, so filesDir stays unset and no
        // asset task is queued.
        runCatching {
            checkJniPeers()
            RenderManager.loadLib()
        }.onFailure { Log.e(TAG, "loadLib failed", it); return }
        activity.applicationContext
        filesDir = activity.filesDir.absolutePath
        resourceDir = "beauty_bytedance"
        // Because the executor has a single thread, repeated initialize calls queue their tasks to
        // run one after another.
        executor.execute(BeautyAssetTask(activity, 4))
    }

    /**
     * An empty modelDirPath fails the check before any File lookup is made.
     */
    val isReady: Boolean
        get() = ready &&
            modelDirPath.isNotEmpty() &&
            File(modelDirPath).exists() &&
            File(modelFilePath).exists()

    /**
     * 下载远端授权文件并缓存到 cacheDir，元数据文件记录其名称。
     */
    fun prepareLicense(activity: AnchorLiveActivity, licenseName: String) {
        // A package named a.b accepts a license named a_a.b.licbag, because the name contains the
        // package name.
        val isTargetPackage = licenseName.contains(activity.packageName) ||
            activity.packageName == "com.qk.star"
        if (!isTargetPackage) {
            Log.w(TAG, "skip remote license $licenseName for ${activity.packageName}")
            return
        }
        val licenseFile = File(activity.cacheDir, "bytedance_License.licbag")
        val metaFile = File(activity.cacheDir, "bytedance_license_meta.txt")
        // Cache hit: both files exist and the trimmed meta text equals licenseName exactly, so no
        // request is made.
        if (licenseFile.exists() && metaFile.exists() &&
                AccountAuthHelper.readText(metaFile).trim() == licenseName) {
            licenseFilePath = licenseFile.absolutePath
            return
        }
        var downloaded = false
        try {
            val url = URL(
                "https://oss.example/BeautyFilter/$licenseName",
            )
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            // A non-200 response writes nothing and leaves downloaded false.
            val success = if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "HTTP error: ${connection.responseCode} for $licenseName")
                false
            } else {
                BufferedInputStream(connection.inputStream).use { inputStream ->
                    BufferedOutputStream(FileOutputStream(licenseFile)).use { outputStream ->
                        AccountAuthHelper.copyStream(inputStream, outputStream)
                    }
                }
                true
            }
            connection.disconnect()
            downloaded = success
        } catch (e: Exception) {
            Log.e(TAG, "Download error ${e.message}")
        }
        // The meta file is written only after a complete copy, so a failed or partial download is
        // retried on the next call and licenseFilePath keeps its earlier value.
        if (downloaded) {
            licenseFilePath = licenseFile.absolutePath
            AccountAuthHelper.writeText(metaFile, licenseName)
            Log.d(TAG, "license downloaded $licenseName")
        }
    }

    /** 元数据内容（无元数据时为文件名）或文件名包含 [key] 时返回 true */
    fun matchesLicense(file: File, key: String): Boolean {
        // The meta file is looked up beside the given file, not in a fixed directory.
        val metaFile = File(file.parentFile, "bytedance_license_meta.txt")
        val content = if (metaFile.exists()) {
            AccountAuthHelper.readText(metaFile).trim()
        } else {
            file.name
        }
        // With no meta file, a file named x_lic.licbag and key lic gives true, from its name.
        return content.contains(key) || file.name.contains(key)
    }

    /** 返回已有的 [RenderManager]，没有时先加载本地库再创建 */
    fun getOrCreateRenderManager(): RenderManager {
        // Unlike initialize, a loadLib failure here is thrown to the caller and nothing is stored.
        renderManager?.let { return it }
        checkJniPeers()
        RenderManager.loadLib()
        return RenderManager().also { renderManager = it }
    }
}
