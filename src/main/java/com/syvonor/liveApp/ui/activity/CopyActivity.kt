/*
 * Screen that only inflates copy_activity; view setup, data loading and title-bar taps are all
 * no-ops.
 */
package com.syvonor.liveApp.ui.activity

import com.hjq.bar.TitleBar
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity

class CopyActivity : AppActivity() {

    override fun getLayoutId(): Int = R.layout.copy_activity
    override fun initView() = Unit
    override fun initData() = Unit
    override fun onTitleClick(bar: TitleBar) = Unit
    override fun onRightClick(bar: TitleBar) = Unit
}
