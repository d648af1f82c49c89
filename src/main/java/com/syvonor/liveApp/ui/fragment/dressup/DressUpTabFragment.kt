/*
 * Hosts one page of the dress-up screen, used for both the shop and the backpack, as a ViewPager
 * of four DressUpListFragment category lists with a tab strip and a bottom bar. initView reads the
 * mode from the fragment arguments and passes it to every list. Lists report taps through
 * onDressUpItemSelected, and page swipes call syncBottomInfoWithCurrentTab. Both paths store
 * selectedDressItem and redraw the bottom bar. The bottom button reads that stored item to send a
 * purchase, equip or unequip request, and each success reloads all four lists from the API.
 */
package com.syvonor.liveApp.ui.fragment.dressup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.live.request.HttpRequestBuilder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import app.callback.ListCallback
import app.ui.action.ToastUtils
import app.util3.DeviceHelper
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.mall.MallEquipApi
import com.syvonor.liveApp.http.api.mall.MallPurchaseApi
import com.syvonor.liveApp.http.api.mall.MallUnequipApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.account.DressUpActivity
import com.syvonor.liveApp.ui.activity.account.TabSwitchClickListener
import com.syvonor.liveApp.ui.adapter.DressUpAdapter.DressUpItem
import com.syvonor.liveApp.ui.adapter.DressUpAdapter.ItemState
import com.syvonor.liveApp.ui.adapter.DressUpAdapter.DressUpMode
import binding.bindView
import base.DressUpPagerAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 描述: 商城 & 背包都用的Tab
 */
class DressUpTabFragment : AppFragment<DressUpActivity>(), DressUpListFragment.DressUpItemListener {

    companion object {
        private const val KEY_MODE = "mode"
    }

    /**
     * Item last shown in the bottom bar. It is null until a list reports a selection, and it is
     * replaced by a copy with a new state after a backpack equip or unequip succeeds.
     */
    private var selectedDressItem: DressUpItem? = null


    private val innerIndicator: MagicIndicator? by bindView(R.id.mi_dressup_inner_tab)
    val innerPager: ViewPager? by bindView(R.id.vp_dressup_inner_pager)

    private val tvBottomName: TextView? by bindView(R.id.tv_dressup_bottom_name)
    private val tvBottomInfo: TextView? by bindView(R.id.tv_dressup_bottom_info)
    private val tvAction: TextView? by bindView(R.id.tv_dressup_bottom_action)

    /**
     * Defaults to SHOP and is overwritten in initView from the arguments before any list is
     * created.
     */
    private var mode: DressUpMode = DressUpMode.SHOP

    /**
     * Titles in page order: initView pairs indexes 0 to 3 with list category codes 2, 0, 1 and 4,
     * and the navigator takes its tab count from this array.
     */
    private val innerTitles = arrayOf("头像框", "座驾", "进场特效", "靓号")

    override fun getLayoutId() = R.layout.fragment_dressup_tab

    /**
     * Returns 0 when nothing is selected, which is the same id onDressUpItemSelected treats as the
     * empty placeholder.
     */
    val selectedItemId: Long
        get() = selectedDressItem?.id ?: 0L

