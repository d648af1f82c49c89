/*
 * Keeps up to maxCount media paths for a publish screen and shows them in a grid, with an add tile
 * in front while there is room. setMedia replaces the list and appendMedia tops it up; both cap it
 * at maxCount and then refresh everything. Item count, view type and binding share one rule: the
 * add tile takes position 0 only while the list is under the cap, so preview positions are shifted
 * back by one. style switches between two icon sets.
 */
package com.syvonor.liveApp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.account.ClickDispatcher
import com.syvonor.liveApp.ui.activity.drama.DramaActionClickListener
import com.makeramen.roundedimageview.RoundedImageView

class MediaPickerAdapter(
    private val maxCount: Int = 9,
    private val style: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is public and mutable, so edits made straight to it skip the maxCount cap and send
     * no change notification.
     */
    val mediaList = ArrayList<String>()
    var onAddClickListener: (() -> Unit)? = null
    var onDeleteClickListener: ((Int, String) -> Unit)? = null

    companion object {
        private const val TYPE_ADD = 1
        private const val TYPE_MEDIA = 2
    }

    fun setMedia(data: List<String>) {
        mediaList.clear()
        mediaList.addAll(data.take(maxCount))
        notifyDataSetChanged()
    }

    fun appendMedia(paths: ArrayList<String>) {
        if (paths.isEmpty()) return
        // With 7 of 9 slots used and 5 paths passed, only the first 2 are added.
        val remaining = maxCount - mediaList.size
        if (remaining <= 0) return
        mediaList.addAll(paths.take(remaining))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Three paths with a cap of 9 give 4 rows, the add tile plus 3 previews. Nine paths give 9
        // rows and no add tile.
        return mediaList.size + if (mediaList.size < maxCount) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (mediaList.size < maxCount && position == 0) TYPE_ADD else TYPE_MEDIA
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ADD) {
            AddMediaViewHolder(inflater.inflate(R.layout.item_publish_media_add, parent, false))
        } else {
            MediaPreviewViewHolder(inflater.inflate(R.layout.item_publish_media_preview, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddMediaViewHolder) {
            holder.addView.setOnClickListener(ClickDispatcher(onAddClickListener, 13))
            if (style == 0) {
                holder.addView.setImageResource(R.mipmap.icon_dynamic_add_pic)
            }else{
                holder.addView.setImageResource(R.mipmap.icon_dynamic_add_pic1)
            }

        } else if (holder is MediaPreviewViewHolder) {
            // The add button occupies position 0 while there is room for more media
            val offset = if (mediaList.size < maxCount) position - 1 else position
            // Returns without binding if the shifted index falls outside the list.
            val media = mediaList.getOrNull(offset) ?: return
            Glide.with(holder.mediaView.context)
                .load(media)
                .placeholder(R.mipmap.launcher_ic)
                .into(holder.mediaView)
            if (style == 0) {
                holder.deleteView.setImageResource(R.mipmap.icon_delete_pic)
            }else{
                holder.deleteView.setImageResource(R.mipmap.icon_delete_pic1)
            }
            // The listener gets the list index after the shift, not the adapter position.
            holder.deleteView.setOnClickListener(DramaActionClickListener(onDeleteClickListener, offset, media))
        }
    }

    class AddMediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addView: ImageView = view.findViewById(R.id.fl_add_media)
    }

    class MediaPreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mediaView: RoundedImageView = view.findViewById(R.id.iv_media)
        val deleteView: ImageView = view.findViewById(R.id.iv_delete)
    }
}
