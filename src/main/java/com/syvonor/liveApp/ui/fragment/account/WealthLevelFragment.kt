/*
 * Shows the signed-in user's wealth level. The name and avatar come from the local user cache,
 * while two requests fetch the user's level and experience and the table of level thresholds.
 * Either response may arrive first, so each one stores its result in a field and calls the shared
 * refresh methods. The level text needs only the user level, but the progress bar is drawn only
 * once both the user level and a non-empty threshold list are present.
 */
package com.syvonor.liveApp.ui.fragment.account

import app.ui.action.ToastUtils
import com.syvonor.liveApp.ui.adapter.LevelRuleAdapter
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.lazyItemView
import com.bumptech.glide.Glide
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.UserInfoApi
import com.syvonor.liveApp.http.api.UserLevelApi
import com.syvonor.liveApp.http.api.UserLevelsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.account.LevelCenterActivity
import imageloader.GlideRequestBuilder
import app.live.request.BaseRequest
import app.live.request.HttpRequestImpl

class WealthLevelFragment : AppFragment<LevelCenterActivity?>() {

    companion object {
        /**
         * Levels are clamped to 1..100. At 100 the sub-tip is hidden and the bar is drawn full.
         */
        private const val MAX_LEVEL = 100
    }

    private val ivAvatar: ImageView? by lazyItemView(R.id.iv_level_avatar)
    private val tvName: TextView? by lazyItemView(R.id.tv_level_name)
    private val tvProgressTip: TextView? by lazyItemView(R.id.tv_level_progress_tip)
    private val tvProgressSubTip: TextView? by lazyItemView(R.id.tv_level_sub_tip)
    private val pbLevelProgress: ProgressBar? by lazyItemView(R.id.pb_level_progress)
    private val rvRules: RecyclerView? by lazyItemView(R.id.rv_level_rules)

    private val ruleAdapter by lazy { LevelRuleAdapter(requireContext()) }
    /**
     * Threshold table from the levels request. It stays empty until that request succeeds, and no
     * progress is drawn while it is empty.
     */
    private var levelConfigs: List<UserLevelsApi.LevelItem> = emptyList()
    /** 用户等级接口返回，可能早于等级列表 */
    private var pendingUserLevel: UserLevelApi.Bean? = null

    /**
     * Finds the threshold by levelId. Returns null for a level of 0 or below, or for an id not in
     * the table, such as the level above the last configured one.
     */
    private fun levelUpExpForLevel(level: Int): Long? {
        if (level <= 0) return null
        return levelConfigs.firstOrNull { it.levelId == level }?.levelUpExp
    }

    private fun applyUserLevelTextUi(level: Int, nextLevelExp: Long, currentExp: Long) {
        val safeLevel = level.coerceIn(1, MAX_LEVEL)
        tvProgressTip?.text = "Lv.$safeLevel"
        if (safeLevel >= MAX_LEVEL) {
            tvProgressSubTip?.visibility = View.GONE
            tvProgressSubTip?.text = ""
        } else {
            // The remainder is floored at 0. For example, nextLevelExp 500 and currentExp 320 read
            // "180"; a currentExp of 600 would read 0.
            val remainExp = (nextLevelExp - currentExp).coerceAtLeast(0L)
            tvProgressSubTip?.visibility = View.VISIBLE
            tvProgressSubTip?.text = "距Lv.${safeLevel + 1}还差${remainExp}经验"
        }
    }

