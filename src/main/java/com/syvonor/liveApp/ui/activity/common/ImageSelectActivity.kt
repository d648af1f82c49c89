package com.syvonor.liveApp.ui.activity.common

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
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

/**
 * Picks up to [maxSelect] pictures from the device's media store; the paths go back as "imageList".
 */
class ImageSelectActivity : AppActivity() {

    /** Gets the chosen file paths, or a cancel. */
    fun interface ImageSelectListener {
        fun onSelected(data: ArrayList<String>)

        fun onCancel() {}
    }

    companion object {
        private const val INTENT_KEY_IN_MAX_SELECT = "maxSelect"
        private const val INTENT_KEY_OUT_IMAGE_LIST = "imageList"
        private const val REQUEST_PERMISSION = 1001

        @JvmStatic
        fun start(activity: BaseActivity, maxSelect: Int, listener: ImageSelectListener?) {
            val intent = Intent(activity, ImageSelectActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_MAX_SELECT, maxSelect)
            activity.startActivityForResult(intent, ImageSelectResultCallback(listener))
        }
    }

    private val recyclerView: RecyclerView? get() = findViewById(R.id.rv_image_select_list)
    private val floatingView: View? get() = findViewById(R.id.fab_image_select_floating)

    private var maxSelect = 1
    private val allImages = ArrayList<String>()
    private val selectImages = ArrayList<String>()
    private val adapter = ImageAdapter()

    override fun getLayoutId(): Int = R.layout.image_select_activity

    override fun initView() {
        recyclerView?.layoutManager = GridLayoutManager(this, 3)
        recyclerView?.adapter = adapter
        floatingView?.setOnClickListener { commit() }
    }

    override fun initData() {
        maxSelect = intent.getIntExtra(INTENT_KEY_IN_MAX_SELECT, maxSelect)
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(permission), REQUEST_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_PERMISSION) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages()
        } else {
            ToastUtils.show("没有相册权限")
            finish()
        }
    }

    /** Newest first; only files that still exist are listed. */
    private fun loadImages() {
        allImages.clear()
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DATA),
            null, null,
            MediaStore.Images.Media.DATE_MODIFIED + " DESC",
        )?.use { cursor ->
            val column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            while (cursor.moveToNext()) {
                val path = cursor.getString(column) ?: continue
                if (File(path).isFile) allImages.add(path)
            }
        }
        adapter.notifyDataSetChanged()
        if (allImages.isEmpty()) ToastUtils.show("暂无图片")
    }

    private fun toggle(position: Int) {
        val path = allImages.getOrNull(position) ?: return
        if (selectImages.contains(path)) {
            selectImages.remove(path)
        } else {
            if (selectImages.size >= maxSelect) {
                ToastUtils.show("最多只能选择 $maxSelect 张图片")
                return
            }
            selectImages.add(path)
            // A single-choice pick ends as soon as one picture is tapped.
            if (maxSelect == 1) {
                commit()
                return
            }
        }
        adapter.notifyItemChanged(position)
    }

    private fun commit() {
        if (selectImages.isEmpty()) {
            ToastUtils.show("请选择图片")
            return
        }
        setResult(RESULT_OK, Intent().putStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST, selectImages))
        finish()
    }

    private inner class ImageAdapter : RecyclerView.Adapter<ImageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
            ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.image_select_item, parent, false))

        override fun getItemCount(): Int = allImages.size

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            val path = allImages[position]
            Glide.with(this@ImageSelectActivity).load(path).into(holder.imageView)
            holder.checkBox.isChecked = selectImages.contains(path)
            holder.itemView.setOnClickListener { toggle(holder.bindingAdapterPosition) }
        }
    }

    private class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_image_select_image)
        val checkBox: CheckBox = itemView.findViewById(R.id.cb_image_select_check)
    }
}
