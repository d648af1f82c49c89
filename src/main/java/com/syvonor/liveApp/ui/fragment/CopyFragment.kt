/*
 * Fragment hosted by CopyActivity that only supplies the copy_fragment layout; its view and data
 * setup hooks do nothing.
 */
package com.syvonor.liveApp.ui.fragment

import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.ui.activity.CopyActivity

class CopyFragment : AppFragment<CopyActivity?>() {
    override fun getLayoutId(): Int {
        return R.layout.copy_fragment
    }

    override fun initView() {

    }

    override fun initData() {
    }

    companion object {
    }
}
