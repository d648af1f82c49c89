package com.syvonor.liveApp.ui.activity.account

import base.DressUpPagerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.callback.ListCallback
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.nobility.NobilityConfigsApi
import com.syvonor.liveApp.http.api.nobility.NobilityInfoApi
import com.syvonor.liveApp.http.api.nobility.NobilityPurchaseApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.fragment.nobility.NobilityPageFragment
import app.net.http.HttpApi
import net.lucode.hackware.magicindicator.ViewPagerHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import util.dpView

class NobilityActivity : AppActivity() {

    private val tvPrice: TextView? by lazy { findViewById(R.id.tv_price) }
    private val tvStatus: TextView? by lazy { findViewById(R.id.tv_status) }
    private val btnActivate: TextView? by lazy { findViewById(R.id.btn_activate) }
    private val magicIndicator: MagicIndicator? by lazy { findViewById(R.id.mi_nobility_tab) }
    val viewPager: ViewPager? by lazy { findViewById(R.id.vp_nobility) }

    /** 配置列表：按档位排序，一档一页；档位序号与特权放在 Fragment 参数里 */
    private val nobilityConfigs = mutableListOf<NobilityConfigsApi.ConfigItem>()
    private var pendingNobilityScrollLevel: Int? = null
    private var currentActiveNobilityLevel = 0
    private var currentNobilityExpired = false
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun getLayoutId(): Int = R.layout.activity_nobility

    override fun initView() {
        acquireTitleBar()?.leftView?.setOnClickListener { finish() }
        acquireTitleBar()?.rightView?.setOnClickListener { }

        // 开通仅绑定一次；按钮可见性由 updateActivateButtonForPosition / updatePriceForPosition 按当前 Tab 控制
        btnActivate?.setOnClickListener { activateSelectedNobility() }
    }

    fun activateSelectedNobility() {
        // With no pager this falls back to page 0. An empty config list gives the toast below.
        val cfg = nobilityConfigs.getOrNull(viewPager?.currentItem ?: 0)
        if (cfg == null) {
            ToastUtils.show("暂无贵族档位")
            return
        }
        requestNobilityPurchase(cfg)
    }

    override fun initData() {
        requestNobilityConfigs()
        requestNobilityInfo()
    }