    override fun initView() {
        // Missing arguments fall back to index 0, the first DressUpMode entry; an index past the
        // last entry throws when used on the next line.
        val modeIndex = arguments?.getInt(KEY_MODE, 0) ?: 0
        mode = DressUpMode.entries.toTypedArray()[modeIndex]

        // 内层Tab适配器
        val adapter = DressUpPagerAdapter<DressUpListFragment>(this)
        // Each list gets the same mode plus a category code. This order must match innerTitles,
        // because tab index and page index are used interchangeably.
        adapter.addFragment(DressUpListFragment.newInstance(mode, 2), innerTitles[0])
        adapter.addFragment(DressUpListFragment.newInstance(mode, 0), innerTitles[1])
        adapter.addFragment(DressUpListFragment.newInstance(mode, 1), innerTitles[2])
        adapter.addFragment(DressUpListFragment.newInstance(mode, 4), innerTitles[3])
        innerPager?.adapter = adapter

        // 初始化内层指示器
        initInnerIndicator()
        // Binding the indicator to the pager makes the tab strip follow page scrolls and
        // selections.
        ViewPagerHelper.bind(innerIndicator, innerPager)

        // 内层页面切换，更新底部选中状态
        innerPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Swiping moves the bottom bar to whatever the newly shown list currently
                // displays.
                syncBottomInfoWithCurrentTab(position)
            }
        })

        // 底部操作按钮点击
        tvAction?.setOnClickListener {
            onBottomActionClick()
        }
    }

    override fun initData() {
    }

    private fun initInnerIndicator() {
        val nav = CommonNavigator(requireContext())
        // Adjust mode spreads the four titles across the available width instead of letting them
        // scroll.
        nav.isAdjustMode = true
        nav.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = innerTitles.size
            override fun getTitleView(index: Int, context: Context): SimplePagerTitleView {
                val title = SimplePagerTitleView(context)
                title.setNormalColor(Color.parseColor("#888888"))
                title.setSelectedColor(Color.parseColor("#1A1A1A"))
                title.text = innerTitles[index]
                title.textSize = 15f
                // Tab taps go through TabSwitchClickListener with this fragment rather than
                // setting innerPager.currentItem directly.
                title.setOnClickListener(TabSwitchClickListener(index, 4, this@DressUpTabFragment))

                return title
            }

            override fun getIndicator(context: Context): ListCallback {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // Sizes are converted from dp using the indicator view, so the 24dp by 6dp bar
                // keeps its size across screen densities.
                indicator.lineWidth = DeviceHelper.dpToPxView(24, indicator)
                indicator.lineHeight = DeviceHelper.dpToPxView(6, indicator)
                indicator.roundRadius = DeviceHelper.dpToPxView(6, indicator)
                indicator.yOffset = DeviceHelper.dpToPxView(5, indicator)
                indicator.setColors(Color.parseColor("#20CEF1"))
                return indicator
            }
        }
        innerIndicator?.navigator = nav
    }

    /**
     * Lets a child list check whether it is the page currently shown. It returns false while the
     * pager or its adapter is not set.
     */
    fun isActiveListFragment(fragment: DressUpListFragment): Boolean {
        val adapter = innerPager?.adapter as? DressUpPagerAdapter<*> ?: return false
        val activeFragment = adapter.getItem(innerPager?.currentItem ?: return false) as? DressUpListFragment
        return activeFragment == fragment
    }

    // ================= 列表 -> Tab：点击某个item，更新底部信息 =================
    override fun onDressUpItemSelected(item: DressUpItem) {
        // The item is stored before the id check, so a placeholder with id 0 also becomes the
        // selection and then makes onBottomActionClick return early.
        val itemId = item.id
        selectedDressItem = item
        val state = item.state
        // An id of 0 or less is the empty state, for example the one built by
        // syncBottomInfoWithCurrentTab. Hiding the button means no request can be sent.
        if (itemId <= 0) {
            tvBottomName?.text = "暂无装扮"
            tvBottomInfo?.text = ""
            tvAction?.visibility = View.GONE

            return
        }
        tvBottomName?.text = item.name
        tvAction?.visibility = View.VISIBLE
        if (mode == DressUpMode.SHOP) {
            // Shop prices are shown per 30-day period; for example, a price of 100 renders as 100
            // followed by the diamond and 30-day suffix.
            tvBottomInfo?.text = "${item.price}钻石/30天"
            // 商城只有两种状态：未购买 / 已购买（已购买正常展示就行）
            tvAction?.text = when (state) {
                // Only NOT_PURCHASED gets the buy label. Every other state, including EQUIPPED, is
                // offered as a repeat purchase.
                ItemState.NOT_PURCHASED -> "立即购买"
                else -> "再次购买"
            }
        } else {
            // 背包：按「是否已装备」切换按钮
            tvAction?.isEnabled = true
            tvAction?.alpha = 1.0f
            // Every occurrence of the expiry marker is removed from the item's expiry text before
            // the valid-until label is prefixed.
            tvBottomInfo?.text = "有效期至：${item.expiry.replace("到期", "")}"

            // 按钮文案
            tvAction?.text = when (state) {
                // Only EQUIPPED offers unequip, and any other backpack state offers equip,
                // matching the branch in onBottomActionClick.
                ItemState.EQUIPPED -> "卸下装扮"
                else -> "立即装扮"
            }
        }
    }

    private fun onBottomActionClick() {
        val item = selectedDressItem
        // Returns without a request if nothing was selected or if the selection is the placeholder
        // with id 0 or less.
        val itemId = item?.id ?: return
        if (itemId <= 0L) return


        // The request chosen here mirrors the button label that onDressUpItemSelected set for the
        // same mode and state.
        when (mode) {
            DressUpMode.SHOP -> {
                // 商城逻辑
                postPurchase(itemId)
            }

            DressUpMode.BACKPACK -> {
                when (item.state) {
                    ItemState.EQUIPPED -> {
                        // 卸下装扮
                        postUnequip(itemId)
                    }

                    else -> {
                        // 立即装扮
                        postEquip(itemId)
                    }
                }
            }
        }
    }

    private fun postEquip(itemId: Long) {
        HttpRequestBuilder(this, 1)
            .setApi(MallEquipApi().apply {
                setItemId(itemId)
            })
            .request(object : HttpCallbackProxy<HttpData<Any>>(this@DressUpTabFragment) {
                override fun onHttpSuccess(result: HttpData<Any>) {
                    ToastUtils.showToast("装扮成功")
                    // 局部修改当前选中的数据
                    if (mode == DressUpMode.BACKPACK && selectedDressItem?.id == itemId) {
                        selectedDressItem = selectedDressItem?.copy(state = ItemState.EQUIPPED)
                        tvAction?.text = "卸下装扮"
                    }
                    reloadAllInnerLists()
                }

                override fun onHttpFail(throwable: Throwable) {
                    // The proxy's default failure handling runs first, and then the error message
                    // or a fallback text is shown as a toast.
                    super.onHttpFail(throwable)
                    ToastUtils.showToast(throwable.message ?: "操作失败")
                }
            })

    }

    private fun postPurchase(itemId: Long) {
        HttpRequestBuilder(this, 1)
            .setApi(MallPurchaseApi().apply {
                setItemId(itemId)
            })
            .request(object : HttpCallbackProxy<HttpData<Any>>(this@DressUpTabFragment) {
                override fun onHttpSuccess(result: HttpData<Any>) {
                    ToastUtils.showToast("购买成功")
                    // A purchase leaves selectedDressItem and the button label unchanged; only the
                    // lists are reloaded.
                    reloadAllInnerLists()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.showToast(throwable.message ?: "购买失败")
                }
            })
    }


    private fun postUnequip(itemId: Long) {
        HttpRequestBuilder(this, 1)
            .setApi(MallUnequipApi().apply { setItemId(itemId) })
            .request(object : HttpCallbackProxy<HttpData<Any>>(this@DressUpTabFragment) {
                override fun onHttpSuccess(result: HttpData<Any>) {
                    ToastUtils.showToast("已卸下")
                    if (mode == DressUpMode.BACKPACK && selectedDressItem?.id == itemId) {
                        // After unequipping, the item is marked PURCHASED_IDLE, so the next tap on
                        // the button sends an equip request.
                        selectedDressItem = selectedDressItem?.copy(state = ItemState.PURCHASED_IDLE)
                        tvAction?.text = "立即装扮"
                    }
                    reloadAllInnerLists()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.showToast(throwable.message ?: "操作失败")
                }
            })


    }

    private fun reloadAllInnerLists() {
        // Reloads every page, whether visible or not, and does nothing when the pager has no
        // DressUpPagerAdapter.
        val adapter = innerPager?.adapter as? DressUpPagerAdapter<*> ?: return
        for (i in 0 until adapter.fragments.size) {
            val f = adapter.getItem(i) as? DressUpListFragment ?: continue
            f.reloadFromApi()
        }
    }


    /**
     * The default position is the pager's current page, or 0 if there is no pager.
     */
    private fun syncBottomInfoWithCurrentTab(position: Int = innerPager?.currentItem ?: 0) {
        val viewPager = innerPager
        val adapter = viewPager?.adapter as? DressUpPagerAdapter<*> ?: return
        val currentPage = adapter.getItem(position) as? DressUpListFragment ?: return

        // 更新底部选中item
        val selected = currentPage.getCurrentDisplayItem()
        if (selected != null) {
            onDressUpItemSelected(selected)
        } else {
            // When the page displays nothing, an item with id 0 is passed, so
            // onDressUpItemSelected shows the empty state and hides the button.
            onDressUpItemSelected(DressUpItem(0, null, "", 0, 0, null, null))
        }
    }

}
