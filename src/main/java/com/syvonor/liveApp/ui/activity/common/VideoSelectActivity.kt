package com.syvonor.liveApp.ui.activity.common

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.action.ToastUtils
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.hjq.base.BaseActivity
import com.syvonor.liveApp.app.AppActivity
import java.io.File
import java.util.Locale

/**
 * Picks up to [maxSelect] videos from the device's media store; they go back as "videoList".
 */
class VideoSelectActivity : AppActivity() {

    /** Gets the chosen file paths, or a cancel. */
    fun interface VideoSelectListener {
        fun onSelected(data: ArrayList<String>)

        fun onCancel() {}
    }

    /** One video of the media store. */
    class VideoItem(val path: String, val duration: Long, val size: Long) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(path)
            dest.writeLong(duration)
            dest.writeLong(size)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<VideoItem> {
            override fun createFromParcel(source: Parcel): VideoItem =
                VideoItem(source.readString().orEmpty(), source.readLong(), source.readLong())

            override fun newArray(size: Int): Array<VideoItem?> = arrayOfNulls(size)
        }
    }

    companion object {
        private const val INTENT_KEY_IN_MAX_SELECT = "maxSelect"
        private const val INTENT_KEY_OUT_VIDEO_LIST = "videoList"
        private const val REQUEST_PERMISSION = 1002

        @JvmStatic
        fun start(activity: BaseActivity, maxSelect: Int, listener: VideoSelectListener?) {
            val intent = Intent(activity, VideoSelectActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_MAX_SELECT, maxSelect)
            activity.startActivityForResult(intent, VideoSelectResultCallback(listener))
        }
    }

    private val recyclerView: RecyclerView? get() = findViewById(R.id.rv_video_select_list)
    private val floatingView: View? get() = findViewById(R.id.fab_video_select_floating)

    private var maxSelect = 1
    private val allVideos = ArrayList<VideoItem>()
    private val selectVideos = ArrayList<VideoItem>()
    private val adapter = VideoAdapter()

    override fun getLayoutId(): Int = R.layout.video_select_activity

    override fun initView() {
        recyclerView?.layoutManager = GridLayoutManager(this, 2)
        recyclerView?.adapter = adapter
        floatingView?.setOnClickListener { commit() }
    }

    override fun initData() {
        maxSelect = intent.getIntExtra(INTENT_KEY_IN_MAX_SELECT, maxSelect)
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_VIDEO
        else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadVideos()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(permission), REQUEST_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_PERMISSION) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideos()
        } else {
            ToastUtils.show("没有相册权限")
            finish()
        }
    }

    /** Newest first; only files that still exist are listed. */
    private fun loadVideos() {
        allVideos.clear()
        contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE),
            null, null,
            MediaStore.Video.Media.DATE_MODIFIED + " DESC",
        )?.use { cursor ->
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
            while (cursor.moveToNext()) {
                val path = cursor.getString(dataColumn) ?: continue
                if (File(path).isFile) {
                    allVideos.add(VideoItem(path, cursor.getLong(durationColumn), cursor.getLong(sizeColumn)))
                }
            }
        }
        adapter.notifyDataSetChanged()
        if (allVideos.isEmpty()) ToastUtils.show("暂无视频")
    }

    private fun toggle(position: Int) {
        val item = allVideos.getOrNull(position) ?: return
        if (selectVideos.contains(item)) {
            selectVideos.remove(item)
        } else {
            if (selectVideos.size >= maxSelect) {
                ToastUtils.show("最多只能选择 $maxSelect 个视频")
                return
            }
            selectVideos.add(item)
            if (maxSelect == 1) {
                commit()
                return
            }
        }
        adapter.notifyItemChanged(position)
    }

    private fun commit() {
        if (selectVideos.isEmpty()) {
            ToastUtils.show("请选择视频")
            return
        }
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(INTENT_KEY_OUT_VIDEO_LIST, selectVideos))
        finish()
    }

    private fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60)
    }

    private inner class VideoAdapter : RecyclerView.Adapter<VideoHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder =
            VideoHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_select_item, parent, false))

        override fun getItemCount(): Int = allVideos.size

        override fun onBindViewHolder(holder: VideoHolder, position: Int) {
            val item = allVideos[position]
            Glide.with(this@VideoSelectActivity).load(item.path).into(holder.imageView)
            holder.checkBox.isSelected = selectVideos.contains(item)
            holder.durationView.text = formatDuration(item.duration)
            holder.sizeView.text = Formatter.formatFileSize(this@VideoSelectActivity, item.size)
            holder.itemView.setOnClickListener { toggle(holder.bindingAdapterPosition) }
        }
    }

    private class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_video_select_image)
        val checkBox: View = itemView.findViewById(R.id.iv_video_select_check)
        val durationView: TextView = itemView.findViewById(R.id.tv_video_select_duration)
        val sizeView: TextView = itemView.findViewById(R.id.tv_video_select_size)
    }
}
