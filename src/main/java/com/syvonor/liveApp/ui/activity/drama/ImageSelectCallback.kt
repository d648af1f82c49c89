/*
 * Receives the paths chosen in ImageSelectActivity and passes the whole list to
 * MediaPickerAdapter.appendMedia.
 */
package com.syvonor.liveApp.ui.activity.drama

import com.syvonor.liveApp.ui.activity.common.ImageSelectActivity
import com.syvonor.liveApp.ui.adapter.MediaPickerAdapter

/**
 * 图片选择结果回调——把返回列表交给适配器。
 */
class ImageSelectCallback(private val adapter: MediaPickerAdapter) :
    ImageSelectActivity.ImageSelectListener {

    override fun onSelected(data: ArrayList<String>) {
        adapter.appendMedia(data)
    }
}
