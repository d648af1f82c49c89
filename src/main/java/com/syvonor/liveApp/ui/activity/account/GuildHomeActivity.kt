/*
 * Shows a guild's home page for a guild id passed in the launching intent. initData checks the id,
 * then starts two independent requests: one for the guild's details and one for the first page of
 * its members. Each request fills its own views when it returns. The id is kept in guildId, which
 * initData sets before either request or the sign dialog reads it. Most callbacks return early
 * once the activity is finishing, so finished screens get no toasts or view updates.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import binding.bindView
import com.bumptech.glide.Glide
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.guild.GuildDetailApi
import com.syvonor.liveApp.http.api.guild.GuildJoinApi
import com.syvonor.liveApp.http.api.guild.GuildMembersApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.GuildMembersAdapter
import com.syvonor.liveApp.ui.dialog.ApplyGuildDialog
import com.syvonor.liveApp.ui.dialog.InputConfirmListener
import imageloader.GlideRequestBuilder
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

/** 公会主页：头图、简介、签约主播列表。 */
class GuildHomeActivity : AppActivity() {

    /**
     * Zero means unset. initData replaces it with the intent extra, and any value not above zero
     * closes the activity before any request starts.
     */
    private var guildId: Long = 0L

    /**
     * Each view is a nullable delegate read through safe calls, so a view that is absent just
     * skips its update.
     */
    private val ivBanner: ImageView? by bindView(R.id.iv_guild_banner)
    private val tvGuildName: TextView? by bindView(R.id.tv_guild_name)
    private val tvGuildOwner: TextView? by bindView(R.id.tv_guild_owner)
    private val tvGuildId: TextView? by bindView(R.id.tv_guild_id)
    private val ivCopy: ImageView? by bindView(R.id.iv_guild_copy)
    private val tvIntro: TextView? by bindView(R.id.tv_guild_intro)
    private val tvSignedTitle: TextView? by bindView(R.id.tv_signed_anchors_title)
    private val recyclerView: RecyclerView? by bindView(R.id.rv_signed_anchors)
    private val tvSignContract: TextView? by bindView(R.id.tv_sign_contract)

    /**
     * Lazy, so the adapter is built on its first use in initView.
     */
    private val adapter by lazy { GuildMembersAdapter(this) }

