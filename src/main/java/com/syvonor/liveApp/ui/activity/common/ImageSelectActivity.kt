/*
 * Configures MediaSelectActivity for pictures: a three-column grid, READ_MEDIA_IMAGES with request
 * code 1001, and a query of the image store's DATA column. Each row's file path is the item
 * itself, so selection compares paths by value. The chosen paths return as a string list under
 * "imageList" to the result callback that start registers.
 */
package com.syvonor.liveApp.ui.activity.common

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.hjq.base.BaseActivity

/**
 * Picks up to [maxSelect] pictures from the device's media store; the paths go back as "imageList".
 */
class ImageSelectActivity : MediaSelectActivity<String>(
    R.id.rv_image_select_list, R.id.fab_image_select_floating, 3,
    Manifest.permission.READ_MEDIA_IMAGES, 1001,
    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA),
    "图片", "张",
) {

    /** Gets the chosen file paths, or a cancel. */
    fun interface ImageSelectListener {
        /**
         * Receives the chosen paths; onCancel has an empty default, so a lambda only has to handle
         * the selection.
         */
        fun onSelected(data: ArrayList<String>)

        fun onCancel() {}
    }

    companion object {
        private const val INTENT_KEY_OUT_IMAGE_LIST = "imageList"

        @JvmStatic
        fun start(activity: BaseActivity, maxSelect: Int, listener: ImageSelectListener?) {
            val intent = Intent(activity, ImageSelectActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_MAX_SELECT, maxSelect)
            // maxSelect travels in the intent, where MediaSelectActivity.initData reads it; a
            // value of 1 makes the first tap finish the picker.
            activity.startActivityForResult(intent, ImageSelectResultCallback(listener))
        }
    }

    override val adapter: RecyclerView.Adapter<*> = ImageAdapter()

    override fun getLayoutId(): Int = R.layout.image_select_activity

    override fun readItem(cursor: Cursor, path: String): String = path

    override fun putResult(intent: Intent, items: ArrayList<String>): Intent =
        intent.putStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST, items)

    private inner class ImageAdapter : RecyclerView.Adapter<ImageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
            ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.image_select_item, parent, false))

        override fun getItemCount(): Int = allItems.size

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            val path = allItems[position]
            Glide.with(this@ImageSelectActivity).load(path).into(holder.imageView)
            holder.checkBox.isChecked = selectItems.contains(path)
            // bindingAdapterPosition is read at tap time because the holder's position can change
            // after binding; toggle ignores it when it no longer maps to an item.
            holder.itemView.setOnClickListener { toggle(holder.bindingAdapterPosition) }
        }
    }

    private class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_image_select_image)
        val checkBox: CheckBox = itemView.findViewById(R.id.cb_image_select_check)
    }
}
