/*
 * Builds a post from text, up to nine images or one video, an optional topic, a city location and
 * a member-only flag, then uploads the media and submits the post. Tapping the title bar's right
 * button picks a publish type from selectedMedia, checks the input, uploads each local file one
 * after another and sends the collected keys with the other fields to SocialDynamicPublishApi.
 * selectedMedia is the single list that the image and video pickers, the delete callback and the
 * adapter all read and change. The publishing and locating flags stop a second publish or location
 * lookup while one is running. The location lookup runs on a shared background executor and
 * reports back on the UI thread through onCityResolved.
 */
package com.syvonor.liveApp.ui.activity.square

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.widget.EditText
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.http.HttpApi
import com.hjq.bar.TitleBar
import com.hjq.custom.widget.view.DrawableTextView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.social.SocialDynamicPublishApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.DynamicPublishEvent
import com.syvonor.liveApp.manager.UploadHelper
import com.syvonor.liveApp.ui.activity.common.ImageSelectActivity
import com.syvonor.liveApp.ui.activity.common.VideoSelectActivity
import com.syvonor.liveApp.ui.adapter.MediaPickerAdapter
import com.syvonor.liveApp.ui.dialog.square.TopicSelectDialog
import com.syvonor.liveApp.ui.dialog.square.TopicItem
import app.camera.compat.CompatHelper
import org.greenrobot.eventbus.EventBus
import app.permission.PermissionHelper
import interceptor.PermissionInterceptor
import permissions.LocationPermissions
import permissions.PermissionItem
import permissions.PermissionRequest
import app.live.request.HttpRequestBuilder
import app.ui.action.ToastUtils
import app.render.CollectionFactory
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 发布动态页（文本 / 图片 / 视频）
 */
class PublishDynamicActivity : AppActivity() {

    override fun getLayoutId(): Int =
        R.layout.activity_publish_dynamic

