/*
 * Turns a finished image pick into calls on an ImageSelectListener, in a mode fixed by the chosen
 * constructor. Mode 0 reads one Uri through PickVisualMedia. Mode 1 reads a path list under the
 * "imageList" extra, drops paths that are not existing files and reports the rest only on
 * RESULT_OK.
 */
package com.syvonor.liveApp.ui.activity.common

import android.app.Activity
import android.content.Intent
import com.hjq.base.BaseActivity
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import java.io.File

class ImageSelectResultCallback private constructor(
    private val mode: Int,
    private val listener: ImageSelectActivity.ImageSelectListener?
) : BaseActivity.b_2 {

    /** 单个 Uri 结果 */
    constructor(picker: PickVisualMedia, listener: ImageSelectActivity.ImageSelectListener?) : this(0, listener)

    /** 选择页返回的图片列表结果 */
    constructor(listener: ImageSelectActivity.ImageSelectListener?) : this(1, listener)

    override fun a(resultCode: Int, intent: Intent?) {
        // Mode 0 never calls onCancel: a null Uri, as when the pick is cancelled, simply produces
        // no callback.
        when (mode) {
            0 -> {
                val uri = PickVisualMedia().parseResult(resultCode, intent)
                if (uri != null) {
                    listener?.onSelected(arrayListOf(uri.toString()))
                }
            }
            else -> {
                if (listener == null) {
                    return
                }
                if (intent == null) {
                    listener.onCancel()
                    return
                }
                val imageList = intent.getStringArrayListExtra("imageList")
                if (imageList.isNullOrEmpty()) {
                    listener.onCancel()
                    return
                }
                // Filtering runs before the result code is checked. For example, [a.jpg, gone.jpg]
                // with only a.jpg on disk yields onSelected([a.jpg]), and if no path survives the
                // listener gets onCancel.
                imageList.removeAll { !File(it).isFile }
                if (resultCode == Activity.RESULT_OK && imageList.isNotEmpty()) {
                    listener.onSelected(imageList)
                } else {
                    listener.onCancel()
                }
            }
        }
    }
}
