/*
 * Shows membership members in a bottom sheet that peeks at 60% of the screen height, with a close
 * button and a total-count text exposed for callers to fill. The class does not fetch data itself.
 * MembersLoadMoreListener is attached to the list and given the dialog. The public clubId,
 * totalMembers, page, pageSize and isLoading are the paging state shared with that listener and
 * its callbacks. A show listener, MessageDismissListener with code 6, is attached at construction.
 * Unlike the fan club dialog, no empty-state layout is set.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import base.BottomSheetDialog
import binding.lazyBindingView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.adapter.MembershipMembersAdapter
import app.insets.consumeTouches

class MembershipMembersDialog(
    activity: AnchorLiveActivity,
) : BaseDialog.BaseDialogBuilder<MembershipMembersDialog>(activity) {

    /**
     * Flag the paging code uses to avoid overlapping requests; the dialog itself never changes it.
     */
    @JvmField var isLoading = false
    val adapter = MembershipMembersAdapter(activity)
    private val closeButton = lazyBindingView<ImageView>(R.id.iv_membership_members_close)
    /**
     * Public so code outside the dialog can write the member total.
     */
    val totalText = lazyBindingView<TextView>(R.id.tv_membership_member_total)
    private val membersList = lazyBindingView<RecyclerView>(R.id.rv_membership_members)
    /**
     * Stays 0 until a caller supplies the club to page through.
     */
    @JvmField var clubId: Long = 0
    var totalMembers: Long = 0
    /**
     * Starts at 1 as the first page.
     */
    var page: Int = 1
    @JvmField val pageSize: Int = 20

    /**
     * Replaces the builder's default dialog with a BottomSheetDialog whose height is 60% of the screen.
     * On a 2400 px screen, targetHeight is 1440.
     */
    override fun createDialog(themeId: Int, context: Context): BaseDialog {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val screenHeight = context.resources.displayMetrics.heightPixels
        val targetHeight = (screenHeight * 0.6f).toInt()
        dialog.behavior.setPeekHeight(targetHeight)
        return dialog
    }
    init {
        setContentView(R.layout.dialog_live_membership_members)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // Each bound view may be null; missing ids make these steps no-ops.
        membersList.value?.layoutManager = LinearLayoutManager(activity)
        membersList.value?.adapter = adapter
        closeButton.value?.apply {
            this.consumeTouches()
            setOnClickListener { dismiss() }
        }
        membersList.value?.addOnScrollListener(MembersLoadMoreListener(this))

        addOnShowListener(MessageDismissListener(this, 6))
    }
}
