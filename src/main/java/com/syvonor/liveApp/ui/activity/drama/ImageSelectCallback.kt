package com.syvonor.liveApp.ui.activity.drama

import com.syvonor.liveApp.ui.activity.common.ImageSelectActivity
import com.syvonor.liveApp.ui.adapter.MediaPickerAdapter

/**
 * 图片选择结果回调——把返回列表交给适配器。
 */
class ImageSelectCallback(private val adapter: MediaPickerAdapter) :
    ImageSelectActivity.ImageSelectListener {

    /**
     * data is passed on as is, even when it is null; appendMedia handles that case.
     */
    override fun onImagesSelected(data: ArrayList<*>?) {
        adapter.appendMedia(data)
    }
}
