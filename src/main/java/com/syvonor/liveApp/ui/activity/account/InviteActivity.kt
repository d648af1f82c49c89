/*
 * Shows the user's invite code, commission figures and balance, and a two-tab paged list of either
 * invited users or earnings records. On start the code and balance requests run alongside the
 * first page of the first tab. Each tab switch resets the paging fields and increments
 * tabGeneration. Every list request captures that counter, so a response that arrives after a
 * switch can neither overwrite the new tab's rows nor clear its loading flag. Scrolling near the
 * end loads the next page. A successful bind refreshes the stats and the current tab, and the
 * poster dialog draws a QR code from the stored invite URL.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.http.HttpApi
import binding.lazyActivityView
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.guild.GuildDistributionRecordsApi
import com.syvonor.liveApp.http.api.guild.GuildDistributionUsersApi
import com.syvonor.liveApp.http.api.guild.GuildInviteBindApi
import com.syvonor.liveApp.http.api.guild.GuildInviteCodeApi
import com.syvonor.liveApp.http.api.payment.PaymentBalanceApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.adapter.InviteRecordAdapter
import com.syvonor.liveApp.ui.adapter.InviteRecordAdapter.InviteRecordItem
import com.syvonor.liveApp.ui.adapter.InviteRecordAdapter.RecordType
import com.syvonor.liveApp.ui.dialog.BindInviteDialog
import com.syvonor.liveApp.ui.dialog.InputConfirmListener
import base.BaseDialog
import com.syvonor.liveApp.ui.dialog.InvitePosterDialog
import com.syvonor.liveApp.ui.dialog.InviteRulesDialog
import com.king.logx.LogX
import app.live.request.HttpRequestImpl
import app.live.request.HttpRequestBuilder
import app.ui.action.ToastUtils

/**
 * 邀请收益页面
 */
class InviteActivity : AppActivity() {

    companion object {
        /**
         * A page holding fewer rows than this is taken as the last one when hasMore is computed.
         */
        private const val PAGE_SIZE = 20
    }

    private val btnInviteNow by lazyActivityView<TextView>(R.id.btn_invite_now)
    private val tvRule by lazyActivityView<TextView>(R.id.tv_invite_rule)
    private val tvInviteCode by lazyActivityView<TextView>(R.id.tv_invite_code)
    private val ivCopy by lazyActivityView<TextView>(R.id.iv_invite_copy)
    private val btnBind by lazyActivityView<TextView>(R.id.tv_invite_bind)
    private val tvExchange by lazyActivityView<TextView>(R.id.tv_invite_exchange)
    private val tvWithdraw by lazyActivityView<TextView>(R.id.tv_invite_withdraw)
    private val tvInviteBalance by lazyActivityView<TextView>(R.id.tv_invite_balance)
    private val tvInviteToday by lazyActivityView<TextView>(R.id.tv_invite_today)
    private val tvInviteTotal by lazyActivityView<TextView>(R.id.tv_invite_total)
    private val tvInviteCount by lazyActivityView<TextView>(R.id.tv_invite_count)
    private val tvTabMyInvite by lazyActivityView<TextView>(R.id.tv_tab_my_invite)
    private val tvTabEarnings by lazyActivityView<TextView>(R.id.tv_tab_earnings)
    private val recyclerView by lazyActivityView<RecyclerView>(R.id.rv_invite_list)

    private val adapter by lazy {
        InviteRecordAdapter(this).apply {
            recordType = RecordType.MY_INVITE
        }
    }

    /**
     * Empty until the invite-code response arrives; the poster dialog encodes whatever it holds at
     * that moment.
     */
    private var inviteUrl: String = ""
    /**
     * Last page successfully applied; only applyPagedData and the reset paths change it, so the
     * scroll listener's page + 1 is the next unfetched page.
     */
    private var page = 1
    private var hasMore = true
    /**
     * Only the scroll listener checks this flag; direct calls to loadCurrentTab ignore it.
     */
    private var loadingPage = false
    /**
     * Captured by each list request and compared in its callbacks to spot responses from before a
     * tab switch.
     */
    private var tabGeneration = 0
    /**
     * 0 selects the invited-users list; any other value selects earnings records.
     */
    private var currentTab = 0

