/*
 * Shows the signed-in user's own page: the profile header, follow, fan, like and comment counts,
 * wallet balances, and a grid of further entries that each open another screen or dialog. Views
 * are wired once in initView. Every onResume then fires two independent requests: one for
 * balances, and one for the user record. On success the user request caches the record, fills the
 * header, may rebuild the grid, and then chains a second request for profile counts by that user's
 * id. The guild and customer-service entries first ask the server and choose their target from the
 * reply, while the other handlers open a screen directly.
 */
package com.syvonor.liveApp.ui.fragment.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import binding.launchActivity
import binding.lazyItemView
import com.bumptech.glide.Glide
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.UserInfoApi
import com.syvonor.liveApp.http.api.UserProfileApi
import com.syvonor.liveApp.http.api.config.AppConfigApi
import com.syvonor.liveApp.http.api.guild.GuildMyApi
import com.syvonor.liveApp.http.api.payment.PaymentBalanceApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.SettingActivity
import com.syvonor.liveApp.ui.activity.account.AchievementActivity
import com.syvonor.liveApp.ui.activity.account.AgentActivity
import com.syvonor.liveApp.ui.activity.account.AnchorCenterActivity
import com.syvonor.liveApp.ui.activity.account.AuditStatusActivity
import com.syvonor.liveApp.ui.activity.account.CommentsActivity
import com.syvonor.liveApp.ui.activity.account.DressUpActivity
import com.syvonor.liveApp.ui.activity.account.ExchangeActivity
import com.syvonor.liveApp.ui.activity.account.FansActivity
import com.syvonor.liveApp.ui.activity.account.FollowListActivity
import com.syvonor.liveApp.ui.activity.account.GuildCenterActivity
import com.syvonor.liveApp.ui.activity.account.IdentityVerifyActivity
import com.syvonor.liveApp.ui.activity.account.InviteActivity
import com.syvonor.liveApp.ui.activity.account.LevelCenterActivity
import com.syvonor.liveApp.ui.activity.account.LikesActivity
import com.syvonor.liveApp.ui.activity.account.MyGuildCenterActivity
import com.syvonor.liveApp.ui.activity.account.NobilityActivity
import com.syvonor.liveApp.ui.activity.account.PersonalDataActivity
import com.syvonor.liveApp.ui.activity.account.PersonalHomeActivity
import com.syvonor.liveApp.ui.activity.account.RechargeActivity
import com.syvonor.liveApp.ui.activity.account.UserDynamicListActivity
import com.syvonor.liveApp.ui.activity.account.WalletActivity
import com.syvonor.liveApp.ui.activity.drama.LiveRankActivity
import com.syvonor.liveApp.ui.adapter.MineMenuType
import com.syvonor.liveApp.ui.adapter.MineOtherMenuAdapter
import com.syvonor.liveApp.ui.adapter.MineOtherMenuItem
import com.syvonor.liveApp.ui.dialog.common.MessageDialog
import app.ui2.ConfirmListener
import com.bumptech.glide.load.MultiTransformation
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * Hosted by HomeActivity. Click handlers live in the companion as static functions that take the
 * fragment and run against it through with(), so they can reach its private state.
 */
class MineFragment : AppFragment<HomeActivity>() {

