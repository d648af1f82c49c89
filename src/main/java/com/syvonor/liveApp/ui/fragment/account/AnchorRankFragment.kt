/*
 * Fills in the current user's name and avatar from the local user cache, then sends two
 * independent requests: one for the star level and one for the tier rule list. The star result
 * goes through the two `applyAnchorLevelUi` overloads. These clamp the level, choose the title
 * text, and show or hide the progress sub-tip. If the star request fails, the page falls back to
 * level 1 with zero points, which hides the sub-tip. The rule list is written into `ruleAdapter`,
 * which `initView` attaches to the RecyclerView; a failure there only shows a toast. Both
 * callbacks return early once the fragment is no longer added.
 */
package com.syvonor.liveApp.ui.fragment.account

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.request.BaseRequest
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import binding.lazyItemView
import com.bumptech.glide.Glide
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.AnchorStarApi
import com.syvonor.liveApp.http.api.AnchorStarConfigsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.account.LevelCenterActivity
import com.syvonor.liveApp.ui.adapter.LevelRuleAdapter
import imageloader.GlideRequestBuilder

/**
 * ## 文件功能
 * 主播等级页：展示当前用户昵称与头像、主播星级与离下一星所需积分，并列出段位规则。
 *
 * ## 接口与页面
 * 对应 `fragment_anchor_rank.xml`。依赖 [AnchorStarApi]、[AnchorStarConfigsApi] 与本地缓存的用户信息。
 */
class AnchorRankFragment : AppFragment<LevelCenterActivity>() {

    companion object {
        /** 主播最高星级。 */
        private const val MAX_STAR_LEVEL = 10
    }

    private val ivAvatar: ImageView? by lazyItemView(R.id.iv_level_avatar)
    private val tvName: TextView? by lazyItemView(R.id.tv_level_name)
    private val tvProgressTip: TextView? by lazyItemView(R.id.tv_level_progress_tip)
    private val tvProgressSubTip: TextView? by lazyItemView(R.id.tv_level_sub_tip)
    private val rvRules: RecyclerView? by lazyItemView(R.id.rv_level_rules)

    /**
     * The adapter is created on first access through requireContext, so that first access must
     * happen while the fragment is attached. The isAdded checks in the callbacks keep late
     * responses away from it.
     */
    private val ruleAdapter: LevelRuleAdapter by lazy { LevelRuleAdapter(requireContext()) }

    /**
     * 返回主播等级页布局资源。
     *
     * @return `R.layout.fragment_anchor_rank`
     */
    override fun getLayoutId() = R.layout.fragment_anchor_rank

    /**
     * 初始化昵称与头像，并拉取主播星级与段位规则。
     */
    override fun initData() {
        val user = UserInfoCache.loadUserInfo()
        // A null user, a null nickname or a blank nickname all show the fixed fallback name.
        tvName?.text = user?.nickname?.takeIf { it.isNotBlank() } ?: "用户"
        ivAvatar?.let {
            (Glide.with(this) as GlideRequestBuilder).load(user?.avatar).placeholder(R.mipmap.launcher_ic).error(R.mipmap.launcher_ic).into(it)
        }
        // The two requests update separate views, so the order in which their responses arrive
        // does not change the final page.
        requestAnchorLevel()
        requestAnchorLevels()
    }

    private fun requestAnchorLevel() {
        val httpRequest: BaseRequest = HttpRequestImpl(this, 1)
        httpRequest.api(AnchorStarApi())
        httpRequest.request(object : HttpCallbackProxy<HttpData<AnchorStarApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<AnchorStarApi.Bean>) {
                if (!isAdded) return
                val bean = data.data ?: return
                applyAnchorLevelUi(bean)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (!isAdded) return
                // With these defaults needForNext is 0. The gap then becomes 0, so the sub-tip is
                // hidden and only the title is shown.
                applyAnchorLevelUi(1, "1星主播", 0L, 0L)
            }
        })
    }

    private fun requestAnchorLevels() {
        val httpRequest: BaseRequest = HttpRequestImpl(this, 1)
        httpRequest.api(AnchorStarConfigsApi())
        httpRequest.request(object : HttpCallbackProxy<HttpData<AnchorStarConfigsApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<AnchorStarConfigsApi.Bean>) {
                if (!isAdded) return
                val bean = data.data ?: return
                // The rule items go straight to the adapter. A null data payload leaves the
                // earlier rules in place.
                ruleAdapter.setData(bean.getItems())
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (!isAdded) return
                ToastUtils.show(throwable.message ?: "获取主播段位失败")
            }
        })
    }

    /**
     * 初始化段位说明区域的 [RecyclerView] 与 [LevelRuleAdapter]，数据由 [requestAnchorLevels] 的回调写入。
     */
    override fun initView() {
        rvRules?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@AnchorRankFragment.ruleAdapter
        }
    }

    private fun applyAnchorLevelUi(bean: AnchorStarApi.Bean) {
        // Forwards the response fields unchanged; all clamping and fallback logic lives in the
        // overload below.
        applyAnchorLevelUi(bean.starLevel, bean.levelTitle, bean.wealthToNextLevel, bean.keepWealth)
    }

    /**
     * 将主播星级与积分进度写入页面。
     *
     * @param starLevel Int：星级，钳位至 [1, [MAX_STAR_LEVEL]]。
     * @param displayName String：段位名称，为空白时按星级生成如「1星主播」，满级为「超级主播」。
     * @param needForNext Long：距下一星级所需积分，非正或满级时隐藏提示文案。
     * @param keepWealth Long：保级所需积分，负数按 0 显示。
     */
    private fun applyAnchorLevelUi(starLevel: Int, displayName: String, needForNext: Long, keepWealth: Long) {
        // Out-of-range levels are pulled into range. For example, 0 becomes 1 and 15 becomes 10,
        // so the title and the max-level check below never see other values.
        val clamped = starLevel.coerceIn(1, MAX_STAR_LEVEL)
        // The generated title applies only when the server title is blank. For example, a clamped
        // level of 3 gives "3星主播", while level 10 gives "超级主播".
        tvProgressTip?.text = displayName.ifBlank {
            if (clamped >= MAX_STAR_LEVEL) "超级主播" else "${clamped}星主播"
        }
        val gap = needForNext.coerceAtLeast(0L)
        // At the maximum level the sub-tip is hidden even if needForNext is positive. Its text is
        // cleared so that text from an earlier call does not remain.
        if (clamped >= MAX_STAR_LEVEL || gap <= 0L) {
            tvProgressSubTip?.visibility = View.GONE
            tvProgressSubTip?.text = ""
            return
        }
        val keep = keepWealth.coerceAtLeast(0L)
        tvProgressSubTip?.visibility = View.VISIBLE
        // For example, needForNext 120 and keepWealth -5 produce "距下一星级还差120积分，保级需0积分".
        tvProgressSubTip?.text =
            buildString {
                append("距下一星级还差")
                append(gap)
                append("积分，保级需")
                append(keep)
                append("积分")
            }
    }
}