    override fun getLayoutId(): Int = R.layout.activity_invite

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Ignores upward scrolls and dy == 0 passes, and does nothing while a page is in
                // flight or after the last page.
                if (dy <= 0 || loadingPage || !hasMore) return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Prefetches when within three rows of the end; for example, with 20 rows, a last
                // visible position of 17 meets 17 >= 17 and requests the next page.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.getData().size - 3) {
                    loadCurrentTab(page + 1, false)
                }
            }
        })

        btnInviteNow?.setOnClickListener { showPosterDialog() }
        tvRule?.setOnClickListener { showRulesDialog() }
        ivCopy?.setOnClickListener { copyInviteCode() }
        btnBind?.setOnClickListener { showBindDialog() }
        tvExchange?.setOnClickListener { openExchange() }
        tvWithdraw?.setOnClickListener { openWithdraw() }
        tvTabMyInvite?.setOnClickListener { switchTab(0) }
        tvTabEarnings?.setOnClickListener { switchTab(1) }
    }

    fun copyInviteCode() {
        // Reads the code back from the label rather than from the response, so it copies whatever
        // the label currently shows.
        val code = tvInviteCode?.text?.toString() ?: return
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("invite_code", code))
        ToastUtils.show("邀请码已复制")
    }

    fun openExchange() = startActivity(Intent(this, ExchangeActivity::class.java))

    fun openWithdraw() = startActivity(Intent(this, WithdrawActivity::class.java))

    override fun initData() {
        requestInviteCode()
        switchTab(0)
    }

    fun switchTab(tab: Int) {
        // page, hasMore and loadingPage are reset because they describe the old tab. loadingPage
        // is cleared here because an older request's onHttpEnd will no longer clear it once the
        // generation changes.
        currentTab = tab
        page = 1
        hasMore = true
        loadingPage = false
        tabGeneration++
        when (tab) {
            0 -> {
                tvTabMyInvite?.setBackgroundResource(R.drawable.bg_invite_tab_selected)
                tvTabMyInvite?.setTextColor(0xFFFFFFFF.toInt())
                tvTabEarnings?.setBackgroundResource(R.drawable.bg_invite_tab_normal)
                tvTabEarnings?.setTextColor(0xFF666666.toInt())
                adapter.recordType = RecordType.MY_INVITE
            }
            else -> {
                tvTabEarnings?.setBackgroundResource(R.drawable.bg_invite_tab_selected)
                tvTabEarnings?.setTextColor(0xFFFFFFFF.toInt())
                tvTabMyInvite?.setBackgroundResource(R.drawable.bg_invite_tab_normal)
                tvTabMyInvite?.setTextColor(0xFF666666.toInt())
                adapter.recordType = RecordType.EARNINGS
            }
        }
        // Empties the list first, so rows from the previous tab are not drawn with the new record
        // type while the first page loads.
        adapter.setData(mutableListOf<InviteRecordItem>())
        loadCurrentTab(page, true)
    }

    private fun loadCurrentTab(pageNum: Int, isRefresh: Boolean) {
        if (currentTab == 0) {
            requestDistributionUsers(pageNum, isRefresh)
        } else {
            requestDistributionRecords(pageNum, isRefresh)
        }
    }

    /** 请求邀请码详情 + 余额 */
    private fun requestInviteCode() {
        HttpRequestImpl(this, 1).setConfig(GuildInviteCodeApi())
            .request(object : HttpCallbackProxy<HttpData<GuildInviteCodeApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<GuildInviteCodeApi.Bean>) {
                    // Skips view updates once the activity is closing.
                    if (isFinishing) return
                    val bean = data.data
                    val code = bean?.inviteCode ?: ""

                    inviteUrl = bean?.inviteUrl?.toString() ?: ""
                    // A missing or empty code is shown as "--", which showPosterDialog later maps
                    // back to an empty code.
                    tvInviteCode?.text = if (code.isNullOrEmpty()) "--" else code
                    tvInviteToday?.text = bean?.todayCommission?.toString() ?: "0"
                    tvInviteTotal?.text = bean?.totalCommission?.toString() ?: "0"
                    tvInviteCount?.text = bean?.inviteCount?.toString() ?: "0"
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "加载邀请信息失败")
                }
            })

        // 加载余额
        HttpRequestImpl(this, 1).setConfig(PaymentBalanceApi())
            .request(object : HttpCallbackProxy<HttpData<PaymentBalanceApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<PaymentBalanceApi.Bean>) {
                    // The balance comes from a separate request, so it can appear before or after
                    // the invite stats.
                    tvInviteBalance?.text = data.data?.getIncomeOrStarDiamond()?.toString() ?: "0"
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // 余额加载失败静默处理
                }
            })
    }

    /** 分页加载收益明细 */
    private fun requestDistributionRecords(pageNum: Int, isRefresh: Boolean) {
        // Set before the request so the scroll listener cannot start the same page twice. It is
        // cleared in onHttpEnd whether the request succeeds or fails, unless the tab has changed since.
        loadingPage = true
        // Snapshot of the tab counter; if it differs when a callback runs, the user has switched
        // tabs and the result is dropped.
        val generation = tabGeneration
        HttpRequestImpl(this, 1)
            .setConfig(
                GuildDistributionRecordsApi().apply {
                    setPage(pageNum)
                    resetPageSize()
                },
            )
            .request(object : HttpCallbackProxy<HttpData<GuildDistributionRecordsApi.Bean>>(this) {
                override fun onHttpEnd(api: HttpApi) {
                    super.onHttpEnd(api)
                    // Only the request belonging to the current tab may clear the flag; otherwise
                    // it would unblock scrolling while the new tab's request is still running.
                    if (generation == tabGeneration) loadingPage = false
                }

                override fun onHttpSuccess(data: HttpData<GuildDistributionRecordsApi.Bean>) {
                    // Stale responses from a previous tab are discarded here, before any adapter
                    // change.
                    if (isFinishing || generation != tabGeneration) return
                    val bean = data.data
                    val list =
                        bean?.getList()?.map {
                            InviteRecordItem(
                                avatar = "",
                                name = it.getDisplayTitle(),
                                code = it.getDisplayNickname(),
                                label = "明细",
                                amount = it.getAmount().toString(),
                                time = TimeFormatUtils.formatTime(it.getCreatedTime()),
                            )
                        } ?: emptyList()
                    // A missing total is passed as 0, which applyPagedData treats as unknown and
                    // then relies on page length alone.
                    applyPagedData(pageNum, isRefresh, list, bean?.getTotal() ?: 0)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "加载收益明细失败")
                    // A failed first page leaves an empty list so the empty layout shows. A failed
                    // later page keeps the loaded rows, and because page was not advanced, the
                    // next scroll retries the same page.
                    if (isRefresh && generation == tabGeneration) {
                        adapter.setData(mutableListOf<InviteRecordItem>())
                    }
                }
            })
    }

    /** 分页加载我的邀请 */
    private fun requestDistributionUsers(pageNum: Int, isRefresh: Boolean) {
        // Uses the same loading-flag and generation scheme as requestDistributionRecords.
        loadingPage = true
        val generation = tabGeneration
        HttpRequestImpl(this, 1)
            .setConfig(
                GuildDistributionUsersApi().apply {
                    setPage(pageNum)
                    resetPageSize()
                },
            )
            .request(object : HttpCallbackProxy<HttpData<GuildDistributionUsersApi.Bean>>(this) {
                override fun onHttpEnd(api: HttpApi) {
                    super.onHttpEnd(api)
                    if (generation == tabGeneration) loadingPage = false
                }

                override fun onHttpSuccess(data: HttpData<GuildDistributionUsersApi.Bean>) {
                    if (isFinishing || generation != tabGeneration) return
                    val bean = data.data
                    val list =
                        bean?.getList()?.map {
                            InviteRecordItem(
                                avatar = it.getAvatar() ?: "",
                                name = it.getDisplayName(),
                                code = it.getResolvedUserId().takeIf { code -> code > 0L }?.toString() ?: "",
                                label = "收益",
                                amount = it.getEarnings().toString(),
                                time = TimeFormatUtils.formatTime(it.getInvitedTime()),
                            )
                        } ?: emptyList()
                    applyPagedData(pageNum, isRefresh, list, bean?.getTotal() ?: 0)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "加载邀请用户失败")
                    if (isRefresh && generation == tabGeneration) {
                        adapter.setData(mutableListOf<InviteRecordItem>())
                    }
                }
            })
    }

    private fun applyPagedData(
        pageNum: Int,
        isRefresh: Boolean,
        list: List<InviteRecordItem>,
        total: Int,
    ) {
        // Updated only on success, so a failed load-more is retried for the same page number.
        page = pageNum
        if (isRefresh) {
            adapter.setData(list.toMutableList())
        } else {
            // Appends the new page to the rows already shown and hands the combined list back to
            // the adapter.
            val current = adapter.getData()
            current.addAll(list)
            adapter.setData(current)
        }
        val loadedCount = adapter.getData().size
        // More pages are assumed while pages come back full and fewer than total rows are loaded.
        // With total 45, pages of 20, 20 and 5 give 20<45, then 40<45, then a short page that
        // stops. With total 40, the second full page stops because 40<40 is false.
        hasMore = list.size >= PAGE_SIZE && (total <= 0 || loadedCount < total)
    }

    private fun requestBindInviteCode(inviteCode: String) {
        // The code is checked only for emptiness; whitespace is passed through unchanged.
        if (inviteCode.isEmpty()) {
            ToastUtils.show("请输入邀请码")
            return
        }
        HttpRequestBuilder(this, 1)
            .setConfig(
                GuildInviteBindApi().apply {
                    setInviteCode(inviteCode)
                },
            )
            .request(object : HttpCallbackProxy<HttpData<Any>>(this) {
                override fun onHttpSuccess(data: HttpData<Any>) {
                    ToastUtils.show("绑定成功")
                    // After binding, the stats are reloaded and the current tab restarts from page
                    // 1 with a refresh, so the list is replaced rather than appended.
                    // tabGeneration is not changed.
                    requestInviteCode()
                    page = 1
                    hasMore = true
                    loadCurrentTab(page, true)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "绑定失败")
                }
            })
    }

    /**
     * Forwards to the single-argument overload and drops the succeed flag.
     */
    override fun onHttpSuccess(call: Any?, succeed: Boolean) {
        onHttpSuccess(call)
    }

    /**
     * Title and right-button clicks are deliberately left without behaviour.
     */
    override fun onTitleClick(titleBar: TitleBar) {}
    override fun onRightClick(titleBar: TitleBar) {}

    fun showPosterDialog() {
        val code = tvInviteCode?.text?.toString()?.trim() ?: ""
        // Turns the "--" placeholder back into an empty code, which the poster then shows as
        // "------".
        val resolvedCode = if (code == "--") "" else code
        val userInfo = UserInfoCache.loadUserInfo()
        // Falls back to "用户" when the cached nickname is missing or blank.
        val userName = userInfo?.nickname?.trim().orEmpty().ifEmpty { "用户" }
        val avatar = UserInfoCache.loadUserInfo()?.avatar

        val dialog =
            InvitePosterDialog(this).apply {
                nameText.text = userName
                codeText.text = "邀请码：${resolvedCode.ifEmpty { "------" }}"
                Glide.with(this@InviteActivity).load(avatar).into(avatarImage)

                // If the invite URL has not loaded yet, this is empty. ZXing rejects empty
                // contents, so the catch below clears the QR image instead of crashing.
                val qrContent = inviteUrl
                qrImage.let { imageView ->
                    val bitmap =
                        try {
                            // UTF-8 so non-ASCII URLs encode correctly, the highest
                            // error-correction level, and a one-module quiet zone.
                            val hints =
                                hashMapOf<EncodeHintType, Any>(
                                    EncodeHintType.CHARACTER_SET to "utf-8",
                                    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                                    EncodeHintType.MARGIN to 1,
                                )
                            val bitMatrix = QRCodeWriter().encode(qrContent, BarcodeFormat.QR_CODE, 600, 600, hints)
                            // Fills the pixels row by row; for example, index 601 gives x = 1 and
                            // y = 1, read from the matrix as column then row.
                            val pixels =
                                IntArray(600 * 600) { index ->
                                    val x = index % 600
                                    val y = index / 600
                                    if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                                }
                            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).apply {
                                // The stride of 600 matches the row length used when filling the
                                // array.
                                setPixels(pixels, 0, 600, 0, 0, 600, 600)
                            }
                        } catch (e: Exception) {
                            // Any encoding or bitmap failure is logged and yields null, which
                            // leaves the QR image empty.
                            LogX.w(e)
                            null
                        }
                    imageView.setImageBitmap(bitmap)
                }
            }
        dialog.show()
    }

    fun showRulesDialog() {
        val dialog = InviteRulesDialog(this)
        dialog.show()
    }

    fun showBindDialog() {
        val dialog = BindInviteDialog(this)
        dialog.callback =
            object : InputConfirmListener {
                // The confirm callback only forwards the entered code; validation and the request
                // happen in requestBindInviteCode.
                override fun onInputConfirmed(dialog: BaseDialog, inviteCode: String) {
                    requestBindInviteCode(inviteCode)
                }
            }
        dialog.show()
    }
}
