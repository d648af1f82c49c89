/*
 * Bottom-anchored dialog that offers three fixed games in a horizontal list. The game list is
 * built once, at construction, from resource strings and icons. It is handed to the adapter on
 * each refreshData, before the base refresh runs. Selections from the adapter go to an
 * ActivityLambdaDispatcher keyed by this dialog and index 9.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.widget.ImageView
import androidx.camera.core.impl.p0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.bindDialogView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher
import com.syvonor.liveApp.ui.adapter.GameSelectAdapter
import com.syvonor.liveApp.ui.adapter.LiveSelectGameItem
import base.BaseDialog
import action.AnimAction

class SelectGameDialog(context: Context) : BaseDialog.BaseDialogBuilder<SelectGameDialog>(context) {
    private val gameList: RecyclerView? by bindDialogView(this, R.id.rv_select_game)

    private val closeButton: ImageView? by bindDialogView(this, R.id.iv_select_game_close)

    var presenter: p0_2? = null

    /**
     * The game ids 1-3 are fixed here; titles are resolved once from the constructor's context,
     * not again on each refresh.
     */
    private val games: ArrayList<LiveSelectGameItem> = arrayListOf(
        LiveSelectGameItem(1, R.mipmap.icon_game1, context.getString(R.string.live_select_game_douzhuan)),
        LiveSelectGameItem(2, R.mipmap.icon_game2, context.getString(R.string.live_golden_egg_title)),
        LiveSelectGameItem(3, R.mipmap.icon_game3, context.getString(R.string.live_select_game_xingjie))
    )

    private val gameAdapter: GameSelectAdapter

    init {
        // 80 is Gravity.BOTTOM, -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, so the
        // dialog is a full-width strip at the bottom.
        setGravity(80)
        setWidth(-1)
        setHeight(-2)
        setAnimationStyle(AnimAction.ANIM_BOTTOM)
        setLayoutRes(R.layout.dialog_live_select_game)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        val selectionCallback = ActivityLambdaDispatcher(this, 9)
        gameAdapter = GameSelectAdapter(context, selectionCallback)
        // Orientation 0 is horizontal and not reversed, so the games scroll sideways in id order.
        gameList?.layoutManager = LinearLayoutManager(context, 0, false)
        gameList?.adapter = gameAdapter
        closeButton?.setOnClickListener(DialogClickListener3(this, 13))
    }

    override fun refreshData() {
        // The same list instance is set again on each refresh, before the base class's refresh
        // logic runs.
        gameAdapter.setData(games)
        super.refreshData()
    }
}
