package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.live.request.BaseRequest
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import base.BaseDialog
import base.BottomSheetDialog
import binding.lazyBindingView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GiftBackpackApi
import com.syvonor.liveApp.http.api.gift.GiftBackpackUseApi
import com.syvonor.liveApp.http.api.gift.GiftListApi
import com.syvonor.liveApp.http.api.gift.GiftSendApi
import com.syvonor.liveApp.http.api.gift.GiftTabsApi
import com.syvonor.liveApp.manager.EnabledFlags
import com.syvonor.liveApp.ui.activity.account.MultiCallbackRelay
import net.lucode.hackware.magicindicator.MagicIndicator
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID
import kotlin.math.min

/**
 * Live room gift send dialog, shown as a bottom sheet.
 *
 * Gift data flow:
 * - normal tabs → GiftListApi(category)
 * - the tab after the last category is the backpack → GiftBackpackApi
 * - send normal gift → GiftSendApi
 * - send backpack gift → GiftBackpackUseApi
 */
class LiveSendGiftDialog(context: Context) :
    BaseDialog.BaseDialogBuilder<LiveSendGiftDialog>(context) {

    // ---- Room info binding (call before show) ----
    var roomId: Long = 0L
    /**
     * Both ids must be above 0 before sendGift; the default 0 only shows an error toast and sends
     * nothing.
     */
    var anchorId: Long = 0L

    // ---- Category tab state ----
    @JvmField var categoryIndex = 0
    /**
     * categoryIndex picks the list in giftLists, where tabs.size means the backpack; tabIndex
     * picks the gift inside that list.
     */
    @JvmField var tabIndex = 0
    val categoryTabs: MagicIndicator? by lazyBindingView(R.id.mi_gift_category)
    @get:JvmName("categoryPagerView") private val categoryPager: ViewPager? by lazyBindingView(R.id.vp_gift_category)

    fun getCategoryPager(): ViewPager? = categoryPager

    // ---- UI binding ----
    private val anchorName: TextView? by lazyBindingView(R.id.tv_anchor_name)
    private val anchorAvatar: ImageView? by lazyBindingView(R.id.iv_anchor_avatar)
    val balanceView: TextView? by lazyBindingView(R.id.tv_balance)
    val anchorLevel: TextView? by lazyBindingView(R.id.tv_anchor_level)
    val levelProgressHint: TextView? by lazyBindingView(R.id.tv_level_progress_hint)
    val levelProgress: ProgressBar? by lazyBindingView(R.id.progress_level)
    val jackpot: TextView? by lazyBindingView(R.id.tv_jackpot)
    private val rechargeButton: TextView? by lazyBindingView(R.id.tv_recharge)
    val countView: TextView? by lazyBindingView(R.id.tv_count)
    private val sendButton: TextView? by lazyBindingView(R.id.btn_send)
    private val doubtButton: ImageView? by lazyBindingView(R.id.btn_doubt)
    // ---- Gift data ----
    /** Parsed tabs from GiftTabsApi (tabs[i].id corresponds to giftLists[i]) */
    @JvmField var tabs: List<GiftTabsApi.TabItem> = emptyList()

    /** giftLists index corresponds to tabs; the index after the last tab is the backpack tab */
    @JvmField val giftLists = ArrayList<MutableList<LiveGiftUi>>()

    /** Record loaded category index, avoid repeated loading */
    val loadedTabs = LinkedHashSet<Int>()

    internal val pageStates = LinkedHashMap<Int, GiftPageAdapter>()

    @JvmField var searchText: String = ""

    // ---- Quantity selection ----
    @JvmField var quantity: Int = 1

    // ---- Popup window handle ----
    @JvmField var popup: PopupWindow? = null

    @JvmField var pending = false
    var lastUpdate = 0L


    init {
        // This must run before any lazyBindingView property is read, because the listeners below
        // look their views up in this layout.
        setContentView(R.layout.dialog_live_send_gift)
        fullWidth(true)
        fromBottom(true)

        addOnCreateListener(MultiCallbackRelay(this, 7))
        // Each listener class takes action 0 or 1: recharge and doubt share GiftRuleClickListener,
        // count and send share GiftCountClickListener.
        rechargeButton?.setOnClickListener(GiftRuleClickListener(this, 0))
        countView?.setOnClickListener(GiftCountClickListener(this, 0))
        doubtButton?.setOnClickListener(GiftRuleClickListener(this, 1))
        sendButton?.setOnClickListener(GiftCountClickListener(this, 1))
        addOnShowListener(MessageDismissListener(this, 8))
    }

    override fun createDialog(themeId: Int, context: Context): BaseDialog {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        // The value passed to behavior.M is 75% of the screen height, truncated; a 2400 px screen
        // gives 1800.
        val peekHeight = (context.resources.displayMetrics.heightPixels * 0.75f).toInt()
        dialog.behavior.setPeekHeight(peekHeight)
        return dialog
    }

    // ---- Context for send API ----
    override fun getActivity(): AppActivity? = context as? AppActivity

    /** Get current selected gift (maybe null when not loaded) */
    fun getSelectedItem(): LiveGiftUi? = giftLists.getOrNull(categoryIndex)?.getOrNull(tabIndex)

    /** Get current count, capped by the selected gift's max number and positive backpack count */
    fun getCurrentCount(): Int {
        val item = getSelectedItem()
        val options = buildCountOptions(item)
        val max = when {
            // With no gift selected the options are [1], so the cap is 1.
            item == null -> options.lastOrNull() ?: 1
            item.backpackCount > 0 -> min(item.getMaxNumOrDefault(), item.backpackCount)
            else -> item.getMaxNumOrDefault()
        }
        // Non-digits are stripped first. Empty text, or digits too long for an Int, falls back to
        // the largest option, and 0 becomes 1. For example, "x99" with a cap of 66 returns 66.
        val count = countView?.text?.toString().orEmpty().filter { it.isDigit() }.toIntOrNull()
            ?.coerceAtLeast(1) ?: options.last()
        return min(count, max)
    }

    /**
     * Sends the selected gift: backpack gifts are used through GiftBackpackUseApi,
     * other gifts are sent through GiftSendApi with a unique request id.
     */
    fun sendGift(count: Int, extra: String?, listener: (() -> Unit)?) {
        // Returns silently when the context is not an AppActivity.
        val activity = getActivity() ?: return
        // In youth mode nothing is sent; only the blocked toast at the end is shown.
        if (!EnabledFlags.isEnabled()) {
            if (roomId <= 0L) {
                ToastUtils.show(context.getString(R.string.live_gift_room_invalid))
                return
            }
            if (anchorId <= 0L) {
                ToastUtils.show(context.getString(R.string.live_gift_anchor_invalid))
                return
            }
            val item = (giftLists.getOrNull(categoryIndex) ?: emptyList()).getOrNull(tabIndex)
            if (item != null) {
                val giftId = item.id
                if (giftId > 0L) {
                    // Backpack gifts skip the max-number check and carry no request id or extra.
                    if (categoryIndex == tabs.size) {
                        // Backpack tab
                        val request = HttpRequestBuilder(activity, 1)
                        val api = GiftBackpackUseApi()
                        api.setRoomId(roomId)
                        api.setGiftId(giftId)
                        api.setCount(count)
                        api.setAnchorId(anchorId)
                        request.setConfig(api)
                        request.request(PerformBackpackUseCallback(activity, this, listener))
                        return
                    }
                    val maxNum = item.getMaxNumOrDefault()
                    // A count above the gift's max is rejected with a toast, not clamped.
                    if (count > maxNum) {
                        ToastUtils.show(context.getString(R.string.live_gift_max_num_exceeded, maxNum))
                        return
                    }
                    val request = HttpRequestBuilder(activity, 1)
                    val api = GiftSendApi()
                    api.setRoomId(roomId)
                    api.setGiftId(giftId)
                    api.setCount(count)
                    api.setToUserId(anchorId)
                    val uuid = UUID.randomUUID().toString()
                    // The id is "req_", then the current millis, "_" and the first 8 characters of
                    // a random UUID, so every call gets a new id.
                    api.setRequestId("req_" + System.currentTimeMillis() + "_" + uuid.take(8))
                    api.setComboId(extra)
                    request.setConfig(api)
                    request.request(PerformNormalGiftSendCallback(activity, this, listener))
                    return
                }
            }
            // This is reached when no gift is selected or its giftId is 0 or below.
            ToastUtils.show(context.getString(R.string.live_gift_pick_first))
            return
        }
        ToastUtils.show(activity.getString(R.string.youth_mode_gift_blocked))
    }

    companion object {
        /**
         * Build gift count options:
         * - the gift's quantity options, or 1 when it has none
         * - only options not above the gift's max number (and its backpack count when positive)
         */
        @JvmStatic fun buildCountOptions(item: LiveGiftUi?): IntArray {
            // A missing or empty option list becomes [1].
            val opts = item?.quantityOptions?.takeIf { it.isNotEmpty() } ?: listOf(1)
            val max = when {
                item == null -> opts.lastOrNull() ?: 1
                // A positive backpack count can lower the cap below the max number; 0 or less adds
                // no limit.
                item.backpackCount > 0 -> minOf(item.getMaxNumOrDefault(), item.backpackCount)
                else -> item.getMaxNumOrDefault()
            }
            // For example, options [1, 10, 66, 99] with max 99 and backpack 20 leave [1, 10].
            val valid = opts.filter { it <= max }
            // If all filtered (quantity runs out), fall back to 1
            return (if (valid.isEmpty()) listOf(1) else valid).toIntArray()
        }

        /** Refresh every gift grid found under [root] */
        fun refreshGiftGrids(root: View) {
            // Recursion stops at a grid, so views inside a matching grid are not searched.
            if (root is RecyclerView && root.id == R.id.rv_gift_grid) {
                root.adapter?.notifyDataSetChanged()
                return
            }
            if (root is ViewGroup) {
                for (i in 0 until root.childCount) {
                    refreshGiftGrids(root.getChildAt(i))
                }
            }
        }

        /**
         * Load gift data for specified tab. Backpack tab calls GiftBackpackApi, normal tab calls GiftListApi.
         * @param tabIndex corresponds to tabs index; the index equal to tabs.size is the backpack tab.
         */
        fun loadGiftTab(dialog: LiveSendGiftDialog, tabIndex: Int) {
            // The valid range is 0..tabs.size inclusive; the extra index is the backpack.
            if (tabIndex !in 0..dialog.tabs.size) return  // total tabs + 1 backpack tab
            // The index is recorded before any request, so a second call returns here even while
            // the first is in flight. It stays recorded when no activity is found, too.
            if (!dialog.loadedTabs.add(tabIndex)) return  // already loaded
            val activity = dialog.getActivity() ?: return

            if (tabIndex == dialog.tabs.size) {
                // Backpack tab
                val request: BaseRequest = HttpRequestImpl(activity, 1)
                request.setConfig(GiftBackpackApi())
                request.request(FetchBackpackGiftsCallback(activity, dialog, tabIndex))
            } else {
                // Normal gift tab
                val category = dialog.tabs[tabIndex].id
                val request: BaseRequest = HttpRequestImpl(activity, 1)
                val api = GiftListApi()
                api.setCategory(category)
                request.setConfig(api)
                request.request(FetchNormalGiftsCallback(activity, dialog, tabIndex))
            }
        }

        /** Reset the count to the largest option of the selected gift when the tab is the current one */
        fun updateCountForTab(dialog: LiveSendGiftDialog, tabIdx: Int) {
            // Only the category on screen changes the count; loads for other tabs leave it alone.
            if (tabIdx == dialog.categoryIndex) {
                val item = dialog.giftLists.getOrNull(tabIdx)?.getOrNull(dialog.tabIndex)
                // last() cannot fail, since buildCountOptions never returns an empty array.
                if (item != null) dialog.setCount(buildCountOptions(item).last())
            }
        }
    }

    fun setCount(count: Int) {
        countView?.text = count.toString()
        // With no pager only the text changes; otherwise every gift grid under it is refreshed.
        val pager = getCategoryPager() ?: return
        refreshGiftGrids(pager)
    }
}
