/*
 * Turns a finished video pick into calls on a VideoSelectListener, in a mode fixed by the chosen
 * constructor. Mode 0 reads one Uri through PickVisualMedia. Mode 1 reads VideoItem objects under
 * the "videoList" extra, keeps those whose path is an existing file and hands back their paths as
 * strings.
 */
package com.syvonor.liveApp.ui.activity.common

import android.app.Activity
import android.content.Intent
import com.hjq.base.BaseActivity
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import java.io.File

class VideoSelectResultCallback private constructor(
    private val mode: Int,
    private val listener: VideoSelectActivity.VideoSelectListener?
) : BaseActivity.b_2 {

    /** 单个 Uri 结果 */
    constructor(picker: PickVisualMedia, listener: VideoSelectActivity.VideoSelectListener?) : this(0, listener)

    /** 选择页返回的视频列表结果 */
    constructor(listener: VideoSelectActivity.VideoSelectListener?) : this(1, listener)

    override fun a(resultCode: Int, intent: Intent?) {
        when (mode) {
            0 -> {
                val uri = PickVisualMedia().parseResult(resultCode, intent)
                if (uri != null) {
                    listener?.onSelected(arrayListOf(uri.toString()))
                }
            }
            else -> {
                // Unlike the image callback, a null listener does not end this branch early; each
                // listener call goes through ?. and is skipped.
                if (intent == null) {
                    listener?.onCancel()
                    return
                }
                val videoList = intent.getParcelableArrayListExtra<VideoSelectActivity.VideoItem>("videoList")
                if (videoList.isNullOrEmpty()) {
                    listener?.onCancel()
                    return
                }
                videoList.removeAll { !File(it.path).isFile }
                // Paths keep the order of the returned list, so items at /a.mp4 and /b.mp4 that
                // both exist become [/a.mp4, /b.mp4]. A result code other than RESULT_OK still
                // ends in onCancel.
                val videoPaths = videoList.mapTo(ArrayList<String>()) { it.path }
                if (resultCode == Activity.RESULT_OK && videoPaths.isNotEmpty()) {
                    listener?.onSelected(videoPaths)
                } else {
                    listener?.onCancel()
                }
            }
        }
    }
}
