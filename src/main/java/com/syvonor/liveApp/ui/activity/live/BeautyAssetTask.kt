/*
 * Prepares the beauty SDK's on-disk resources: copies the bundled resources into a files
 * directory, picks a license, mirrors it into the cache, and points every BeautySdkManager
 * resource path at the copied folders. BeautyAssetTask runs this as a Runnable when its kind is 4,
 * creating the render manager first. A license cached from an earlier run is kept only while its
 * recorded name still matches the current package; otherwise it is removed before a new one is
 * chosen. ready is assigned only after all paths, the license path included, have been set.
 */
package com.syvonor.liveApp.ui.activity.live

import android.util.Log
import app.beauty2.BeautySdkManager
import app.permission.PermissionHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/** 拷贝字节美颜资源，选定授权文件并设置各资源路径。 */
internal fun AnchorLiveActivity.prepareBeautyAssets() {
    val assetDir = BeautySdkManager.filesDir + "/beauty_bytedance"
    // The copy comes first because the license lookup and every resource path below point inside
    // assetDir.
    PermissionHelper.copyAssets(this, BeautySdkManager.resourceDir, assetDir)
    val tag = BeautySdkManager.TAG
    val packageName: String = this.packageName
    val cachedLicense = File(cacheDir, "bytedance_License.licbag")
    val cachedMeta = File(cacheDir, "bytedance_license_meta.txt")
    if (cachedLicense.exists()) {
        // 缓存的授权文件与当前包名不匹配时删除
        val cachedName = cachedMeta.takeIf { it.exists() }?.readText()?.trim() ?: ""
        // The cache survives only if the recorded source name or the cached file's own name
        // contains the package. For example, meta text "a_com.x.app.licbag" under package
        // com.x.app keeps it. A missing meta file leaves nothing to match, so unless the file name
        // matches, both the license and its meta file are deleted.
        if (!cachedName.contains(packageName) && !cachedLicense.name.contains(packageName)) {
            cachedLicense.delete()
            cachedMeta.delete()
            Log.w(tag, "removed mismatched cached license (was=$cachedName) need=$packageName")
        }
    }
    val configuredLicenseName = "".trim()
    // Resolves the license. A configured name is looked up in the copied asset directory and then
    // under filesDir, and the first existing file wins. Otherwise the bundle directory is scanned.
    val licenseFile: File? = run {
        if (configuredLicenseName.isNotEmpty()) {
            listOf(
                File("$assetDir/LicenseBag.bundle/$configuredLicenseName"),
                File(filesDir, "beauty_bytedance/LicenseBag.bundle/$configuredLicenseName"),
            ).firstOrNull { it.isFile }?.let { return@run it }
        }
        // 否则在资源目录中找文件名含包名的 .licbag
        val bundleDir = File("$assetDir/LicenseBag.bundle")
        if (bundleDir.isDirectory) {
            // Takes the first .licbag whose name contains the package, in listFiles order, which
            // File does not guarantee, so with several matches the choice is not fixed. Yields
            // null if listFiles fails.
            bundleDir.listFiles()?.firstOrNull {
                it.isFile && it.name.endsWith(".licbag") && it.name.contains(packageName)
            }
        } else {
            null
        }
    }
    if (licenseFile != null) {
        // The source path is set first so that, if the cache copy below throws, the SDK still uses
        // the license inside the asset directory.
        BeautySdkManager.licenseFilePath = licenseFile.absolutePath
        val cacheLicense = File(cacheDir, "bytedance_License.licbag")
        try {
            FileInputStream(licenseFile).use { input ->
                FileOutputStream(cacheLicense).use { output ->
                    input.copyTo(output)
                }
            }
            // The meta file is written only after the copy succeeds. It records the source name
            // that the mismatch check at the top of this function compares with the package on the
            // next run.
            File(cacheDir, "bytedance_license_meta.txt").writeText(licenseFile.name)
            BeautySdkManager.licenseFilePath = cacheLicense.absolutePath
        } catch (e: Exception) {
            Log.e(tag, "syncLicenseToCache failed " + e.message)
        }
        Log.d(tag, "use license " + licenseFile.name + " for " + packageName)
    } else {
        val fallbackLicenseName = "".trim()
        // With no license file found, a configured fallback name is used only if it contains the
        // package. Otherwise only the listed package gets a fixed bundled name, and any other
        // package just logs an error, leaving licenseFilePath unchanged.
        if (fallbackLicenseName.isNotEmpty() && fallbackLicenseName.contains(packageName)) {
            BeautySdkManager.prepareLicense(this, fallbackLicenseName)
        } else if (packageName == "com.example.liveapp") {
            BeautySdkManager.prepareLicense(this, "example_20250915_20260914_com.example.liveapp_4.7.2_3782.licbag")
        } else {
            Log.e(
                tag,
                "未找到包名 $packageName 的字节美颜授权文件。请将 .licbag 放入 assets/beauty_bytedance/LicenseBag.bundle/，并在 configs.gradle.kts 设置 BYTEDANCE_BEAUTY_LICENSE_NAME（文件名须含 $packageName）",
            )
        }
    }
    // Every resource path is a fixed sub-folder of assetDir. beautyResPath reuses modelDirPath,
    // and reshape and faceReshape point at the same folder.
    BeautySdkManager.modelFilePath = "$assetDir/ModelResource.bundle"
    BeautySdkManager.modelDirPath = "$assetDir/ComposeMakeup.bundle/ComposeMakeup/beauty_Android_lite"
    BeautySdkManager.beautyResPath = BeautySdkManager.modelDirPath
    BeautySdkManager.blusherResPath = "$assetDir/ComposeMakeup.bundle/ComposeMakeup/blush"
    BeautySdkManager.lipsResPath = "$assetDir/ComposeMakeup.bundle/ComposeMakeup/lip"
    BeautySdkManager.reshapeResPath = "$assetDir/ComposeMakeup.bundle/ComposeMakeup/reshape_v8_lite"
    BeautySdkManager.sharpResPath = "$assetDir/ComposeMakeup.bundle/ComposeMakeup/sharpen_Android_lite"
    BeautySdkManager.whitenClearResPath = "$assetDir/ComposeMakeup.bundle/ComposeMakeup/whiten_clear_Android_lite"
    BeautySdkManager.colorAdjustResPath = "$assetDir/ComposeMakeup.bundle/ComposeMakeup/palette"
    BeautySdkManager.stickerResPath = "$assetDir/StickerResource.bundle/stickers"
    BeautySdkManager.filterResPath = "$assetDir/FilterResource.bundle/Filter"
    BeautySdkManager.secondWhitenResPath = "$assetDir/ComposeMakeup.bundle/ComposeMakeup/beauty_Android_lengbai_lite"
    BeautySdkManager.thirdWhitenResPath = "$assetDir/ComposeMakeup.bundle/ComposeMakeup/beauty_Android_fenbai_lite"
    BeautySdkManager.fourthWhitenResPath = "$assetDir/ComposeMakeup.bundle/ComposeMakeup/beauty_Android_rosy_lite"
    BeautySdkManager.faceReshapeResPath = "$assetDir/ComposeMakeup.bundle/ComposeMakeup/reshape_v8_lite"
    BeautySdkManager.teethResPath = "$assetDir/ComposeMakeup.bundle/ComposeMakeup/whiten_teeth_Android_lite"
    BeautySdkManager.styleResPath = "$assetDir/ComposeMakeup.bundle/ComposeMakeup/style_makeup"
    BeautySdkManager.ready = true
    // Logs whether the model, beauty and license paths actually exist on disk, which shows whether
    // the copy and license selection worked.
    Log.d(BeautySdkManager.TAG, "assets ready pkg=${this.packageName} models=${File(BeautySdkManager.modelFilePath).exists()} beauty=${File(BeautySdkManager.modelDirPath).exists()} license=${File(BeautySdkManager.licenseFilePath).exists()} licensePath=${BeautySdkManager.licenseFilePath}")
}

/** Background task of the beauty SDK start-up; kind 4 copies the assets and selects the license. */
class BeautyAssetTask(private val activity: AnchorLiveActivity, private val kind: Int) : Runnable {
    override fun run() {
        // Only kind 4 does anything; every other value returns without work.
        when (kind) {
            4 -> {
                // The render manager exists before the assets are marked ready, so no effect call
                // finds it missing.
                BeautySdkManager.getOrCreateRenderManager()
                activity.prepareBeautyAssets()
            }
        }
    }
}