    /**
     * Every view reference is nullable, so each use goes through a safe call and a view absent
     * from the layout is skipped rather than crashing.
     */
    private val btnCopy: View? by lazyItemView(R.id.btn_mine_copy)
    private val btnEdit: View? by lazyItemView(R.id.btn_mine_edit)
    private val llFollow: View? by lazyItemView(R.id.ll_mine_follow)
    private val llFans: View? by lazyItemView(R.id.ll_mine_fans)
    private val llLikes: View? by lazyItemView(R.id.ll_mine_likes)
    private val llComments: View? by lazyItemView(R.id.ll_mine_comments)
    private val llGuild: View? by lazyItemView(R.id.ll_mine_guild)
    private val llDress: View? by lazyItemView(R.id.ll_mine_dress)
    private val llInvite: View? by lazyItemView(R.id.ll_mine_invite)
    private val llNoble: View? by lazyItemView(R.id.ll_mine_noble)
    private val rvOtherFunctions: RecyclerView? by lazyItemView(R.id.rv_mine_other_functions)
    private val btnGroupDiamond: View? by lazyItemView(R.id.btn_group_diamond)
    private val btnGroupScore: View? by lazyItemView(R.id.btn_group_score)
    private val tvRecharge: View? by lazyItemView(R.id.tv_mine_recharge)
    private val tvExchange: View? by lazyItemView(R.id.tv_mine_exchange)
    private val ivAvatar: ImageView? by lazyItemView(R.id.iv_mine_avatar)
    private val ivUserLevel: ImageView? by lazyItemView(R.id.iv_user_level)
    private val ivAnchorLevel: ImageView? by lazyItemView(R.id.iv_anchor_level)
    private val tvName: TextView? by lazyItemView(R.id.tv_mine_name)
    private val tvUid: TextView? by lazyItemView(R.id.tv_mine_uid)
    private val tvFollowCount: TextView? by lazyItemView(R.id.tv_mine_follow_count)
    private val tvFansCount: TextView? by lazyItemView(R.id.tv_mine_fans_count)
    private val tvLikesCount: TextView? by lazyItemView(R.id.tv_mine_likes_count)
    private val tvCommentsCount: TextView? by lazyItemView(R.id.tv_mine_comments_count)
    private val tvDiamond: TextView? by lazyItemView(R.id.tv_mine_diamond)
    private val tvScore: TextView? by lazyItemView(R.id.tv_mine_score)

    /**
     * Holds the current user id as text once applyUserToUi has run. It stays empty until then,
     * which the copy handler treats as no id yet and the avatar handler uses as a fallback.
     */
    private var copyUserIdText: String = ""
    /**
     * Set in initView. refreshOtherMenuList checks isInitialized, so an agent change reported
     * before that point does not touch it.
     */
    private lateinit var otherMenuAdapter: MineOtherMenuAdapter
    /**
     * Whether the grid currently includes the agent entry. It is compared against each server
     * value, so the list is rebuilt only on a real change.
     */
    private var otherMenuShowAgent: Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView() {
        // Each clickable view receives a listener object built from this fragment and a small
        // index. The same index appears with both listener classes, so the index alone does not
        // identify an action.
        ivAvatar?.setOnClickListener(MineTabClickListener(this, 0))
        btnEdit?.setOnClickListener(MineActionClickListener(this, 6))
        btnCopy?.setOnClickListener(MineTabClickListener(this, 6))

        btnGroupDiamond?.setOnClickListener(MineActionClickListener(this, 0))
        btnGroupScore?.setOnClickListener(MineActionClickListener(this, 7))
        tvRecharge?.setOnClickListener(MineTabClickListener(this, 1))
        tvExchange?.setOnClickListener(MineActionClickListener(this, 1))

        llFollow?.setOnClickListener(MineTabClickListener(this, 2))
        llFans?.setOnClickListener(MineActionClickListener(this, 2))
        llLikes?.setOnClickListener(MineTabClickListener(this, 3))
        llComments?.setOnClickListener(MineActionClickListener(this, 3))
        llGuild?.setOnClickListener(MineTabClickListener(this, 4))
        llDress?.setOnClickListener(MineActionClickListener(this, 4))
        llInvite?.setOnClickListener(MineTabClickListener(this, 5))
        llNoble?.setOnClickListener(MineActionClickListener(this, 5))

        // The grid adapter gets a dispatcher built from this fragment and a fixed code for its
        // item clicks, and is laid out four items per row.
        val adapter = MineOtherMenuAdapter(requireContext())
        adapter.menuListener = ActivityCallbackDispatcher(this, 11)
        otherMenuAdapter = adapter
        rvOtherFunctions?.layoutManager = GridLayoutManager(requireContext(), 4)
        rvOtherFunctions?.adapter = otherMenuAdapter
        // Seeds the agent flag from the cached user, so the first grid already matches the last
        // known state before the server replies. With no cached record the flag is false.
        otherMenuShowAgent = UserInfoCache.loadUserInfo()?.isAgent == true
        refreshOtherMenuList()
    }

