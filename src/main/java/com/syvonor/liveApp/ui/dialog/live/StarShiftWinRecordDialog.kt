/*
 * Shows a dialog anchored to the bottom of the screen that lists draw win records, using demo
 * groups built inside the class. The init block sets the window placement, animation and layout,
 * and attaches a vertical list to the adapter. onBuild then hands the current records to that
 * adapter before the base build runs. Each record holds a source label from string resources, a
 * time text and a list of reward rows.
 */
package com.syvonor.liveApp.ui.dialog.live

import action.AnimAction
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import binding.lazyView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.adapter.GoldenEggRewardItem
import com.syvonor.liveApp.ui.adapter.StarShiftWinRecordAdapter
import com.syvonor.liveApp.ui.adapter.StarShiftWinRecordItem

/**
 * 星途抽奖中奖记录弹窗
 * 演示数据直接写在本类中。
 */
class StarShiftWinRecordDialog(context: Context) :
    BaseDialog.BaseDialogBuilder<StarShiftWinRecordDialog>(context) {

    /**
     * The same adapter instance is attached to the list in init and filled in onBuild.
     */
    private val recordAdapter = StarShiftWinRecordAdapter(context)

    /** 页内写死的演示分组 */
    var records: ArrayList<StarShiftWinRecordItem> = arrayListOf(
        StarShiftWinRecordItem(
            context.getString(R.string.live_star_shift_record_source_primary),
            "2026.03.22 11:00:12",
            arrayListOf(
                GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "高级礼物*1", "200钻石"),
                GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*2", "80钻石"),
                GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80钻石"),
                GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80钻石"),
            )
        ),
        StarShiftWinRecordItem(
            context.getString(R.string.live_star_shift_record_source_advanced),
            "2026.03.22 10:32:08",
            arrayListOf(
                GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80钻石"),
                GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80钻石"),
            )
        ),
        StarShiftWinRecordItem(
            context.getString(R.string.live_star_shift_record_source_primary),
            "2026.03.21 22:15:00",
            arrayListOf(
                GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "高级礼物*1", "200钻石"),
                GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80钻石"),
                GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80钻石"),
            )
        ),
    )

    private val winRecordsList: RecyclerView? by lazyView(R.id.rv_star_shift_win_records)

    /**
     * The dialog spans the full screen width, takes its content's height, and can be dismissed
     * with the back button or a touch outside.
     */
    init {
        setGravity(Gravity.BOTTOM)
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setContentView(R.layout.dialog_live_star_shift_win_record)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // If the layout has no view with this id, the list gets neither a layout manager nor an
        // adapter, and nothing is shown.
        winRecordsList?.let { rv ->
            rv.layoutManager = LinearLayoutManager(context)
            rv.adapter = recordAdapter
        }
    }

    override fun onBuild() {
        // Records are set before super.onBuild so the list already holds data when the base
        // builder finishes.
        recordAdapter.setData(records)
        super.onBuild()
    }
}
