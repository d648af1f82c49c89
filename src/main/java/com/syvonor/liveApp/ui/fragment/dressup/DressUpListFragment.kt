/*
 * Shows one grid of dress-up items for a single mode and category, built from several server calls
 * that run side by side. In shop mode it merges the shop catalogue, the user's bag and the current
 * equipment; in backpack mode it merges only the bag and the equipment. A local counter makes the
 * merge run only after every request has ended, whether it succeeded or failed. The merged list
 * goes to the adapter, the highlighted row is restored from the parent tab's selected id, and the
 * parent is told of the selection only when this list is its active tab.
 */
package com.syvonor.liveApp.ui.fragment.dressup

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.lazyItemView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.mall.MallBagApi
import com.syvonor.liveApp.http.api.mall.MallEquipmentApi
import com.syvonor.liveApp.http.api.mall.MallItemsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.account.DressUpActivity
import com.syvonor.liveApp.ui.activity.live.CallbackDispatcher
import com.syvonor.liveApp.ui.adapter.DressUpAdapter
import com.syvonor.liveApp.ui.adapter.DressUpAdapter.DressUpItem
import com.syvonor.liveApp.ui.adapter.DressUpAdapter.DressUpMode
import com.syvonor.liveApp.ui.adapter.DressUpAdapter.ItemState
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

/**
 * 装扮列表：按 mode 加载指定 category 的商城商品或背包物品；高亮项由 [DressUpTabFragment.getSelectedItemId] 决定；
 * 选中变化时回调父级 [DressUpItemListener]。
 */
