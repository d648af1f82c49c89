/*
 * Runs a media picker grid. initView attaches the subclass adapter and the floating commit button.
 * initData reads maxSelect and checks or requests the storage permission, and loadItems fills
 * allItems from the media store once access is granted. Taps go through toggle, which edits
 * selectItems and rebinds one cell; commit returns selectItems through putResult and finishes.
 * Subclasses supply the adapter, the conversion of a cursor row into an item, and the way items go
 * into the result intent, binding from allItems and selectItems.
 */
package com.syvonor.liveApp.ui.activity.common

import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.action.ToastUtils
import com.syvonor.liveApp.app.AppActivity
import java.io.File

/**
 * What the picture and the video picker share: the grid, the media permission, the media store
 * query (newest first, only files that still exist) and the choice of up to [maxSelect] items.
 * [kind] and [measure] name the items in the toasts ("图片"/"张", "视频"/"个").
 */
abstract class MediaSelectActivity<T>(
    private val listId: Int,
    private val floatingId: Int,
    private val spanCount: Int,
    private val mediaPermission: String,
    private val requestPermissionCode: Int,
    private val contentUri: Uri,
    private val projection: Array<String>,
    private val kind: String,
    private val measure: String,
) : AppActivity() {

    companion object {
        /**
         * The key that subclass start methods write and initData reads for the selection limit.
         */
        const val INTENT_KEY_IN_MAX_SELECT = "maxSelect"
    }

    /**
     * Stays 1 when the intent carries no limit. With 0 or less, every tap on an unselected item
     * hits the limit toast.
     */
    protected var maxSelect = 1
    protected val allItems = ArrayList<T>()
    protected val selectItems = ArrayList<T>()
    protected abstract val adapter: RecyclerView.Adapter<*>

    /** The item of the cursor's current row, whose file [path] exists. */
    protected abstract fun readItem(cursor: Cursor, path: String): T

    /** Puts the chosen items into the result. */
    protected abstract fun putResult(intent: Intent, items: ArrayList<T>): Intent

    override fun initView() {
        val recyclerView: RecyclerView? = findViewById(listId)
        recyclerView?.layoutManager = GridLayoutManager(this, spanCount)
        recyclerView?.adapter = adapter
        findViewById<View>(floatingId)?.setOnClickListener { commit() }
    }

    override fun initData() {
        maxSelect = intent.getIntExtra(INTENT_KEY_IN_MAX_SELECT, maxSelect)
        // API 33 and up use the per-media permission passed in (images or video); older releases
        // use READ_EXTERNAL_STORAGE for both pickers.
        val permission = if (Build.VERSION.SDK_INT >= 33) mediaPermission
        else android.Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadItems()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestPermissionCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != requestPermissionCode) return
        // An empty grantResults, as when the request is interrupted, counts as a denial and closes
        // the picker.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadItems()
        } else {
            ToastUtils.show("没有相册权限")
            finish()
        }
    }

    private fun loadItems() {
        allItems.clear()
        contentResolver.query(
            contentUri,
            projection,
            null, null,
            MediaStore.MediaColumns.DATE_MODIFIED + " DESC",
        )?.use { cursor ->
            val column = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            while (cursor.moveToNext()) {
                // Rows with a null path are skipped. readItem relies on the cursor still sitting
                // on the row whose path it receives.
                val path = cursor.getString(column) ?: continue
                // Only paths that exist as regular files are kept, so store entries for deleted
                // files never reach the grid.
                if (File(path).isFile) allItems.add(readItem(cursor, path))
            }
        }
        adapter.notifyDataSetChanged()
        if (allItems.isEmpty()) ToastUtils.show("暂无$kind")
    }

    protected fun toggle(position: Int) {
        // A NO_POSITION (-1) or stale index returns null here, and the tap is ignored.
        val item = allItems.getOrNull(position) ?: return
        if (selectItems.contains(item)) {
            selectItems.remove(item)
        } else {
            // Example: with maxSelect 3 and three items chosen, a fourth tap only shows the limit
            // toast. Deselecting always works, since it takes the first branch.
            if (selectItems.size >= maxSelect) {
                ToastUtils.show("最多只能选择 $maxSelect $measure$kind")
                return
            }
            selectItems.add(item)
            // A single-choice pick ends as soon as one item is tapped.
            if (maxSelect == 1) {
                commit()
                return
            }
        }
        // Only the tapped cell rebinds, which redraws its check state from selectItems.
        adapter.notifyItemChanged(position)
    }

    private fun commit() {
        // Committing with nothing chosen shows a toast and keeps the picker open.
        if (selectItems.isEmpty()) {
            ToastUtils.show("请选择$kind")
            return
        }
        setResult(RESULT_OK, putResult(Intent(), selectItems))
        finish()
    }
}
