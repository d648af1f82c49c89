/*
 * Shows a guild's profile header and a grid of guild shortcuts, and the shortcut set depends on
 * whether the current user owns the guild. initData reads the launch extras into mutable fields
 * for role, guild ID, family ID, owner ID and commission. With a positive guild ID it builds the
 * shortcuts and requests the guild detail; otherwise it fills the header with fixed literal texts.
 * A successful response goes through bindGuildDetail, which overwrites the IDs and role and
 * rebuilds the shortcuts; a failure or an empty body falls back to applyIntentPreviewUi, which
 * rebuilds the header from the extras. Shortcut taps reach onActionSelected, and the terminate
 * shortcut asks for confirmation before submitGuildExitApply sends the exit request.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.guild.GuildContractTerminateApi
import com.syvonor.liveApp.http.api.guild.GuildDetailApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.syvonor.liveApp.ui.adapter.GuildQuickAction
import com.syvonor.liveApp.ui.adapter.GuildQuickActionAdapter
import com.syvonor.liveApp.ui.dialog.common.MessageDialog
import app.media.GridSpacingDecoration
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import app.util3.DeviceHelper

/**
 * 我的公会：按公会 ID 请求公会详情，失败时用入口参数兜底展示；无公会 ID 时展示示例数据。
 */
class MyGuildCenterActivity : AppActivity() {

    /**
     * Extra keys are read by initData and applyIntentPreviewUi. onActionSelected writes the same
     * "extra_guild_id" text as a literal for the target screens rather than using EXTRA_GUILD_ID.
     */
    companion object {
        private const val EXTRA_GUILD_ID = "extra_guild_id"
        private const val EXTRA_FAMILY_ID = "extra_family_id"
        private const val EXTRA_GUILD_NAME = "extra_guild_name"
        private const val EXTRA_GUILD_LOGO = "extra_guild_logo"
        private const val EXTRA_GUILD_ROLE = "extra_guild_role"
        private const val EXTRA_GUILD_COMMISSION = "extra_guild_commission"
        private const val EXTRA_GUILD_MEMBER_COUNT = "extra_guild_member_count"
        private const val EXTRA_GUILD_LEVEL = "extra_guild_level"
        private const val EXTRA_GUILD_OWNER_ID = "extra_guild_owner_id"

        /**
         * Role codes are compared with the launch extra and with the server's getMyRole value;
         * formatRoleLabel labels any other value as a member.
         */
        const val ROLE_MEMBER = 0
        const val ROLE_ADMIN = 1
        const val ROLE_LEADER = 2

        /**
         * Static handler that only shows a toast; initView attaches it to the owner-words text.
         */
        @JvmStatic
        fun onOwnerWordsClick(v: View) {
            ToastUtils.show("编辑房主的话")
        }
    }

    /**
     * Each view is looked up lazily and may be null; every use goes through ?., so a view missing
     * from the layout is simply not updated.
     */
    private val ivBanner: ImageView? by lazy { findViewById(R.id.iv_guild_banner) }
    private val tvGuildName: TextView? by lazy { findViewById(R.id.tv_guild_name) }
    private val tvGuildOwner: TextView? by lazy { findViewById(R.id.tv_guild_owner) }
    private val tvGuildId: TextView? by lazy { findViewById(R.id.tv_guild_id) }
    private val ivCopy: ImageView? by lazy { findViewById(R.id.iv_guild_copy) }
    private val rvGuildQuickActions: RecyclerView? by lazy { findViewById(R.id.rv_guild_quick_actions) }
    private val tvOwnerWords: TextView? by lazy { findViewById(R.id.tv_owner_words) }
    private val tvCommission: TextView? by lazy { findViewById(R.id.tv_default_commission) }
    private val tvIntro: TextView? by lazy { findViewById(R.id.tv_guild_intro) }