    override fun initData() {}

    /**
     * Runs on every return to this tab, so counts, balances and the header refresh each time the
     * page is shown, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        loadUserProfile()
        getBalance()
    }

    /**
     * Requests wallet balances with this fragment as the callback owner and writes the diamond and
     * score values as text. An empty payload leaves the previous values on screen.
     */
    private fun getBalance() {
        HttpRequestImpl(this, 1)
            .api(PaymentBalanceApi())
            .request(object : HttpCallbackProxy<HttpData<PaymentBalanceApi.Bean>>(this) {
                override fun onHttpSuccess(result: HttpData<PaymentBalanceApi.Bean>) {
                    if (result.data == null) return
                    tvDiamond?.text = result.data?.getDiamond().toString()
                    tvScore?.text = result.data?.getIncomeOrStarDiamond().toString()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // The server's error message is preferred; the fixed text is shown only when
                    // the throwable carries none.
                    ToastUtils.show(throwable.message ?: "获取余额失败")
                }
            })

    }

    /**
     * Returns without a request when no host activity is attached. On success the order matters.
     * The record is cached first, so later reads of UserInfoCache (avatar click, dynamic list) see
     * the fresh id. Then the header and grid are updated, and only then is the counts request sent
     * with that id.
     */
    private fun loadUserProfile() {
        val attachActivity = getAttachActivity() ?: return
        HttpRequestImpl(attachActivity, 1)
            .api(UserInfoApi())
            .request(object : HttpCallbackProxy<HttpData<UserInfoApi.Bean>>(attachActivity) {
                override fun onHttpSuccess(data: HttpData<UserInfoApi.Bean>) {
                    // The reply may arrive after the fragment is detached, and requireContext
                    // inside applyUserToUi would then throw, so the callback stops here.
                    if (!isAdded) return
                    val info = data.data
                    if (info == null) {
                        ToastUtils.show("获取用户信息失败")
                        return
                    }
                    UserInfoCache.saveUserInfo(info)
                    applyUserToUi(info)
                    applyAgentMenuVisibility(info.isAgent)
                    // Calls the overload that takes an id, not this method again, so there is
                    // exactly one counts request per successful user load and no loop.
                    loadUserProfile(info.id)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "获取用户信息失败")
                }
            })

    }

    /**
     * Second stage of the profile chain, reached with an id from a successful user load. It writes
     * the four counts and toggles the anchor level badge.
     */
    private fun loadUserProfile(user_id: Int) {

        HttpRequestImpl(this, 1)
            .api(UserProfileApi(user_id))
            .request(object : HttpCallbackProxy<HttpData<UserProfileApi.ProfileData>>(this) {
                override fun onHttpSuccess(result: HttpData<UserProfileApi.ProfileData>) {
                    // Counts are written only when a payload exists; an empty reply leaves the
                    // earlier counts unchanged.
                    val data = result.data ?: return
                    tvFollowCount?.text = data?.followCount?.toString().toString()
                    tvFansCount?.text = data?.fansCount?.toString().toString()
                    tvLikesCount?.text = data?.likesCount?.toString().toString()
                    tvCommentsCount?.text = data?.commentsCount?.toString().toString()
                    // A thumbnail URL that is blank or only whitespace trims to empty and hides
                    // the badge. For example, three spaces hide it, while a URL padded with spaces
                    // is trimmed and then loaded.
                    val levelThumb = data!!.anchorLevelThumb?.trim().orEmpty()
                    ivAnchorLevel?.let { levelIcon ->
                        if (levelThumb.isNotEmpty()) {
                            levelIcon.visibility = View.VISIBLE
                            Glide.with(requireContext())
                                .load(levelThumb)
                                .into(levelIcon)
                        } else {
                            // Clearing the view cancels any earlier Glide load into it. This keeps
                            // a badge from a previous refresh from reappearing after the view is
                            // hidden.
                            Glide.with(requireContext()).clear(levelIcon)
                            levelIcon.visibility = View.GONE
                        }
                    }

                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "获取主页信息失败")
                }
            })

    }

    /**
     * Fills the header from a user record and records the id text used by the copy and avatar
     * handlers. It needs the fragment attached, because each Glide call here uses requireContext.
     */
    fun applyUserToUi(info: UserInfoApi.Bean) {
        val nickname = info.nickname?.trim().orEmpty()
        // A nickname made only of spaces counts as empty and shows the fixed fallback label
        // instead.
        tvName?.text = if (nickname.isEmpty()) "未命名" else nickname

        val userId = info.id
        copyUserIdText = userId.toString()
        tvUid?.text = "ID: $userId"

        // An empty URL becomes null. Since the same icon is set as both placeholder and error
        // drawable, a user without an avatar still ends up with the default round icon.
        val avatar = info.avatar?.trim().orEmpty().takeIf { it.isNotEmpty() }
        ivAvatar?.let { avatarView ->
            Glide.with(requireContext()).load(avatar)
                .placeholder(R.drawable.avatar_placeholder_ic)
                .error(R.drawable.avatar_placeholder_ic)
                .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                .into(avatarView)
        }

        // Same rule as the anchor badge: a trimmed empty URL hides the icon and clears any earlier
        // load into it.
        val levelThumb = info.levelThumb?.trim().orEmpty()
        ivUserLevel?.let { levelIcon ->
            if (levelThumb.isNotEmpty()) {
                levelIcon.visibility = View.VISIBLE
                Glide.with(requireContext())
                    .load(levelThumb)
                    .into(levelIcon)
            } else {
                Glide.with(requireContext()).clear(levelIcon)
                levelIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Skips the rebuild when the flag already matches. For example, a cached agent who is still an
     * agent causes no adapter reset on each resume.
     */
    private fun applyAgentMenuVisibility(isAgent: Boolean) {
        if (otherMenuShowAgent == isAgent) return
        otherMenuShowAgent = isAgent
        refreshOtherMenuList()
    }

    /**
     * Builds the grid entries in a fixed order. When included, the agent entry sits between
     * achievement and dynamic list. That gives 8 items, or 9 with agent; at four per row this is
     * two full rows, or three rows with a single item on the last.
     */
    private fun buildMineOtherMenuItems(includeAgent: Boolean): List<MineOtherMenuItem> = buildList {
        add(MineOtherMenuItem(MineMenuType.ANCHOR_CENTER, R.mipmap.icon_fun_1, "主播中心"))
        add(MineOtherMenuItem(MineMenuType.IDENTITY_VERIFY, R.mipmap.icon_fun_2, "实名认证"))
        add(MineOtherMenuItem(MineMenuType.LEVEL, R.mipmap.icon_fun_3, "等级"))
        add(MineOtherMenuItem(MineMenuType.RANK, R.mipmap.icon_fun_4, "榜单"))
        add(MineOtherMenuItem(MineMenuType.ACHIEVEMENT, R.mipmap.icon_fun_5, "成就"))
        if (includeAgent) {
            add(MineOtherMenuItem(MineMenuType.AGENT, R.mipmap.icon_fun_6, "代理"))
        }
        add(MineOtherMenuItem(MineMenuType.DYNAMIC_LIST, R.mipmap.icon_fun_7, "动态列表"))
        add(MineOtherMenuItem(MineMenuType.CUSTOMER_SERVICE, R.mipmap.icon_fun_8, "客服"))
        add(MineOtherMenuItem(MineMenuType.SETTINGS, R.mipmap.icon_fun_9, "设置"))
    }

    /**
     * Each refresh replaces the adapter's whole list with a freshly built one, not a partial
     * update.
     */
    private fun refreshOtherMenuList() {
        if (!::otherMenuAdapter.isInitialized) return
        val items = buildMineOtherMenuItems(otherMenuShowAgent)
        otherMenuAdapter.setData(items.toMutableList())
    }

    /**
     * Opens the target of a tapped grid item. Most branches start a screen directly, while
     * customer service goes through a network request first.
     */
    fun onMenuClickResult(action: MineMenuType) {
        when (action) {
            MineMenuType.ANCHOR_CENTER -> {
                val context = requireContext()
                context.startActivity(Intent(context, AnchorCenterActivity::class.java))
            }
            MineMenuType.IDENTITY_VERIFY -> {
                IdentityVerifyActivity.start(requireContext())
            }
            MineMenuType.LEVEL -> {
                val context = requireContext()
                // The level screen is told to start on tab index 0 through the extra_initial_tab
                // extra.
                context.startActivity(Intent(context, LevelCenterActivity::class.java).apply {
                    putExtra("extra_initial_tab", 0)
                })
            }
            MineMenuType.RANK -> {
                startActivity(Intent(requireContext(), LiveRankActivity::class.java))
            }
            MineMenuType.ACHIEVEMENT -> {
                val context = requireContext()
                context.startActivity(Intent(context, AchievementActivity::class.java))
            }
            MineMenuType.AGENT -> {
                val context = requireContext()
                context.startActivity(Intent(context, AgentActivity::class.java))
            }
            MineMenuType.DYNAMIC_LIST -> {
                // Reads the id from the cache rather than from copyUserIdText. A missing record
                // maps to 0, and any id of 0 or below shows a toast instead of opening the list.
                val userId = UserInfoCache.loadUserInfo()?.id ?: 0
                if (userId <= 0) {
                    ToastUtils.show("请先登录")
                    return
                }
                startActivity(Intent(requireContext(), UserDynamicListActivity::class.java).apply {
                    putExtra("extra_user_id", userId)
                })
            }
            MineMenuType.CUSTOMER_SERVICE -> {
                showCustomerServiceDialog()
            }
            MineMenuType.SETTINGS -> {
                launchActivity(SettingActivity::class.java)
            }
        }
    }

    /**
     * Asks the app config for a contact number before showing the dialog. The resource fallback is
     * read up front so both callbacks can use it. A null payload, null number or blank number all
     * fall back to it, and a failed request shows the dialog with the fallback too. So while a
     * host activity exists and the fragment stays attached, the tap ends in a dialog.
     */
    private fun showCustomerServiceDialog() {
        val attachActivity = getAttachActivity() ?: return
        val fallbackQq = getString(R.string.about_service_qq_number)
        HttpRequestImpl(attachActivity, 1)
            .api(AppConfigApi())
            .request(object : HttpCallbackProxy<HttpData<AppConfigApi.Bean>>(attachActivity) {
                override fun onHttpSuccess(result: HttpData<AppConfigApi.Bean>) {
                    if (!isAdded) return
                    val serviceQq = result.data?.getContactQq()?.takeIf { it.isNotBlank() } ?: fallbackQq
                    showCustomerServiceDialog(serviceQq)
                }

                // Unlike the other failure handlers in this class, this one does not call
                // super.onHttpFail or show an error; the user just sees the fallback number.
                override fun onHttpFail(throwable: Throwable) {
                    if (!isAdded) return
                    showCustomerServiceDialog(fallbackQq)
                }
            })
    }

    /**
     * Builds a message dialog showing the number, with a confirm button that copies it. The number
     * arrives as a parameter, so the copied text is the same value the dialog displays.
     */
    private fun showCustomerServiceDialog(serviceQq: String) {
        val attachActivity = getAttachActivity() ?: return
        val builder = MessageDialog.Builder(attachActivity)
        builder.setTitle(R.string.mine_customer_service_title)
        builder.setMessage(getString(R.string.about_service_qq, serviceQq))
        builder.setConfirm(R.string.mine_customer_service_copy)
        builder.listener = object : ConfirmListener {
            override fun onConfirm(dialog: BaseDialog) {
                val clipboard = attachActivity.getSystemService(ClipboardManager::class.java)
                // If the clipboard service is unavailable, nothing is copied and no toast appears.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("service_qq", serviceQq))
                    ToastUtils.show(R.string.share_platform_copy_hint)
                }
            }
        }
        builder.show()
    }

    /**
     * Chooses the guild screen from the server's view of the user's membership. In a guild, status
     * 1 or 2 opens the audit page as pending, and 3 opens it as rejected with the reason. Any
     * other status, such as 0 or 4, opens the member guild centre with guild details as extras.
     * Not in a guild, canApply opens the pending audit page with the applied guild id and time;
     * otherwise the general guild centre opens. An empty payload also lands on the general guild
     * centre.
     */
    private fun requestGuildEntry() {
        val activity = getAttachActivity() ?: return
        HttpRequestImpl(activity, 1)
            .api(GuildMyApi())
            .request(object : HttpCallbackProxy<HttpData<GuildMyApi.Bean>>(activity) {
                override fun onHttpSuccess(result: HttpData<GuildMyApi.Bean>) {
                    // Guards against a detached fragment, since every branch below calls
                    // requireContext.
                    if (!isAdded) return
                    val info = result.data
                    if (info == null) {
                        GuildCenterActivity.start(requireContext())
                        return
                    }
                    if (info.isInGuild) {
                        when (info.guildStatus) {
                            GUILD_STATUS_PENDING, GUILD_STATUS_REVIEWING -> {
                                AuditStatusActivity.start(
                                    requireContext(),
                                    AuditStatusActivity.Status.PENDING,
                                    info.guildId
                                )
                            }
                            GUILD_STATUS_REJECTED -> {
                                AuditStatusActivity.start(
                                    requireContext(),
                                    AuditStatusActivity.Status.REJECTED,
                                    info.guildId,
                                    reason = info.rejectReason
                                )
                            }
                            else -> {
                                val context = requireContext()
                                context.startActivity(Intent(context, MyGuildCenterActivity::class.java).apply {
                                    // The guild id extra uses guildIdFallback, while the audit
                                    // branches pass guildId. A missing logo is sent as an empty
                                    // string.
                                    putExtra("extra_guild_id", info.guildIdFallback)
                                    putExtra("extra_family_id", info.familyId)
                                    putExtra("extra_guild_name", info.name)
                                    putExtra("extra_guild_logo", info.logo.orEmpty())
                                    putExtra("extra_guild_role", info.myRole)
                                    putExtra("extra_guild_member_count", info.memberCount)
                                    putExtra("extra_guild_level", info.level)
                                    putExtra("extra_guild_commission", info.commissionText)
                                    putExtra("extra_guild_owner_id", info.ownerId)
                                })
                            }
                        }
                    } else {
                        if (info.canApply) {
                            AuditStatusActivity.start(
                                requireContext(),
                                AuditStatusActivity.Status.PENDING,
                                info.applyGuildId,
                                info.applyTime
                            )
                        } else {
                            GuildCenterActivity.start(requireContext())
                        }
                    }
                }

                // Calls super first. Then, if still attached, it opens the general guild centre
                // before the error toast, so a failed request still leads somewhere.
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (!isAdded) return
                    GuildCenterActivity.start(requireContext())
                    ToastUtils.show(throwable.message ?: "获取公会信息失败")
                }
            })
    }

    /**
     * Status codes compared with guildStatus in requestGuildEntry. Any other value takes the
     * member guild centre branch.
     */
    companion object {
        private const val GUILD_STATUS_PENDING = 1
        private const val GUILD_STATUS_REVIEWING = 2
        private const val GUILD_STATUS_REJECTED = 3

        /**
         * Opens the user's personal home page. For example, with no cached user and copyUserIdText
         * "1024", the id is 1024. If both sources are missing, or the parsed text is 0 or
         * negative, a toast is shown instead.
         */
        @JvmStatic
        fun onAvatarClick(fragment: MineFragment, view: View) { with(fragment) {
            // Prefer the cached user id, fall back to the one shown on screen
            val userId = UserInfoCache.loadUserInfo()?.id
                ?.takeIf { it > 0 }
                ?: copyUserIdText.toIntOrNull()

            if (userId == null || userId <= 0) {
                ToastUtils.show("暂无用户信息")
                return
            }

            startActivity(PersonalHomeActivity.createIntent(requireContext(), userId))
        } }

        /**
         * Opens the personal data editor through launchActivity, with no extras.
         */
        @JvmStatic
        fun onPersonalDataClick(fragment: MineFragment, view: View) { with(fragment) {
            launchActivity(PersonalDataActivity::class.java)
        } }

        /**
         * Copies the displayed id under the clip label user_id. Before applyUserToUi has run the
         * text is empty and only a toast appears. Without a clipboard service it returns with no
         * toast.
         */
        @JvmStatic
        fun onCopyIdClick(fragment: MineFragment, view: View) { with(fragment) {
            if (copyUserIdText.isEmpty()) {
                ToastUtils.show("暂无用户 ID")
                return
            }
            val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
                ?: return
            clipboard.setPrimaryClip(
                ClipData.newPlainText("user_id", copyUserIdText)
            )
            ToastUtils.show(R.string.share_platform_copy_hint)
        } }

        /**
         * Opens the wallet screen with no extras; onWalletEntryClick below opens the same screen.
         */
        @JvmStatic
        fun onWalletClick(fragment: MineFragment, view: View) { with(fragment) {
            val context = requireContext()
            context.startActivity(Intent(context, WalletActivity::class.java))
        } }

        @JvmStatic
        fun onWalletEntryClick(fragment: MineFragment, view: View) { with(fragment) {
            val context = requireContext()
            context.startActivity(Intent(context, WalletActivity::class.java))
        } }

        /**
         * Opens recharge through RechargeActivity's own start helper rather than an Intent built
         * here.
         */
        @JvmStatic
        fun onRechargeClick(fragment: MineFragment, view: View) { with(fragment) {
            RechargeActivity.start(requireContext())
        } }

        @JvmStatic
        fun onExchangeClick(fragment: MineFragment, view: View) { with(fragment) {
            val context = requireContext()
            context.startActivity(Intent(context, ExchangeActivity::class.java))
        } }

        /**
         * The follow, fans, likes and comments handlers each open their list screen with no
         * extras.
         */
        @JvmStatic
        fun onFollowClick(fragment: MineFragment, view: View) { with(fragment) {
            val context = requireContext()
            context.startActivity(Intent(context, FollowListActivity::class.java))
        } }

        @JvmStatic
        fun onFansClick(fragment: MineFragment, view: View) { with(fragment) {
            val context = requireContext()
            context.startActivity(Intent(context, FansActivity::class.java))
        } }

        @JvmStatic
        fun onLikesClick(fragment: MineFragment, view: View) { with(fragment) {
            val context = requireContext()
            context.startActivity(Intent(context, LikesActivity::class.java))
        } }

        @JvmStatic
        fun onCommentsClick(fragment: MineFragment, view: View) { with(fragment) {
            val context = requireContext()
            context.startActivity(Intent(context, CommentsActivity::class.java))
        } }

        /**
         * Does not navigate by itself. It sends the guild request and lets requestGuildEntry pick
         * the screen from the reply, so nothing opens while the request is in flight, or at all if
         * no host activity is attached.
         */
        @JvmStatic
        fun onGuildClick(fragment: MineFragment, view: View) { with(fragment) {
            requestGuildEntry()
        } }

        /**
         * The dress-up, invite and nobility handlers each open their screen directly with no
         * extras.
         */
        @JvmStatic
        fun onDressClick(fragment: MineFragment, view: View) { with(fragment) {
            val context = requireContext()
            context.startActivity(Intent(context, DressUpActivity::class.java))
        } }

        @JvmStatic
        fun onInviteClick(fragment: MineFragment, view: View) { with(fragment) {
            val context = requireContext()
            context.startActivity(Intent(context, InviteActivity::class.java))
        } }

        @JvmStatic
        fun onNobilityClick(fragment: MineFragment, view: View) { with(fragment) {
            val context = requireContext()
            context.startActivity(Intent(context, NobilityActivity::class.java))
        } }
    }

}
