/*
 * Configures MediaSelectActivity for videos: a two-column grid, READ_MEDIA_VIDEO with request code
 * 1002, and a query of each video's path, duration and size. Each row becomes a Parcelable
 * VideoItem. The grid shows the item's thumbnail, its duration as minutes and seconds, and its
 * formatted size. The chosen items return as a parcelable list under "videoList".
 */
package com.syvonor.liveApp.ui.activity.common

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.hjq.base.BaseActivity
import java.util.Locale

/**
 * Picks up to [maxSelect] videos from the device's media store; they go back as "videoList".
 */
class VideoSelectActivity : MediaSelectActivity<VideoSelectActivity.VideoItem>(
    R.id.rv_video_select_list, R.id.fab_video_select_floating, 2,
    Manifest.permission.READ_MEDIA_VIDEO, 1002,
    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
    arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE),
    "视频", "个",
) {

    /** Gets the chosen file paths, or a cancel. */
    fun interface VideoSelectListener {
        /**
         * Same shape as the image listener: onCancel defaults to doing nothing, so a lambda covers
         * onSelected alone.
         */
        fun onSelected(data: ArrayList<String>)

        fun onCancel() {}
    }

    /** One video of the media store. */
    class VideoItem(val path: String, val duration: Long, val size: Long) : Parcelable {

        /**
         * Fields are written as path, duration, size, and createFromParcel must read them back in
         * that same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(path)
            dest.writeLong(duration)
            dest.writeLong(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up to rebuild a VideoItem from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<VideoItem> {
            override fun createFromParcel(source: Parcel): VideoItem =
                VideoItem(source.readString().orEmpty(), source.readLong(), source.readLong())

            override fun newArray(size: Int): Array<VideoItem?> = arrayOfNulls(size)
        }
    }

    companion object {
        private const val INTENT_KEY_OUT_VIDEO_LIST = "videoList"

        @JvmStatic
        fun start(activity: BaseActivity, maxSelect: Int, listener: VideoSelectListener?) {
            val intent = Intent(activity, VideoSelectActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_MAX_SELECT, maxSelect)
            activity.startActivityForResult(intent, VideoSelectResultCallback(listener))
        }
    }

    override val adapter: RecyclerView.Adapter<*> = VideoAdapter()

    override fun getLayoutId(): Int = R.layout.video_select_activity

    /**
     * DURATION and SIZE are part of this class's projection, so getColumnIndexOrThrow finds them.
     * The media store gives duration in milliseconds, which is what formatDuration expects.
     */
    override fun readItem(cursor: Cursor, path: String): VideoItem = VideoItem(
        path,
        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)),
        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)),
    )

    override fun putResult(intent: Intent, items: ArrayList<VideoItem>): Intent =
        intent.putParcelableArrayListExtra(INTENT_KEY_OUT_VIDEO_LIST, items)

    private fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        // Minutes are not wrapped into hours: 125000 ms gives 125 s and "02:05", while 3725000 ms
        // gives "62:05". Locale.CHINA fixes the digit style.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60)
    }

    private inner class VideoAdapter : RecyclerView.Adapter<VideoHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder =
            VideoHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_select_item, parent, false))

        override fun getItemCount(): Int = allItems.size

        override fun onBindViewHolder(holder: VideoHolder, position: Int) {
            val item = allItems[position]
            Glide.with(this@VideoSelectActivity).load(item.path).into(holder.imageView)
            // VideoItem has no equals, so contains matches by identity. This works because
            // selected items are the same objects held in allItems.
            holder.checkBox.isSelected = selectItems.contains(item)
            holder.durationView.text = formatDuration(item.duration)
            // Formatter.formatFileSize turns the raw byte count into a short localized size string
            // with units.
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