class DressUpListFragment :
    AppFragment<DressUpActivity>(),
    com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    companion object {
        private const val KEY_MODE = "mode"
        private const val KEY_CATEGORY = "category"
        
        /** 按 category 区分的标签：坐骑、入场特效、边框、会员靓号 */
        const val CATEGORY_TAB_MOUNT = 0
        const val CATEGORY_TAB_ENTRANCE = 1
        const val CATEGORY_TAB_FRAME = 2
        const val CATEGORY_TAB_VIP_NUM = 4

        /**
         * The mode is stored as its enum ordinal and read back by index in initView, so reordering
         * DressUpMode changes what saved arguments mean.
         */
        fun newInstance(mode: DressUpMode, category: Int): DressUpListFragment {
            val f = DressUpListFragment()
            f.arguments = Bundle().apply {
                putInt(KEY_MODE, mode.ordinal)
                putInt(KEY_CATEGORY, category)
            }
            return f
        }

        /** 选中通知回调：交给父级 [DressUpItemListener] */
        fun onItemSelected(fragment: DressUpListFragment, position: Int, item: DressUpItem) {
            (fragment.parentFragment as? DressUpItemListener)?.onDressUpItemSelected(item)
        }
    }

    /**
     * UI 控件
     */
    private val recyclerView: RecyclerView? by lazyItemView(R.id.rv_dressup_list)
    /**
     * Load-more is turned off in initView, so this layout is used only for pull-to-refresh.
     */
    private val refreshLayout: SmartRefreshLayout? by lazyItemView(R.id.srl_dressup_list)

    /**
     * 加载的类型
     */
    private var mode: DressUpMode = DressUpMode.SHOP
    /**
     * These defaults apply only until initView reads the arguments; a missing argument also falls
     * back to SHOP and 2.
     */
    private var category: Int = 2

    /**
     * 列表适配器
     */
    val adapter: DressUpAdapter by lazy { DressUpAdapter(requireContext()).apply {
        // These placeholder values are replaced in initView before any data is loaded.
        this.mode = DressUpMode.SHOP
        this.category = -1
    } }

    override fun getLayoutId(): Int = R.layout.fragment_dressup_list

    /**
     * 初始化界面
     */
    override fun initView() {
        // An ordinal outside DressUpMode.entries throws here instead of falling back to a default.
        mode = DressUpMode.entries[arguments?.getInt(KEY_MODE, 0) ?: 0]
        category = arguments?.getInt(KEY_CATEGORY, 2) ?: 2
        adapter.mode = mode
        adapter.category = category

        // 设置 RecyclerView 相关属性
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView?.adapter = adapter

        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // onLoadMore still closes the footer at once if it is ever triggered.
        refreshLayout?.setEnableLoadMore(false)

        // 选中通知回调监听
        adapter.selectCallback = CallbackDispatcher(this, 5)
    }

    override fun initData() {
        // 加载装扮列表信息
        loadFromApi()
    }

    /**
     * 从服务器加载装扮列表信息
     */
    private fun loadFromApi() {
        // If the fragment has no attached activity, nothing is requested and the list keeps its
        // current data.
        val activity = attachActivity ?: return
        if (mode == DressUpMode.SHOP) {
            loadShopMerged(activity)
        } else {
            loadBackpackMerged(activity)
        }
    }

    /**
     * 加载商城界面
     */
    private fun loadShopMerged(act: DressUpActivity) {
        var shopItems: List<MallItemsApi.Item> = emptyList()
        var ownedKeys: Set<Long> = emptySet()
        var equipment: MallEquipmentApi.Bean? = null
        // Counts the three requests still open; each onHttpEnd decrements it, so the merge runs
        // once, on whichever request finishes last.
        val remaining = AtomicInteger(3)

        /** 检查和刷新显示信息 */
        fun mergeIfDone() {
            // This relies on onHttpEnd firing once per request, on success and on failure alike.
            if (remaining.decrementAndGet() != 0) return
            // With no equipment data, wearId is 0, so no item can be EQUIPPED.
            val wearId = equipment?.getItemIdForCategory(category) ?: 0L
            val list = shopItems.map { item ->
                val state = when {
                    // EQUIPPED takes priority over owned. For example, with wearId 7 and owned
                    // keys {7, 9}, key 7 is EQUIPPED, key 9 is PURCHASED_IDLE and key 12 is
                    // NOT_PURCHASED.
                    item.itemKey > 0L && wearId == item.itemKey -> ItemState.EQUIPPED
                    item.itemKey in ownedKeys -> ItemState.PURCHASED_IDLE
                    else -> ItemState.NOT_PURCHASED
                }
                DressUpItem(
                    itemId = item.itemKey,
                    coverUrl = item.coverImage.orEmpty(),
                    name = item.displayName,
                    price = item.price,
                    duration = item.validDuration,
                    expireLabel = "",
                    state = state
                )
            }
            applyDressList(list)
        }

        // 商城列表信息
        app.live.request.HttpRequestImpl(act, 1).apply {
            setConfig(MallItemsApi().apply { setCategory(this@DressUpListFragment.category) })
            request(object : HttpCallbackProxy<HttpData<MallItemsApi.Bean>>(this@DressUpListFragment) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // Only a failed catalogue request shows a toast; a failed bag or equipment
                    // request quietly counts as owning or wearing nothing.
                    app.ui.action.ToastUtils.show(throwable.message ?: "\u52a0\u8f7d\u5546\u54c1\u5931\u8d25")
                    shopItems = emptyList()
                }
                override fun onHttpSuccess(data: HttpData<MallItemsApi.Bean>) {
                    shopItems = data.data?.items.orEmpty()
                }
                override fun onHttpEnd(api: app.net.http.HttpApi) {
                    super.onHttpEnd(api)
                    mergeIfDone()
                }
            })
        }

        // 用户拥有商品列表
        app.live.request.HttpRequestImpl(act, 1).apply {
            setConfig(MallBagApi())
            request(object : HttpCallbackProxy<HttpData<MallBagApi.Bean>>(this@DressUpListFragment) {
                override fun onHttpSuccess(data: HttpData<MallBagApi.Bean>) {
                    // Non-positive keys are dropped, so they never mark a shop item as owned.
                    ownedKeys = (data.data?.list.orEmpty()).map { it.itemKey }.filter { it > 0L }.toSet()
                }
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ownedKeys = emptySet()
                }
                override fun onHttpEnd(api: app.net.http.HttpApi) {
                    super.onHttpEnd(api)
                    mergeIfDone()
                }
            })
        }

        // 当前装备信息
        app.live.request.HttpRequestImpl(act, 1).apply {
            setConfig(MallEquipmentApi())
            request(object : HttpCallbackProxy<HttpData<MallEquipmentApi.Bean>>(this@DressUpListFragment) {
                override fun onHttpSuccess(data: HttpData<MallEquipmentApi.Bean>) {
                    equipment = data.data
                }
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    equipment = null
                }
                override fun onHttpEnd(api: app.net.http.HttpApi) {
                    super.onHttpEnd(api)
                    mergeIfDone()
                }
            })
        }
    }

    /**
     * 加载背包界面
     */
    private fun loadBackpackMerged(act: DressUpActivity) {
        var bagItems: List<MallBagApi.BagItem> = emptyList()
        var equipment: MallEquipmentApi.Bean? = null
        // Same counting scheme as the shop load, but with two requests.
        val remaining = AtomicInteger(2)

        /** 检查和刷新显示信息 */
        fun mergeIfDone() {
            if (remaining.decrementAndGet() != 0) return
            val wearId = equipment?.getItemIdForCategory(category) ?: 0L
            val list = bagItems
                .filter { bi ->
                    val catOk = bi.category < 0 || bi.category == category || bi.category - 1 == category
                    // Keeps bag items whose category is negative (shown on every tab), equal to
                    // this tab's category, or one above it. For example, category 2 keeps bag
                    // categories 2, 3 and any negative value, but only if the item key is
                    // positive.
                    catOk && bi.itemKey > 0L
                }
                .map { bi ->
                    val state = if (wearId == bi.itemKey) ItemState.EQUIPPED else ItemState.PURCHASED_IDLE
                    // Bag rows have no price or duration; their only extra detail is the expiry
                    // label.
                    DressUpItem(
                        itemId = bi.itemKey,
                        coverUrl = bi.coverImage.orEmpty(),
                        name = bi.displayName,
                        price = 0,
                        duration = 0,
                        expireLabel = expireLabelFromBagItem(bi),
                        state = state
                    )
                }
            applyDressList(list)
        }

        // 用户拥有商品列表
        app.live.request.HttpRequestImpl(act, 1).apply {
            setConfig(MallBagApi())
            request(object : HttpCallbackProxy<HttpData<MallBagApi.Bean>>(this@DressUpListFragment) {
                override fun onHttpSuccess(data: HttpData<MallBagApi.Bean>) {
                    bagItems = data.data?.list.orEmpty()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    app.ui.action.ToastUtils.show(throwable.message ?: "\u52a0\u8f7d\u80cc\u5305\u5931\u8d25")
                    bagItems = emptyList()
                }

                override fun onHttpEnd(api: app.net.http.HttpApi) {
                    super.onHttpEnd(api)
                    mergeIfDone()
                }
            })
        }

        // 当前装备信息
        app.live.request.HttpRequestImpl(act, 1).apply {
            setConfig(MallEquipmentApi())
            request(object : HttpCallbackProxy<HttpData<MallEquipmentApi.Bean>>(this@DressUpListFragment) {
                override fun onHttpSuccess(data: HttpData<MallEquipmentApi.Bean>) {
                    equipment = data.data
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    equipment = null
                }

                override fun onHttpEnd(api: app.net.http.HttpApi) {
                    super.onHttpEnd(api)
                    mergeIfDone()
                }
            })
        }
    }

    /**
     * 应用获取的数据
     */
    private fun applyDressList(dressList: List<DressUpItem>) {
        // Callbacks can arrive after the fragment is detached; stop here so the adapter and parent
        // are not touched.
        if (!isAdded) return
        // 标记选中某个位置信息
        val pendingSelectedId = (parentFragment as? DressUpTabFragment)?.selectedItemId ?: 0L
        adapter.setData(dressList.toMutableList())

        // 默认选中的位置
        val idx = if (pendingSelectedId > 0) {
            // Restores the parent's remembered selection by id and falls back to the first row.
            // For example, with ids [5, 8, 11] a pending id of 8 gives index 1, and 20 gives 0.
            adapter.items.indexOfFirst { it.itemId == pendingSelectedId }.takeIf { it >= 0 } ?: 0
        } else {
            0
        }
        adapter.selectedPosition = idx
        adapter.notifyDataSetChanged()
        // Closes the refresh spinner started by onRefresh; both load paths end here.
        refreshLayout?.finishRefresh(true)

        // 通知选中了那个位置
        if (!isActiveTabInParent()) return
        // Hidden tabs load quietly so that they don't overwrite the selection of the tab the user
        // sees.
        val listener = parentFragment as? DressUpItemListener
        val item = getCurrentDisplayItem()
        if (item != null) {
            listener?.onDressUpItemSelected(item)
        } else {
            // An empty list still notifies the parent, with an id-0 item that has an empty name.
            listener?.onDressUpItemSelected(DressUpItem(itemId = 0L, name = ""))
        }
    }

    /**
     * 过期时间显示
     */
    private fun expireLabelFromBagItem(item: MallBagApi.BagItem): String {
        val ts = item.expireTimestamp
        // A zero or negative timestamp means the item does not expire.
        if (ts <= 0L) return "\u6c38\u4e45\u6709\u6548"
        // 秒级时间戳转换为毫秒
        val millis = if (ts > 1_000_000_000_000L) ts else ts * 1000L
        // Values above 1_000_000_000_000 are taken as milliseconds and smaller ones as seconds;
        // for example, 86_400 becomes 86_400_000.
        val dateStr = DateFormats.dateFormat.format(Date(millis))
        return "${dateStr}\u5230\u671f"
    }

    /**
     * 检查当前列表是否是父界面中激活的标签页
     */
    private fun isActiveTabInParent(): Boolean {
        // Returns false when the fragment is not hosted by a DressUpTabFragment, so such a list
        // never notifies a listener.
        val tab = parentFragment as? DressUpTabFragment ?: return false
        return tab.isActiveListFragment(this)
    }

    /**
     * 获取当前选中需要显示的装扮项
     */
    fun getCurrentDisplayItem(): DressUpItem? {
        val items = adapter.items
        if (items.isEmpty()) return null
        // Clamps a stale selection to the current list; for example, position 5 with three items
        // returns the item at index 2.
        return items[adapter.selectedPosition.coerceIn(0, items.lastIndex)]
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        (refreshLayout as SmartRefreshLayout).finishLoadMore(true)
    }

    /**
     * Repeats the whole merged load; each pull rebuilds the list from fresh requests.
     */
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) = loadFromApi()

    /**
     * Drops the showToast flag and forwards to the one-argument overload.
     */
    override fun onHttpSuccess(data: Any?, showToast: Boolean) {
        onHttpSuccess(data)
    }

    /**
     * Public entry point for a caller outside the fragment to re-run the same load as a
     * pull-to-refresh.
     */
    fun reloadFromApi() = loadFromApi()

    /**
     * The parent fragment implements this to receive the highlighted item, whether it comes from a
     * load or from onItemSelected.
     */
    interface DressUpItemListener {
        fun onDressUpItemSelected(item: DressUpItem)
    }
}