    /**
     * Built on first access in initView; refreshGuildQuickActions replaces its items each time the
     * role or owner information changes.
     */
    private val guildQuickActionAdapter: GuildQuickActionAdapter by lazy {
        GuildQuickActionAdapter(this, ActivityCallbackDispatcher(this, 5))
    }

    /**
     * Each branch reads currentGuildId at tap time, so it reflects whichever of bindGuildDetail,
     * applyIntentPreviewUi or applyMockGuildUi ran last. Without a positive ID, members and review
     * still open their screens with no extra, while host data, profit, sign-out review and
     * terminate only show a toast.
     */
    fun onActionSelected(action: GuildQuickAction) {
            when (action) {
                GuildQuickAction.MEMBERS -> {
                    val guildId = currentGuildId
                    if (guildId > 0L) {
                        startActivity(
                            Intent(this, MemberListActivity::class.java).apply {
                                putExtra("extra_guild_id", guildId)
                            },
                        )
                    } else {
                        startActivity(Intent(this, MemberListActivity::class.java))
                    }
                }
                GuildQuickAction.HOST_DATA -> {
                    val guildId = currentGuildId
                    if (guildId > 0L) {
                        startActivity(
                            Intent(this, AnchorDataActivity::class.java).apply {
                                putExtra("extra_guild_id", guildId)
                                putExtra("extra_period", 1)
                            },
                        )
                    } else {
                        ToastUtils.show("暂无公会信息")
                    }
                }
                GuildQuickAction.PROFIT -> {
                    val guildId = currentGuildId
                    if (guildId > 0L) {
                        startActivity(
                            Intent(this, ProfitActivity::class.java).apply {
                                putExtra("extra_guild_id", guildId)
                            },
                        )
                    } else {
                        ToastUtils.show("暂无公会信息")
                    }
                }
                GuildQuickAction.REVIEW -> {
                    // The family ID falls back to the guild ID when it is not positive. For
                    // example, family 0 and guild 88 send 88 as extra_family_id; if both are 0,
                    // the screen opens with no extra.
                    val familyId = currentFamilyId.takeIf { it > 0L } ?: currentGuildId
                    if (familyId > 0L) {
                        startActivity(
                            Intent(this, ContractReviewActivity::class.java).apply {
                                putExtra("extra_family_id", familyId)
                            },
                        )
                    } else {
                        startActivity(Intent(this, ContractReviewActivity::class.java))
                    }
                }
                GuildQuickAction.SIGNOUT_REVIEW -> {
                    val guildId = currentGuildId
                    if (guildId > 0L) {
                        startActivity(
                            Intent(this, SignoutReviewActivity::class.java).apply {
                                putExtra("extra_guild_id", guildId)
                            },
                        )
                    } else {
                        ToastUtils.show("暂无公会信息")
                    }
                }
                GuildQuickAction.TERMINATE -> {
                    // A positive ID is required here because submitGuildExitApply sends
                    // currentGuildId as the guild to leave.
                    if (currentGuildId <= 0L) {
                        ToastUtils.show("暂无公会信息")
                    } else {
                        MessageDialog.Builder(this).apply {
                            setTitle("解约签约")
                            setMessage("确认申请退出公会？确认后将提交审核。")
                            setListener(ExitApplyConfirmListener(this@MyGuildCenterActivity))
                            show()
                        }
                    }
                }
            }
    }

    /**
     * Starts from the launch extra. It is replaced by the server role when that role is 0 or more,
     * and by the extra again in applyIntentPreviewUi.
     */
    private var intentRole: Int = ROLE_MEMBER
    /**
     * A value of 0 means there is no usable guild. applyMockGuildUi resets it to 0, so shortcuts
     * that need an ID then show a toast.
     */
    private var currentGuildId: Long = 0L
    private var currentFamilyId: Long = 0L
    /** 公会长用户 ID；未知（<= 0）时按 [intentRole] 是否为 [ROLE_LEADER] 判断 */
    private var guildOwnerId: Long = 0L