    private fun requestNobilityConfigs() {
        HttpRequestImpl(this, 1).apply {
            setConfig(NobilityConfigsApi())
            request(object : HttpCallbackProxy<HttpData<NobilityConfigsApi.Bean>>(this@NobilityActivity) {
                override fun onHttpSuccess(data: HttpData<NobilityConfigsApi.Bean>) {
                    // Skip UI updates once the activity is finishing.
                    if (isFinishing) {
                        return
                    }
                    val list = data.data?.getItems().orEmpty()
                    // Sorted by level, so page index order follows level order.
                    buildNobilityUiFromConfigs(list.sortedBy { it.getLevel() })
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "获取贵族配置失败")
                    // A failed load empties the list, so activate clicks show the toast.
                    nobilityConfigs.clear()
                    tvPrice?.text = ""
                }
            })
        }
    }

    /**
     * 依据贵族配置构建 ViewPager Fragment 与顶部 Tab；
     * 顶部「档位 + 至 yyyy-MM-dd」在 [applyNobilityInfoToStatus] 内设置，不在本方法覆盖。
     */
    private fun buildNobilityUiFromConfigs(configs: List<NobilityConfigsApi.ConfigItem>) {
        nobilityConfigs.clear()
        nobilityConfigs.addAll(configs)

        if (nobilityConfigs.isEmpty()) {
            tvPrice?.text = ""
            ToastUtils.show("暂无贵族配置")
            return
        }

        // Remove the previous listener before rebuilding, so repeated loads don't stack page
        // listeners.
        pageChangeListener?.let { viewPager?.removeOnPageChangeListener(it) }

        viewPager?.adapter = DressUpPagerAdapter<androidx.fragment.app.Fragment>(this).apply {
            nobilityConfigs.forEachIndexed { index, item ->
                addPage(
                    NobilityPageFragment().apply {
                        arguments = Bundle().apply {
                            // rank_index is the page position, not the config level.
                            putInt("rank_index", index)
                            putStringArrayList("owned_privilege_codes", ArrayList(item.getPrivileges()))
                        }
                    },
                    item.getDisplayName()
                )
            }
        }
        // Keep every rank page alive so swiping never recreates them.
        viewPager?.offscreenPageLimit = nobilityConfigs.size.coerceAtLeast(1)

        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                updatePriceForPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        viewPager?.addOnPageChangeListener(pageChangeListener!!)

        magicIndicator?.setNavigator(
            CommonNavigator(this).apply {
                isAdjustMode = true
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int = nobilityConfigs.size

                    override fun getTitleView(index: Int, context: Context): SimplePagerTitleView =
                        SimplePagerTitleView(context).apply {
                            normalColor = Color.parseColor("#99B8E0")
                            selectedColor = Color.parseColor("#FFFFFF")
                            text = nobilityConfigs[index].getDisplayName()
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                            setOnClickListener {
                                // Switches without animation. The price is refreshed directly as
                                // well, because onPageSelected does not fire when the tab is
                                // already selected.
                                viewPager?.setCurrentItem(index, false)
                                updatePriceForPosition(index)
                            }
                        }

                    override fun getIndicator(context: Context): ListCallback =
                        LinePagerIndicator(context).apply {
                            mode = LinePagerIndicator.MODE_EXACTLY
                            lineWidth = 16.dpView(this).toFloat()
                            lineHeight = 4.dpView(this).toFloat()
                            roundRadius = 2.dpView(this).toFloat()
                            yOffset = 3.dpView(this).toFloat()
                            setColors(Color.parseColor("#B6C5FF"))
                        }
                }
            }
        )
        ViewPagerHelper.bind(magicIndicator, viewPager)

        // currentItem may belong to an earlier adapter, so it is clamped into the new list's
        // range.
        val initPos = viewPager?.currentItem?.coerceIn(0, nobilityConfigs.lastIndex) ?: 0
        updatePriceForPosition(initPos)

        // Apply a scroll that was requested before the configs arrived, then clear it so it runs
        // once.
        pendingNobilityScrollLevel?.let {
            pendingNobilityScrollLevel = null
            scrollViewPagerToLevel(it)
        }
    }

    private fun applyNobilityInfoToStatus(bean: NobilityInfoApi.Bean?) {
        if (bean == null) {
            currentActiveNobilityLevel = 0
            currentNobilityExpired = false
            tvStatus?.text = "当前爵位未开通"
            updateActivateButtonForPosition(viewPager?.currentItem ?: 0)
            return
        }
        val level = bean.getLevel()
        // 秒级时间戳统一换算为毫秒
        val expireMs = bean.getExpireTime().let { t ->
            when {
                t <= 0L -> 0L
                // Expiry times up to 1_000_000_000_000 are read as seconds and scaled to
                // milliseconds; larger ones are already milliseconds. For example, 1_700_000_000
                // becomes 1_700_000_000_000. A value of 0 or less means no expiry time.
                t <= 1_000_000_000_000L -> t * 1000L
                else -> t
            }
        }
        val now = System.currentTimeMillis()
        // With no expiry time (expireMs == 0) the rank never counts as expired.
        val expired = expireMs > 0L && expireMs < now
        // A level of 0 or less counts as not opened only when isActive is also false. An active
        // bean with level 0 falls through to the checks below.
        if (level <= 0 && !bean.isActive()) {
            currentActiveNobilityLevel = 0
            currentNobilityExpired = false
            tvStatus?.text = "当前爵位未开通"
            updateActivateButtonForPosition(viewPager?.currentItem ?: 0)
            return
        }
        if (expired) {
            // An expired rank clears the active level, so the activate button shows on every tab.
            currentActiveNobilityLevel = 0
            currentNobilityExpired = true
            tvStatus?.text = "当前爵位已过期"
            updateActivateButtonForPosition(viewPager?.currentItem ?: 0)
            return
        }
        currentActiveNobilityLevel = level
        currentNobilityExpired = false
        // The name comes from the server first, then the matching config, then "Lv" plus the
        // level.
        val cfgName = bean.getDisplayName().takeIf { it.isNotBlank() }
            ?: nobilityConfigs.find { it.getLevel() == level }?.getDisplayName()?.takeIf { it.isNotBlank() }
            ?: "Lv$level"
        tvStatus?.text = if (expireMs > 0L) {
            "当前爵位：$cfgName · 至 ${SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(expireMs))}"
        } else {
            "当前爵位：$cfgName"
        }
        // The config and info requests race. If configs are not loaded yet, the level is kept in
        // pendingNobilityScrollLevel and applied at the end of buildNobilityUiFromConfigs.
        if (level > 0) {
            if (nobilityConfigs.isEmpty()) {
                pendingNobilityScrollLevel = level
            } else {
                scrollViewPagerToLevel(level)
            }
        }
        updateActivateButtonForPosition(viewPager?.currentItem ?: 0)
    }

    private fun scrollViewPagerToLevel(level: Int) {
        if (level <= 0 || nobilityConfigs.isEmpty()) return
        var pos = nobilityConfigs.indexOfFirst { it.getLevel() == level }
        if (pos < 0) {
            // If no config has this level, level N is assumed to be page N-1, clamped to the list.
            // For example, level 7 with 5 configs goes to page 4.
            pos = (level - 1).coerceIn(0, nobilityConfigs.lastIndex)
        }
        // Posted, so the jump runs after the current call returns rather than inside it.
        viewPager?.post {
            viewPager?.setCurrentItem(pos, false)
            updatePriceForPosition(pos)
        }
    }

    private fun updateActivateButtonForPosition(position: Int) {
        val cfg = nobilityConfigs.getOrNull(position)
        val lv = cfg?.getLevel() ?: 0
        // 当前档位即已开通且未过期的档位时隐藏开通按钮
        val isCurrentActive = !currentNobilityExpired &&
            currentActiveNobilityLevel == lv &&
            lv > 0
        btnActivate?.visibility = if (isCurrentActive) View.GONE else View.VISIBLE
    }

    private fun updatePriceForPosition(position: Int) {
        val cfg = nobilityConfigs.getOrNull(position) ?: return
        // For example, price 30 and durationDays 30 show as "30/30天".
        tvPrice?.text = "${cfg.getPrice()}/${cfg.getDurationDays()}天"
        updateActivateButtonForPosition(position)
    }

    private fun requestNobilityPurchase(cfg: NobilityConfigsApi.ConfigItem) {
        val days = cfg.getDurationDays()
        // Disabled until onHttpEnd re-enables it, so repeated taps don't send overlapping
        // purchases.
        btnActivate?.isEnabled = false
        HttpRequestBuilder(this, 1).apply {
            setConfig(
                NobilityPurchaseApi().apply {
                    setLevel(cfg.getLevel())
                    // The duration is sent only when it is positive.
                    if (days > 0) {
                        setDurationDays(days)
                    }
                }
            )
            request(object : HttpCallbackProxy<HttpData<Any>>(this@NobilityActivity) {
                override fun onHttpSuccess(data: HttpData<Any>) {
                    if (isFinishing) {
                        return
                    }
                    ToastUtils.show("开通成功")
                    // Reload rank info so the status text and button reflect the purchase.
                    requestNobilityInfo()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "开通失败")
                }

                override fun onHttpEnd(api: HttpApi) {
                    super.onHttpEnd(api)
                    btnActivate?.isEnabled = true
                }
            })
        }
    }

    private fun requestNobilityInfo() {
        HttpRequestImpl(this, 1).apply {
            setConfig(NobilityInfoApi())
            request(object : HttpCallbackProxy<HttpData<NobilityInfoApi.Bean>>(this@NobilityActivity) {
                override fun onHttpSuccess(data: HttpData<NobilityInfoApi.Bean>) {
                    if (isFinishing) {
                        return
                    }
                    applyNobilityInfoToStatus(data.data)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "获取贵族信息失败")
                    // A failed info request is shown the same way as a rank that is not opened.
                    currentActiveNobilityLevel = 0
                    currentNobilityExpired = false
                    tvStatus?.text = "当前爵位未开通"
                    updateActivateButtonForPosition(viewPager?.currentItem ?: 0)
                }
            })
        }
    }

    override fun onTitleClick(titleBar: TitleBar) {}

    override fun onRightClick(titleBar: TitleBar) {}

    companion object
}