    override fun getLayoutId(): Int = R.layout.activity_guild_home

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        recyclerView?.adapter = adapter
        ivCopy?.setOnClickListener {
            // Copies the id text as currently shown, which is the layout's own text until
            // bindGuildDetail sets it. A null view or null text copies nothing.
            val id = tvGuildId?.text?.toString() ?: return@setOnClickListener
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("guild_id", id))
            ToastUtils.show("公会ID已复制")
        }
        tvSignContract?.setOnClickListener { showSignContractDialog() }
    }

    override fun initData() {
        // A missing extra falls back to 0, which the check below rejects.
        guildId = intent.getLongExtra(EXTRA_GUILD_ID, 0L)
        if (guildId <= 0L) {
            ToastUtils.show("无效的公会")
            finish()
            return
        }
        // The two requests are independent and may finish in either order, since neither writes
        // views the other reads.
        requestGuildDetail()
        requestGuildMembers()
    }

    private fun requestGuildDetail() {
        val httpRequest = HttpRequestImpl(this, 1)
        httpRequest.setConfig(GuildDetailApi(guildId))
        httpRequest.request(object : HttpCallbackProxy<HttpData<GuildDetailApi.Bean>>(this) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (isFinishing) return
                ToastUtils.show(throwable.message ?: "加载公会信息失败")
            }

            override fun onHttpSuccess(data: HttpData<GuildDetailApi.Bean>) {
                if (isFinishing) return
                val bean = data.data
                // A success with no data counts as a missing guild, and every detail view keeps
                // the text it already had.
                if (bean == null) {
                    ToastUtils.show("公会不存在")
                    return
                }
                bindGuildDetail(bean)
            }
        })
    }

    private fun bindGuildDetail(bean: GuildDetailApi.Bean) {
        tvGuildName?.text = bean.getName().ifEmpty { getString(R.string.my_guild_default_name) }

        // Prefers the server's id when it is positive, else the requested one. For example, a
        // resolved id of 0 with guildId 42 shows "42".
        val displayId = bean.getResolvedGuildId().takeIf { it > 0L } ?: guildId
        tvGuildId?.text = displayId.toString()

        val bannerUrl = bean.getLogo()
        // With no URL the launcher icon is set directly and no image load starts. The same icon is
        // also the placeholder and the error image.
        ivBanner?.let { banner ->
            if (!bannerUrl.isNullOrEmpty()) {
                (Glide.with(this) as GlideRequestBuilder)
                    .load(bannerUrl)
                    .placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic)
                    .into(banner)
            } else {
                banner.setImageResource(R.mipmap.launcher_ic)
            }
        }

        val leader = bean.getLeaderName()
        tvGuildOwner?.text = if (leader.isNotEmpty()) {
            getString(R.string.my_guild_leader_prefix_fmt, leader)
        } else {
            getString(R.string.guild_home_owner_placeholder)
        }

        // The description wins when it is not empty. Otherwise 12 members at level 0 gives only
        // the members text, while 12 members at level 3 gives both texts joined by " · ". When
        // both are 0, the empty-intro string is shown.
        tvIntro?.text = bean.getDescription().ifEmpty {
            // 无简介时拼接人数与等级，两者都没有时显示占位文案
            val parts = StringBuilder()
            if (bean.getMemberCount() > 0) {
                parts.append(getString(R.string.my_guild_intro_members_fmt, bean.getMemberCount()))
            }
            if (bean.getLevel() > 0) {
                if (parts.isNotEmpty()) parts.append(" · ")
                parts.append(getString(R.string.my_guild_intro_level_fmt, bean.getLevel()))
            }
            parts.toString().ifEmpty { getString(R.string.guild_home_intro_empty) }
        }
    }

    private fun requestGuildMembers() {
        val api = GuildMembersApi(guildId)
        // Asks only for page 1, with MEMBER_PAGE_SIZE (50) per page. No later pages are loaded
        // here.
        api.setPage(1)
        api.setPageSize(MEMBER_PAGE_SIZE)
        api.resetRole()

        val httpRequest = HttpRequestImpl(this, 1)
        httpRequest.setConfig(api)
        httpRequest.request(object : HttpCallbackProxy<HttpData<GuildMembersApi.Bean>>(this) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (isFinishing) return
                ToastUtils.show(throwable.message ?: "加载成员列表失败")
                // On failure the title count shows 0 and the adapter is given an empty list.
                tvSignedTitle?.text = getString(R.string.guild_home_signed_anchors_fmt, 0)
                adapter.setData(ArrayList())
            }

            override fun onHttpSuccess(data: HttpData<GuildMembersApi.Bean>) {
                if (isFinishing) return
                val list = data.data?.getList().orEmpty()
                // Falls back to the loaded list size when the server total is null or not
                // positive. For example, a total of 0 with 7 items shows 7, while a total of 120
                // shows 120 even though only one page is listed.
                val total = data.data?.getTotal()?.takeIf { it > 0 } ?: list.size
                tvSignedTitle?.text = getString(R.string.guild_home_signed_anchors_fmt, total)
                adapter.setData(list)
            }
        })
    }

    private fun showSignContractDialog() {
        // Stops before building the join request, which needs a positive guildId.
        if (guildId <= 0L) {
            ToastUtils.show("无效的公会")
            return
        }
        ApplyGuildDialog(this).apply {
            callback = object : InputConfirmListener {
                override fun onInputConfirmed(dialog: BaseDialog, input: String) {
                    // An empty reason shows a hint and sends no request.
                    if (input.isEmpty()) {
                        ToastUtils.show("请输入申请原因")
                        return
                    }
                    val httpRequest = HttpRequestBuilder(this@GuildHomeActivity, 1)
                    val api = GuildJoinApi(guildId)
                    api.setReason(input)
                    httpRequest.setConfig(api)
                    httpRequest.request(object : HttpCallbackProxy<HttpData<Any>>(this@GuildHomeActivity) {
                        override fun onHttpFail(throwable: Throwable) {
                            super.onHttpFail(throwable)
                            ToastUtils.show(throwable.message ?: "申请失败")
                        }

                        override fun onHttpSuccess(data: HttpData<Any>) {
                            if (isFinishing) return
                            // Shows the server's message when it is not blank, else the default
                            // text.
                            ToastUtils.show(data.msg?.takeIf { it.isNotBlank() } ?: "申请已提交等待审核中")
                        }
                    })
                }
            }
        }.show()
    }

    /**
     * Clicks on the title bar's right item and on its title do nothing.
     */
    override fun onRightClick(bar: TitleBar?) = Unit

    override fun onTitleClick(bar: TitleBar?) = Unit

    companion object {
        /**
         * Intent key under which callers must put the guild id as a Long, since initData reads it
         * with getLongExtra.
         */
        private const val EXTRA_GUILD_ID = "extra_guild_id"
        private const val MEMBER_PAGE_SIZE = 50
    }
}