    /**
     * Comes only from the launch extra and never from the detail response; bindGuildDetail just
     * displays it.
     */
    private var guildCommission: String = "0%"

    override fun getLayoutId(): Int = R.layout.activity_my_guild_center

    override fun initView() {
        ivCopy?.setOnClickListener { copyGuildIdOnClick(it) }
        // The shortcut grid has four columns.
        rvGuildQuickActions?.layoutManager = GridLayoutManager(this, 4)
        rvGuildQuickActions?.adapter = guildQuickActionAdapter
        rvGuildQuickActions?.isNestedScrollingEnabled = false
        // Spacing is added only when no decoration exists yet, so running initView again does not
        // stack the gaps.
        if ((rvGuildQuickActions?.itemDecorationCount ?: 0) == 0) {
            rvGuildQuickActions?.addItemDecoration(
                GridSpacingDecoration(DeviceHelper.dpToPx(this, this, 20).toInt()),
            )
        }
        tvOwnerWords?.setOnClickListener { onOwnerWordsClick(it) }
    }

    /**
     * All extras are stored before branching, so isGuildOwner already sees the intent role and
     * owner ID when the shortcuts are first built, before the detail request returns.
     */
    override fun initData() {
        intentRole = intent.getIntExtra(EXTRA_GUILD_ROLE, ROLE_MEMBER)
        val guildId = intent.getLongExtra(EXTRA_GUILD_ID, 0L)
        guildCommission = intent.getStringExtra(EXTRA_GUILD_COMMISSION) ?: "0%"
        currentGuildId = guildId
        currentFamilyId = intent.getLongExtra(EXTRA_FAMILY_ID, 0L)
        guildOwnerId = intent.getLongExtra(EXTRA_GUILD_OWNER_ID, 0L)
        if (guildId > 0L) {
            refreshGuildQuickActions()
            requestGuildDetail(guildId)
        } else {
            applyMockGuildUi()
        }
    }

    override fun onTitleClick(titleBar: TitleBar) {}

    override fun onRightClick(titleBar: TitleBar) {}