    /**
     * The bar spans from the threshold of displayLevel to that of the next level. A missing start
     * counts as 0, and a missing or non-increasing end leaves the bar empty out of 100.
     */
    private fun applyLevelProgress(currentExp: Long, displayLevel: Int) {
        val bar = pbLevelProgress ?: return
        if (displayLevel >= MAX_LEVEL) {
            bar.max = MAX_LEVEL
            bar.progress = MAX_LEVEL
            return
        }
        val levelStart = levelUpExpForLevel(displayLevel) ?: 0L
        val levelEnd = levelUpExpForLevel(displayLevel + 1)
        if (levelEnd == null || levelEnd <= levelStart) {
            bar.max = MAX_LEVEL
            bar.progress = 0
            return
        }
        val span = (levelEnd - levelStart).coerceAtLeast(1L)
        // For example, thresholds 1000 and 3000 with currentExp 1500 give a span of 2000 and a
        // gain of 500, so the bar max is 2000 and progress is 500. Experience below the start
        // shows empty; experience above the end shows full.
        val gained = (currentExp - levelStart).coerceIn(0L, span)
        if (span > Int.MAX_VALUE.toLong()) {
            // 经验区间过大，改用比例映射到 0..100
            bar.max = MAX_LEVEL
            bar.progress = ((gained * MAX_LEVEL) / span).toInt().coerceIn(0, MAX_LEVEL)
        } else {
            bar.max = span.toInt()
            bar.progress = gained.toInt()
        }
    }

    /**
     * Called from both success callbacks, so whichever response lands second draws the bar.
     */
    private fun refreshLevelProgressUi() {
        val userLevel = pendingUserLevel ?: return
        if (levelConfigs.isEmpty()) return
        val safeLevel = userLevel.level.coerceIn(1, MAX_LEVEL)
        applyLevelProgress(userLevel.currentExp, safeLevel)
    }

    private fun refreshUserLevelTextUi() {
        val u = pendingUserLevel ?: return
        applyUserLevelTextUi(u.level, u.nextLevelExp, u.currentExp)
    }

    private fun requestUserLevel() {
        val httpRequest: BaseRequest = HttpRequestImpl(this, 1)
        httpRequest.api(UserLevelApi())
        httpRequest.request(object : HttpCallbackProxy<HttpData<UserLevelApi.Bean>>(this) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                // The callback can run after the fragment is detached, so views are left untouched
                // then.
                if (!isAdded) return
                pendingUserLevel = null
                // The fallback reads Lv.1 with 0 remaining. With currentExp 0 the gain clamps to
                // 0, so the bar shows no progress.
                applyUserLevelTextUi(1, 0L, 0L)
                applyLevelProgress(0L, 1)
            }

            override fun onHttpSuccess(data: HttpData<UserLevelApi.Bean>) {
                if (!isAdded) return
                // A success with null data keeps whatever state was already shown.
                val bean = data.data ?: return
                pendingUserLevel = bean
                refreshUserLevelTextUi()
                refreshLevelProgressUi()
            }
        })
    }

    private fun requestUserLevels() {
        val httpRequest: BaseRequest = HttpRequestImpl(this, 1)
        httpRequest.api(UserLevelsApi())
        httpRequest.request(object : HttpCallbackProxy<HttpData<UserLevelsApi.Bean>>(this) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (!isAdded) return
                // The previous threshold table is kept, so if it never loaded, the bar is never
                // drawn.
                ToastUtils.show(throwable.message ?: "获取财富等级失败")
            }

            override fun onHttpSuccess(data: HttpData<UserLevelsApi.Bean>) {
                if (!isAdded) return
                val bean = data.data ?: return
                levelConfigs = bean.levels
                ruleAdapter.setData(levelConfigs.toMutableList<Any>())
                refreshLevelProgressUi()
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.fragment_wealth_level

    override fun initView() {
        rvRules?.layoutManager = LinearLayoutManager(requireContext())
        rvRules?.adapter = ruleAdapter
    }

    override fun initData() {
        val user: UserInfoApi.Bean? = UserInfoCache.loadUserInfo()
        // A blank or missing nickname both fall back to the default name.
        tvName?.text = user?.nickname?.ifBlank { "用户" } ?: "用户"
        ivAvatar?.let { imageView ->
            (Glide.with(this) as GlideRequestBuilder)
                .load(user?.avatar)
                .placeholder(R.mipmap.launcher_ic)
                .error(R.mipmap.launcher_ic)
                .into(imageView)
        }
        // The two requests are not ordered; pendingUserLevel covers the case where the user level
        // returns before the thresholds.
        requestUserLevel()
        requestUserLevels()
    }

}