    /**
     * Each view is looked up lazily, on first access, so none of them may be touched before the
     * layout from getLayoutId is in place.
     */
    private val previewRecyclerview: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.preview_recyclerview)
    }

    private val tvAddTopic: DrawableTextView by lazy {
        findViewById<DrawableTextView>(R.id.tv_add_topic)
    }

    private val tvAddLocation: DrawableTextView by lazy {
        findViewById<DrawableTextView>(R.id.tv_add_location)
    }

    private val memberSwitch: ImageView by lazy {
        findViewById<ImageView>(R.id.switch_member_space)
    }

    private val etContent: EditText by lazy {
        findViewById<EditText>(R.id.et_content)
    }

    /**
     * From the Intent this holds the name wrapped in #; from the topic dialog it holds the
     * selected item's name as given.
     */
    var currentTopic: String? = null

    /**
     * The three location fields keep their empty or 0.0 defaults until a lookup succeeds, and
     * requestPublish sends them as they are either way.
     */
    private var locationName: String = ""

    private var locationLatitude: Double = 0.0

    private var locationLongitude: Double = 0.0

    /**
     * Flipped by toggleMemberSpace and sent as the member-only field of the publish request.
     */
    private var isMemberSpace = false

    // 是否正在定位，防止重复请求
    private var locating = false

    // 保存已选择的图片/视频路径列表
    private val selectedMedia = mutableListOf<String>()

    // 初始化 Adapter
    private val mediaAdapter: MediaPickerAdapter by lazy { 
        // The adapter is built with MAX_COUNT, and its add callback opens the image/video chooser.
        createMediaAdapter().apply {
            onAddClickListener = {
                showMediaPicker()
            }
            
            // Deletes go to the companion's onMediaRemoved, which checks the position against
            // selectedMedia before removing.
            onDeleteClickListener = { position, path -> onMediaRemoved(this@PublishDynamicActivity, position, path) }
        }
    }

    override fun initView() {
        // The right title text acts as the send button; its tap is handled in onRightClick.
        setRightTitle(R.string.publish_dynamic_send)
        initListener()
    }

    override fun initData() {
        // 从 Intent 获取话题信息
        val topicId = intent.getLongExtra(EXTRA_TOPIC_ID, 0)
        // A missing name becomes an empty string, so only the length check below decides.
        val topicName = intent.getStringExtra(EXTRA_TOPIC_NAME)?.trim().orEmpty()
        // A topic is preset only when both a positive id and a non-blank name arrive; otherwise
        // currentTopicId stays 0.
        if (topicId > 0 && topicName.isNotEmpty()) {
            currentTopicId = topicId
            // 话题名前后补齐 #
            val topic = topicName.trim()
            // Adds # on each side where it is missing: "旅行" becomes "#旅行#", "#旅行" becomes "#旅行#",
            // and "旅行#" becomes "#旅行#".
            currentTopic = when {
                topic.isEmpty() -> ""
                topic.startsWith("#") && topic.endsWith("#") -> topic
                topic.startsWith("#") -> "$topic#"
                topic.endsWith("#") -> "#$topic"
                else -> "#$topic#"
            }
            refreshTopicView()
        }
    }

    /**
     * 初始化事件监听器
     */
    private fun initListener() {
        // 话题
        tvAddTopic.setOnClickListener(PublishDynamicClickListener(this, 0))

        // 添加地点
        tvAddLocation.setOnClickListener {
            requestLocationPermissionAndResolveCity()
        }

        // 会员空间开关
        memberSwitch.setOnClickListener(PublishDynamicClickListener(this, 1))

        // 设置 RecyclerView
        previewRecyclerview.layoutManager = GridLayoutManager(this, 3)

        previewRecyclerview.adapter = mediaAdapter
        
        // 初始化时设置为空列表
        mediaAdapter.setMedia(selectedMedia)

        // 初始化展示
        refreshTopicView()
        // Shows the placeholder texts until a topic or location is set.
        refreshLocationView()
    }

    // 定义是否正在发布，防止重复点击
    private var publishing = false

    @SingleClick
    override fun onRightClick(titleBar: TitleBar) {
        // The publishing flag stays set from the start of the upload until the request ends or an
        // upload step fails, so taps in between are ignored.
        if (publishing) return
        
        val content = etContent.text?.toString()?.trim().orEmpty()
        // The type decides both the check on the input and whether an upload happens before
        // publishing.
        val type = resolvePublishType()

        when (type) {
            "video" -> {
                // A video post needs exactly one entry; it is uploaded with the token type
                // "video", while images use "dynamic".
                if (selectedMedia.size != 1) {
                    ToastUtils.show("请选择视频")
                    return
                }
                // 视频也走上传流程
                uploadThenPublish(content, selectedMedia.toList(), "video", type)
            }
            "image" -> {
                if (selectedMedia.isEmpty()) {
                    ToastUtils.show("请选择图片")
                    return
                }
                uploadThenPublish(content, selectedMedia.toList(), "dynamic", type)
            }
            "text" -> {
                // A text post is allowed with only content or only a topic id, but not with
                // neither.
                if (content.isEmpty() && currentTopicId <= 0L) {
                    ToastUtils.show("请输入内容或添加话题")
                    return
                }
                // Text posts skip the upload and send an empty image list.
                requestPublish(content, emptyList(), type)
            }
        }
    }

    /**
     * Examples: no media gives "text"; a single ".mp4" path gives "video"; two entries give
     * "image" even if both are videos.
     */
    private fun resolvePublishType(): String {
        if (selectedMedia.isEmpty()) {
            return "text"
        }
        return when {
            selectedMedia.size == 1 && isVideoUriOrPath(selectedMedia[0]) -> "video"
            else -> "image"
        }
    }

    /**
     * content: URIs are judged by the MIME type the resolver reports; any other string is judged
     * by its extension after lowercasing, so "/x/CLIP.MP4" counts as a video.
     */
    private fun isVideoUriOrPath(path: String): Boolean {
        if (path.startsWith("content:")) {
            val mime = contentResolver.getType(Uri.parse(path))
            return mime?.startsWith("video/") == true
        }
        val lower = path.lowercase()
        return lower.endsWith(".mp4") || lower.endsWith(".mov") || lower.endsWith(".mkv") ||
            lower.endsWith(".3gp") || lower.endsWith(".avi") || lower.endsWith(".webm")
    }

    /** 上传本地文件（选图/选视频返回的路径或 content://），再提交发布接口 */
    private fun uploadThenPublish(content: String, localPaths: List<String>, tokenType: String, publishType: String) {
        // The flag is set before any upload so the whole chain counts as one publish.
        publishing = true
        showLoadingDialog(getString(R.string.common_loading))
        // Uploading starts at index 0 with an empty list that collects one key per file.
        uploadAt(localPaths, content, ArrayList(), publishType, tokenType, 0)
    }

    /**
     * Uploads run one after another: each success callback starts the next index, so the keys stay
     * in the order of localPaths. The first failure stops the chain, clears publishing and drops
     * the keys collected so far.
     */
    private fun uploadAt(
        localPaths: List<String>,
        content: String,
        uploaded: MutableList<String>,
        publishType: String,
        tokenType: String,
        index: Int
    ) {
        // Once every file is done (for three files, when index reaches 3), the loading dialog
        // closes and the collected keys are published.
        if (index >= localPaths.size) {
            hideLoadingDialog()
            requestPublish(content, uploaded, publishType)
            return
        }
        // A path that cannot be turned into an existing file ends the whole publish with a read
        // error.
        val uploadFile = pathToUploadFile(localPaths[index])
        if (uploadFile == null || !uploadFile.exists()) {
            hideLoadingDialog(); publishing = false
            ToastUtils.show("文件读取失败")
            return
        }
        UploadHelper.upload(this, uploadFile, tokenType, object : UploadHelper.UploadListener {
            override fun onUploadSuccess(fileName: String, url: String) {
                // The value that CollectionFactory.checkAndTrim returns for the url, "key" and the
                // file name is what gets stored, and an empty value counts as a failed upload.
                val key = CollectionFactory.checkAndTrim(url, "key", fileName)
                if (key.isEmpty()) {
                    hideLoadingDialog(); publishing = false
                    ToastUtils.show("上传失败：地址为空")
                    return
                }
                uploaded.add(key)
                uploadAt(localPaths, content, uploaded, publishType, tokenType, index + 1)
            }
            override fun onUploadFailure(msg: String?) {
                hideLoadingDialog(); publishing = false
                ToastUtils.show(msg ?: "上传失败")
            }
        })
    }

    /** 本地路径/Uri → 可上传文件（相册选到的是 content://，需先写入缓存） */
    private fun pathToUploadFile(pathOrUri: String): File? {
        // Any exception during the conversion or the copy returns null, which uploadAt reports as
        // a file read failure.
        try {
            // A plain path is wrapped as a file URI, so every input goes through the same scheme
            // check.
            val uri = if (pathOrUri.startsWith("content:") || pathOrUri.startsWith("file:")) Uri.parse(pathOrUri)
            else Uri.fromFile(File(pathOrUri))
            val scheme = uri.scheme?.lowercase()
            // file URIs and other non-content URIs are used in place when the file exists; only
            // content URIs are copied.
            if (scheme == "file") {
                uri.path?.let { f -> File(f).takeIf { it.exists() }?.let { return it } }
                return null
            }
            if (scheme != "content") {
                uri.path?.let { f -> File(f).takeIf { it.exists() }?.let { return it } }
                return null
            }
            // The MIME type picks the extension, checked in this order: "image/png" gives ".png",
            // any MIME containing "video" gives ".mp4", and an empty or unknown type gives ".jpg".
            val mime = contentResolver.getType(uri).orEmpty()
            val ext = when {
                mime.contains("png") -> ".png"
                mime.contains("webp") -> ".webp"
                mime.contains("video") || mime.contains("mp4") -> ".mp4"
                mime.contains("quicktime") -> ".mov"
                else -> ".jpg"
            }
            val prefix = if (mime.startsWith("video")) "publish_video_" else "publish_img_"
            // The copy is written to cacheDir under a name made unique by the current time in
            // milliseconds.
            val dest = File(cacheDir, "$prefix${System.currentTimeMillis()}$ext")
            val input: InputStream = contentResolver.openInputStream(uri) ?: return null
            // use closes both streams, even if the copy throws.
            input.use { ins -> FileOutputStream(dest).use { ous -> ins.copyTo(ous) } }
            // An empty copy counts as a failure, just like a missing one.
            return if (dest.exists() && dest.length() > 0) dest else null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 0 means no topic; it is set from the Intent or the topic dialog.
     */
    var currentTopicId: Long = 0L

    private fun requestPublish(content: String, images: List<String>, collectionType: String) {
        publishing = true
        // The Long id is clamped into the Int range before sending: 5_000_000_000 becomes
        // 2147483647, and a negative id becomes 0.
        val bodyAge = currentTopicId.coerceIn(0, Int.MAX_VALUE.toLong()).toInt()
        val builder = HttpRequestBuilder(this, 1)
        builder.api(
            SocialDynamicPublishApi().apply {
            this.setContent(content)
            this.setImages(images)
            this.setType(collectionType)
            setTopicId(bodyAge)
            setLocationName(this@PublishDynamicActivity.locationName)
            setLatitude(locationLatitude)
            setLongitude(locationLongitude)
            setMemberOnly(isMemberSpace)
        })
        // The callback proxy is tied to this activity, and its base methods run before the extra
        // handling below.
        builder.request(object : HttpCallbackProxy<HttpData<Any?>>(this) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: "发布失败")
            }

            override fun onHttpSuccess(entity: HttpData<Any?>) {
                // The DynamicPublishEvent is posted before the page closes.
                EventBus.getDefault().post(DynamicPublishEvent())
                ToastUtils.show("发布成功")
                // The page closes only on success; on failure the user stays on it with the input
                // kept.
                finish()
            }

            override fun onHttpEnd(call: HttpApi) {
                super.onHttpEnd(call)
                // publishing is cleared here, not in onHttpFail.
                publishing = false
            }
        })
    }

    override fun onHttpSuccess(result: Any, fromCache: Boolean) {
        // Forwards to the one-argument overload and drops the fromCache flag.
        onHttpSuccess(result)
    }

    override fun onTitleClick(titleBar: TitleBar) {
        // TitleBar 标题被点击时（可选）
    }

    /**
     * 刷新话题展示：
     */
    fun refreshTopicView() {
        // A null or empty topic shows the "添加话题" placeholder.
        tvAddTopic.text = if (!currentTopic.isNullOrEmpty()) {
            currentTopic
        } else {
            "添加话题"
        }
    }

    /**
     * 刷新地点展示
     */
    private fun refreshLocationView() {
        // A blank location name shows the "添加地点" placeholder.
        tvAddLocation.text = locationName.ifBlank { "添加地点" }
    }

    /**
     * 弹出图片/视频选择弹窗
     */
    private fun showMediaPicker() {
        // The order of the options sets the which index: 0 for images and 1 for video, the same
        // cases that onMediaTypeSelected handles.
        val options = arrayOf("图片", "视频")
        AlertDialog.Builder(this)
            .setItems(options, PublishDynamicDialogListener(this, 0))
            .show()
    }

    private fun pickImages() {
        // 已选视频时，改选图片前先清空
        if (selectedMedia.any { isVideoUriOrPath(it) }) {
            selectedMedia.clear()
        }
        // Only the free slots are offered: with 6 picked, 3 more; with 9 picked, the picker does
        // not open.
        val maxCount = MAX_COUNT - selectedMedia.size
        if (maxCount <= 0) return
        
        ImageSelectActivity.start(this, maxCount, object : ImageSelectActivity.ImageSelectListener {
            override fun onSelected(data: ArrayList<String>) {
                selectedMedia.addAll(data)
                // Anything past MAX_COUNT is cut off: 7 picked plus 4 returned makes 11, and the
                // last 2 are removed.
                if (selectedMedia.size > MAX_COUNT) {
                    selectedMedia.subList(MAX_COUNT, selectedMedia.size).clear()
                }
                mediaAdapter.setMedia(selectedMedia)
            }
        })
    }

    private fun pickVideo() {
        VideoSelectActivity.start(this, 1, object : VideoSelectActivity.VideoSelectListener {
            override fun onSelected(data: ArrayList<String>) {
                // An empty result keeps the current selection; otherwise the single video replaces
                // everything.
                val path = data.firstOrNull() ?: return
                selectedMedia.clear()
                selectedMedia.add(path)
                mediaAdapter.setMedia(selectedMedia)
            }
        })
    }

    /**
     * 显示话题选择弹窗
     */
    private fun showTopicDialog() {
        val dialog = TopicSelectDialog(this)
        // The dialog is seeded with the current topic text as its search keyword, or null when
        // there is none.
        dialog.searchKeyword = currentTopic?.trim()?.takeIf { it.isNotEmpty() }
        dialog.topicSelectListener = object : OnTopicSelectedListener {
            override fun onTopicSelected(topics: List<TopicItem>) {
                // The first selected item supplies both the name and the id; if none is selected,
                // the topic is cleared to null and 0.
                currentTopic = topics.firstOrNull { it.selected }?.name
                currentTopicId = topics.firstOrNull { it.selected }?.topicId ?: 0L
                refreshTopicView()
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    interface OnTopicSelectedListener {
        fun onTopicSelected(topics: List<TopicItem>)
    }

    /**
     * 请求定位权限并获取当前城市
     * 权限已授予时直接定位；否则先申请权限
     */
    private fun requestLocationPermissionAndResolveCity() {
        // A lookup already running makes further taps do nothing.
        if (locating) return
        val items = locationPermissions()
        // When every location permission is already granted, the lookup starts at once and no
        // request is made.
        if (CompatHelper.allAvailable(this, items)) {
            resolveCurrentCityName()
            return
        }
        val permissionRequest = PermissionRequest(this)
        permissionRequest.permissions(items)
        permissionRequest.rationale = PermissionHelper(21)
        permissionRequest.interceptor = PermissionInterceptor()
        permissionRequest.checkMode = false
        // The lookup starts only if nothing was denied.
        permissionRequest.request { _, deniedList ->
            if (deniedList.isEmpty()) {
                resolveCurrentCityName()
            } else {
                ToastUtils.show("需要定位权限才能添加地点")
            }
        }
    }

    private fun locationPermissions(): List<PermissionItem> {
        return listOf(
            LocationPermissions.fineLocation(),
            LocationPermissions.coarseLocation()
        )
    }

    /**
     * 定位得到的城市名及经纬度
     */
    data class CityLocationResult(
        val cityName: String,
        val latitude: Double,
        val longitude: Double
    )

    /**
     * The flag and the loading dialog are set on the UI thread before the work moves to the
     * executor.
     */
    private fun resolveCurrentCityName() {
        locating = true
        showLoadingDialog("定位中...")
        locationExecutor.execute {
            // Any exception turns into a null result, which onCityResolved shows as a failure
            // toast.
            val result = runCatching { fetchCityFromLocation() }.getOrNull()
            runOnUiThread { onCityResolved(this, result) }
        }
    }

    /** 尝试多种定位源获取本地城市名 */
    @SuppressLint("MissingPermission")
    private fun fetchCityFromLocation(): CityLocationResult? {
        val lm = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        var bestLocation: Location? = null

        val providers = listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER
        )
        // Only cached last-known fixes from enabled providers are read, and the newest one wins: a
        // GPS fix at time 100 loses to a network fix at time 200.
        for (provider in providers) {
            if (!lm.isProviderEnabled(provider)) continue
            val location = lm.getLastKnownLocation(provider) ?: continue
            if (bestLocation == null || location.time > bestLocation.time) {
                bestLocation = location
            }
        }

        val location = bestLocation ?: return null
        val name = reverseGeocodeCityName(location.latitude, location.longitude)
        return name?.let { CityLocationResult(it, location.latitude, location.longitude) }
    }

    /** Geocoder 逆地理解析 */
    private fun reverseGeocodeCityName(latitude: Double, longitude: Double): String? {
        // Without a Geocoder backend no city can be found, so the whole lookup fails.
        if (!Geocoder.isPresent()) return null
        val geocoder = Geocoder(this, Locale.CHINA)
        // getFromLocation is a synchronous call, so it runs here on the executor thread and not on
        // the UI thread.
        val addresses: List<Address> = geocoder.getFromLocation(latitude, longitude, 1) ?: emptyList()
        val city = addresses.firstOrNull()?.let(::extractCityName)?.takeIf { it.isNotBlank() }
        if (city != null) return city
        return null
    }

    /**
     * Falls back from locality to subAdminArea to adminArea, trimming each one; if all are missing
     * it returns "", which the caller treats as no city.
     */
    private fun extractCityName(address: Address): String {
        address.locality?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        address.subAdminArea?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        return address.adminArea?.trim().orEmpty()
    }

    companion object {
        /** Drops the media at position (the adapter's delete button). */
        @JvmStatic
        fun onMediaRemoved(activity: PublishDynamicActivity, position: Int, path: String) {
            // A position outside the list, for example from a stale adapter, is ignored.
            if (position >= 0 && position < activity.selectedMedia.size) {
                activity.selectedMedia.removeAt(position)
                activity.mediaAdapter.setMedia(activity.selectedMedia)
            }
        }

        @JvmStatic
        fun onTopicViewClick(activity: PublishDynamicActivity, view: View) = activity.showTopicDialog()

        @JvmStatic
        fun toggleMemberSpace(activity: PublishDynamicActivity, view: View) {
            // Flips the flag and swaps the switch icon to match, so the stored flag and the icon
            // stay in step.
            val isMember = !activity.isMemberSpace
            activity.isMemberSpace = isMember
            activity.memberSwitch.setImageResource(if (isMember) R.mipmap.icon_dynamic_on else R.mipmap.icon_dynamic_off)
        }

        /** The picker's choice: 0 images, 1 video. */
        @JvmStatic
        fun onMediaTypeSelected(activity: PublishDynamicActivity, dialog: android.content.DialogInterface, which: Int) {
            // Any index other than 0 or 1 does nothing.
            when (which) {
                0 -> activity.pickImages()
                1 -> activity.pickVideo()
            }
        }

        private const val EXTRA_TOPIC_ID = "extra_topic_id"
        private const val EXTRA_TOPIC_NAME = "extra_topic_name"

        /**
         * The executor sits in the companion object, so every instance shares one thread and
         * lookups run one at a time.
         */
        private val locationExecutor: ExecutorService = Executors.newSingleThreadExecutor()
        private const val MAX_COUNT = 9

        /**
         * The adapter's limit uses the same MAX_COUNT that pickImages enforces.
         */
        fun createMediaAdapter() = MediaPickerAdapter(MAX_COUNT)

        fun handlePermissionsResult(activity: PublishDynamicActivity, granted: ArrayList<PermissionItem>, denied: ArrayList<PermissionItem>) {
            // Gives the same outcome as the callback in requestLocationPermissionAndResolveCity:
            // start the lookup, or show the permission toast.
            if (denied.isEmpty()) activity.resolveCurrentCityName() else ToastUtils.show("需要定位权限才能添加地点")
        }

        fun onCityResolved(activity: PublishDynamicActivity, result: CityLocationResult?) = with(activity) {
            // The dialog and the locating flag are cleared before the result is checked, so a
            // failed lookup can be retried.
            hideLoadingDialog()
            locating = false
            if (result == null) {
                ToastUtils.show("获取位置失败，请检查定位服务是否开启")
                return@with
            }
            // Only a successful result replaces the stored name and coordinates, and then the
            // location label is refreshed.
            locationName = result.cityName
            locationLatitude = result.latitude
            locationLongitude = result.longitude
            refreshLocationView()
        }

        fun showKeyboard(activity: PublishDynamicActivity) {
            // The field takes focus first, then the soft keyboard is asked to show for it.
            activity.etContent.requestFocus()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.showSoftInput(activity.etContent, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
        }

}
}