    /**
     * Copies the text currently shown, not currentGuildId, so the copied value follows whichever
     * path last filled the header, including empty text.
     */
    private fun copyGuildIdOnClick(v: View) {
        val id = tvGuildId?.text?.toString() ?: return
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("guild_id", id))
        ToastUtils.show("公会ID已复制")
    }

    /**
     * The two IDs are compared only when both are known. For example, self 42 and owner 42 gives
     * true. If the owner ID is 0 or no cached user exists, selfId is 0 and the result falls back
     * to intentRole == ROLE_LEADER.
     */
    private fun isGuildOwner(): Boolean {
        val selfId = UserInfoCache.loadUserInfo()?.id?.toLong() ?: 0L
        if (guildOwnerId > 0L && selfId > 0L) {
            return selfId == guildOwnerId
        }
        return intentRole == ROLE_LEADER
    }

    private fun refreshGuildQuickActions() {
        // Owners get five management shortcuts; everyone else gets members and terminate.
        val actions = if (isGuildOwner()) {
            arrayListOf(
                GuildQuickAction.MEMBERS,
                GuildQuickAction.HOST_DATA,
                GuildQuickAction.PROFIT,
                GuildQuickAction.REVIEW,
                GuildQuickAction.SIGNOUT_REVIEW,
            )
        } else {
            arrayListOf(
                GuildQuickAction.MEMBERS,
                GuildQuickAction.TERMINATE,
            )
        }
        guildQuickActionAdapter.setData(actions)
    }

    private fun requestGuildDetail(guildId: Long) {
        HttpRequestImpl(this, 1).apply {
            setConfig(GuildDetailApi(guildId))
            request(object : HttpCallbackProxy<HttpData<GuildDetailApi.Bean>>(this@MyGuildCenterActivity) {
                // super.onHttpFail runs before the finishing check. After that, the fallback
                // header is built only while the activity is still open.
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isFinishing) return
                    ToastUtils.show(throwable.message ?: "加载公会详情失败")
                    applyIntentPreviewUi()
                }

                override fun onHttpSuccess(data: HttpData<GuildDetailApi.Bean>) {
                    // A response that arrives after the activity starts finishing is ignored, so
                    // no views of a closing screen are updated.
                    if (isFinishing) return
                    val bean = data.data
                    // A success with a null body is treated like a failure: it shows a toast and
                    // then the extras-based header.
                    if (bean == null) {
                        ToastUtils.show("公会不存在")
                        applyIntentPreviewUi()
                        return
                    }
                    bindGuildDetail(bean)
                }
            })
        }
    }

    /**
     * IDs and owner ID are updated first, and the server role is applied last, so the closing
     * refreshGuildQuickActions reflects the response rather than the extras.
     */
    private fun bindGuildDetail(bean: GuildDetailApi.Bean) {
        tvGuildName?.text = (bean.getName().ifEmpty { getString(R.string.my_guild_default_name) })
        currentGuildId = bean.getResolvedGuildId()
        currentFamilyId = bean.getResolvedFamilyId()
        // A non-positive owner ID from the server keeps the value taken from the launch extra.
        guildOwnerId = bean.getOwnerId().takeIf { it > 0L } ?: guildOwnerId
        // The ID text is left blank when the resolved guild ID is not positive.
        tvGuildId?.text = if (currentGuildId > 0L) currentGuildId.toString() else ""

        val logo = bean.getLogo()
        val banner = ivBanner
        // An empty logo skips loading, so the banner keeps whatever it showed before. Both the
        // placeholder and the error image use the launcher icon.
        if (banner != null && !logo.isNullOrEmpty()) {
            Glide.with(this)
                .load(logo)
                .placeholder(R.mipmap.launcher_ic)
                .error(R.mipmap.launcher_ic)
                .into(banner)
        }

        val leaderName = bean.getLeaderName()
        // The leader's name is preferred. Without it, the role label uses the server role if it is
        // 0 or more, else intentRole. For example, an empty name, role -1 and intentRole 1 show
        // the admin label.
        tvGuildOwner?.text = if (leaderName.isNotEmpty()) {
            getString(R.string.my_guild_leader_prefix_fmt, leaderName)
        } else {
            formatRoleLabel(bean.getMyRole().takeIf { it >= 0 } ?: intentRole)
        }

        // When the description is empty, the member count and level are joined with " · ". Only
        // positive values are included: count 30 with level 0 shows only the members part, and
        // both zero leave the intro empty.
        val descText = bean.getDescription().ifEmpty {
            listOfNotNull(
                bean.getMemberCount().takeIf { it > 0 }?.let { getString(R.string.my_guild_intro_members_fmt, it) },
                bean.getLevel().takeIf { it > 0 }?.let { getString(R.string.my_guild_intro_level_fmt, it) },
            ).joinToString(" · ")
        }
        tvIntro?.text = descText
        tvCommission?.text = guildCommission
        tvOwnerWords?.text = bean.getOwnerWords().ifEmpty {
            getString(R.string.my_guild_owner_words_empty)
        }
        // A negative server role counts as unknown and leaves intentRole unchanged.
        if (bean.getMyRole() >= 0) {
            intentRole = bean.getMyRole()
        }
        refreshGuildQuickActions()
    }

    /**
     * Any role code other than leader or admin gets the member label.
     */
    private fun formatRoleLabel(role: Int): String {
        val labelRes = when (role) {
            ROLE_LEADER -> R.string.guild_role_leader
            ROLE_ADMIN -> R.string.guild_role_admin
            else -> R.string.guild_role_member
        }
        return getString(R.string.my_guild_role_prefix_fmt, getString(labelRes))
    }

    /**
     * Rereads the extras instead of the fields. It leaves the family ID, commission and
     * owner-words text as they were.
     */
    private fun applyIntentPreviewUi() {
        val guildId = intent.getLongExtra(EXTRA_GUILD_ID, 0L)
        val guildName = intent.getStringExtra(EXTRA_GUILD_NAME)?.trim().orEmpty()
        val guildLogo = intent.getStringExtra(EXTRA_GUILD_LOGO)?.trim().orEmpty()
        val role = intent.getIntExtra(EXTRA_GUILD_ROLE, ROLE_MEMBER)
        val memberCount = intent.getIntExtra(EXTRA_GUILD_MEMBER_COUNT, 0)
        val level = intent.getIntExtra(EXTRA_GUILD_LEVEL, 0)
        // With neither a positive ID nor a name there is nothing to show, so the fixed literal
        // texts are used instead.
        if (guildId <= 0L && guildName.isEmpty()) {
            applyMockGuildUi()
            return
        }
        currentGuildId = guildId
        guildOwnerId = intent.getLongExtra(EXTRA_GUILD_OWNER_ID, 0L)
        tvGuildName?.text = guildName.ifEmpty { getString(R.string.my_guild_default_name) }
        tvGuildId?.text = if (guildId > 0L) guildId.toString() else ""
        tvGuildOwner?.text = formatRoleLabel(role)
        if (guildLogo.isNotEmpty()) {
            ivBanner?.let { banner ->
                Glide.with(this)
                    .load(guildLogo)
                    .placeholder(R.mipmap.launcher_ic)
                    .into(banner)
            }
        }

        // Same intro rule as bindGuildDetail: positive count and level are joined with " · ", and
        // the text is empty when both are zero.
        val introParts = mutableListOf<String>()
        if (memberCount > 0) {
            introParts.add(getString(R.string.my_guild_intro_members_fmt, memberCount))
        }
        if (level > 0) {
            introParts.add(getString(R.string.my_guild_intro_level_fmt, level))
        }
        tvIntro?.text = introParts.joinToString(" · ")
        // The role from the extras replaces any earlier value before the shortcuts are rebuilt.
        intentRole = role
        refreshGuildQuickActions()
    }

    /**
     * The header texts are fixed literals. Because currentGuildId is set to 0, shortcuts that need
     * an ID show a toast, while the shortcut set still follows isGuildOwner.
     */
    private fun applyMockGuildUi() {
        currentGuildId = 0L
        tvGuildName?.text = "星光公会"
        tvGuildOwner?.text = "房主: 小鹿"
        tvGuildId?.text = "123456"
        tvOwnerWords?.text = "阿木的话"
        tvCommission?.text = "1%"
        tvIntro?.text =
            "公会简介文案说明,公会简介文案说明公会简介文案说明明公会简介文案说明"
        refreshGuildQuickActions()
    }

    /** 申请解约：由确认弹窗回调触发 */
    internal fun submitGuildExitApply() {
        // Sends currentGuildId as it is at confirm time. Failure shows the error message, or a
        // default if there is none.
        HttpRequestBuilder(this, 1)
            .apply {
                setConfig(GuildContractTerminateApi().apply {
                    setGuildId(currentGuildId)
                    resetReason()
                })
                request(object : HttpCallbackProxy<HttpData<Any>>(this@MyGuildCenterActivity) {
                    override fun onHttpFail(throwable: Throwable) {
                        super.onHttpFail(throwable)
                        if (isFinishing) return
                        ToastUtils.show(throwable.message ?: "提交失败")
                    }

                    override fun onHttpSuccess(data: HttpData<Any>) {
                        if (isFinishing) return
                        // The server's message is trimmed; if it is blank, a default confirmation
                        // text is shown instead.
                        ToastUtils.show(data.msg.trim().ifEmpty { "申请已提交" })
                    }
                })
            }
    }
}
