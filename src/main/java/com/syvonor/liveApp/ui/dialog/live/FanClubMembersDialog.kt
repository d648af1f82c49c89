/*
 * Shows fan club members in a bottom sheet that peeks at 60% of the screen height, with an
 * empty-state layout and a close button. Paging is driven from outside the class. Its public
 * clubId, totalMembers, isLoading, page and pageSize are the state FanClubScrollListener reads to
 * decide whether to request another page. The listener also passes the dialog to
 * LoadMoreIfNeededCallback. A show listener, MessageDismissListener with code 5, is attached at
 * construction.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import base.BottomSheetDialog
import binding.lazyBindingView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.adapter.FanClubMemberAdapter
import app.insets.consumeTouches

class FanClubMembersDialog(
    activity: AnchorLiveActivity
) : BaseDialog.BaseDialogBuilder<FanClubMembersDialog>(activity) {

    private val membersList = lazyBindingView<RecyclerView>(R.id.rv_fan_club_members)
    private val closeButton = lazyBindingView<ImageView>(R.id.iv_fan_club_members_close)
    val adapter = FanClubMemberAdapter(activity)

    /**
     * Stays 0 until a caller sets it; FanClubScrollListener loads nothing while it is not
     * positive.
     */
    @JvmField var clubId: Long = 0
    /**
     * 0 means the total is unknown, and the listener then skips its "all loaded" check.
     */
    var totalMembers: Long = 0

    @JvmField var isLoading: Boolean = false
    /**
     * Last page already loaded; the scroll listener requests page + 1.
     */
    var page: Int = 1
    @JvmField val pageSize: Int = 20

    override fun createDialog(themeId: Int, context: Context): BaseDialog {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val screenHeight = context.resources.displayMetrics.heightPixels
        // On a 2400 px tall screen the peek height is 1440 px.
        val targetHeight = (screenHeight * 0.6f).toInt()
        dialog.behavior.setPeekHeight(targetHeight)
        return dialog
    }

    init {
        setContentView(R.layout.dialog_live_fan_club_members)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // Bound views are nullable; if the layout lacks an id, that step is skipped without error.
        membersList.value?.layoutManager = LinearLayoutManager(activity)
        adapter.setEmptyLayout(
            R.layout.layout_fan_club_members_empty
        )
        membersList.value?.adapter = adapter
        closeButton.value?.apply {
            this.consumeTouches()
            setOnClickListener { dismiss() }
        }

        membersList.value?.addOnScrollListener(FanClubScrollListener(this))
        addOnShowListener(MessageDismissListener(this, 5))
    }
}
