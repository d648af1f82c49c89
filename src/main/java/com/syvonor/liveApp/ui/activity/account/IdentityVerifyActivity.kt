/*
 * Shows a real-name verification row and an anchor verification row with their current status
 * badges, and routes taps on each row to the matching verification screen. loadAndUpdateStatus
 * fetches the status, stores it in cachedBean, and renders both rows through bindRealNameRow and
 * bindAnchorRow. The click handlers never make a request: they read only cachedBean, so a tap
 * before the first response arrives, or after a failed one, does nothing. Both the render path and
 * the click path work out each row's status with resolveStatus, so the badge and the tap behaviour
 * come from the same value.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserAuthStatusApi
import com.syvonor.liveApp.http.model.HttpData
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

/**
 * 实人认证入口页。
 *
 * 页面只做两件事：
 * * 展示“实名认证 / 主播认证”两行入口及当前状态；
 * * 根据状态跳转到对应的认证页面。
 *
 * 主播认证规则：
 * * 未认证 / 已拒绝：实名认证通过后才可进入主播认证页；
 * * 已提交待审核：不可点击；需人脸核验时可进入人脸核验页；
 * * 已通过：以已通过模式进入主播认证页。
 */
class IdentityVerifyActivity : AppActivity() {

    /**
     * Each of these getters calls findViewById on every access instead of caching the view. They
     * are nullable, so every caller goes through ?. and a missing view is skipped rather than
     * throwing.
     */
    private val llRealName: LinearLayout?
        get() = findViewById(R.id.ll_real_name)

    private val tvRealNameStatus: TextView?
        get() = findViewById(R.id.tv_real_name_status)

    private val llAnchorVerify: LinearLayout?
        get() = findViewById(R.id.ll_anchor_verify)

    private val tvAnchorStatus: TextView?
        get() = findViewById(R.id.tv_anchor_status)

    /** 缓存的认证状态，供点击事件快速读取而无需重复发请求 */
    private var cachedBean: UserAuthStatusApi.Bean? = null

    override fun getLayoutId(): Int = R.layout.activity_identity_verify

    /**
     * Registering the listeners makes both rows clickable at first. The bind methods later turn
     * clickability off for pending states, once a response has arrived.
     */
    override fun initView() {
        llRealName?.setOnClickListener { onRealNameRowClick() }
        llAnchorVerify?.setOnClickListener { onAnchorRowClick() }
    }

    override fun initData() {
        loadAndUpdateStatus()
    }

    /**
     * Reloads whenever the activity comes back from being stopped, for example on return from a
     * verification screen it launched, so the badges and cachedBean reflect any change made there.
     */
    override fun onRestart() {
        super.onRestart()
        loadAndUpdateStatus()
    }

    // ========================================================================
    // 数据加载
    // ========================================================================

    private fun loadAndUpdateStatus() {
        HttpRequestImpl(this, 1)
            .setConfig(UserAuthStatusApi())
            .request(object : HttpCallbackProxy<HttpData<UserAuthStatusApi.Bean>>(this@IdentityVerifyActivity) {
                override fun onHttpSuccess(data: HttpData<UserAuthStatusApi.Bean>) {
                    // The callback can arrive after the user has left the screen; the return skips
                    // caching and view updates for an activity that is finishing.
                    if (isFinishing) return
                    val bean = data.data
                    // A null payload is cached as null too, so later taps return early instead of
                    // acting on an older response.
                    cachedBean = bean
                    if (bean == null) {
                        bindRealNameRow(STATUS_NONE)
                        bindAnchorRow(STATUS_NONE, false)
                        return
                    }

                    // realnameInfo / anchorInfo 是权威状态与字段来源；
                    // 顶层冗余状态字段仅作为 info 缺失时的兜底。
                    val realnameInfo = bean.realnameInfo
                    val anchorInfo = bean.anchorInfo

                    // Each row gets its status resolved independently. For example, realnameInfo
                    // with status 2 shows the approved badge even if the top-level realnameStatus
                    // says 0.
                    bindRealNameRow(resolveStatus(realnameInfo, bean.realnameStatus))
                    bindAnchorRow(
                        resolveStatus(anchorInfo, bean.anchorStatus),
                        anchorInfo?.isNeedFaceVerify == true
                    )
                }

                override fun onHttpFail(t: Throwable) {
                    super.onHttpFail(t)
                    if (isFinishing) return
                    // Clearing the cache on failure disables both click handlers, while both rows
                    // fall back to the default "go" badge until a later load succeeds.
                    cachedBean = null
                    bindRealNameRow(STATUS_NONE)
                    bindAnchorRow(STATUS_NONE, false)
                }
            })
    }

    // ========================================================================
    // 行状态渲染
    //
    // 两行 UI 结构相同：左侧标题 + 右侧状态按钮。
    // 按钮文案 / 背景随状态切换；待审核态不可点击。
    // ========================================================================

    private fun bindRealNameRow(status: Int) {
        applyStatusBadge(tvRealNameStatus, status)
        // Only the pending state locks this row. Rejected, approved and unknown codes all stay
        // tappable.
        val isPending = status == STATUS_PENDING
        llRealName?.isClickable = !isPending
        llRealName?.isFocusable = !isPending
    }

    private fun bindAnchorRow(status: Int, needFaceVerify: Boolean) {
        // 审核中 + 需重新人脸核验：显示"需要人脸核验"，允许点击进入 FaceRecognitionActivity
        if (status == STATUS_PENDING && needFaceVerify) {
            tvAnchorStatus?.setText(R.string.identity_verify_status_face_pending)
            tvAnchorStatus?.setBackgroundResource(R.drawable.bg_profile_commit_btn)
            llAnchorVerify?.isClickable = true
            llAnchorVerify?.isFocusable = true
            return
        }
        // 普通待审核：文字提示，不可点击
        if (status == STATUS_PENDING) {
            tvAnchorStatus?.setText(R.string.identity_verify_status_pending)
            tvAnchorStatus?.setBackgroundResource(R.drawable.bg_youth_pwd_cancel_btn)
            llAnchorVerify?.isClickable = false
            llAnchorVerify?.isFocusable = false
            return
        }
        // Non-pending anchor states share the common badge mapping and are always tappable. An
        // unknown code such as 5 shows the "go" text.
        applyStatusBadge(tvAnchorStatus, status)
        llAnchorVerify?.isClickable = true
        llAnchorVerify?.isFocusable = true
    }

    /**
     * 统一状态文案 + 背景映射。
     *
     * * 待认证 / 已拒绝：使用提交按钮背景，提醒用户处理。
     * * 待审核 / 已通过：使用取消按钮背景。
     */
    private fun applyStatusBadge(textView: TextView?, status: Int) {
        // A null view is simply skipped, matching the nullable getters.
        if (textView == null) return
        when (status) {
            STATUS_APPROVED -> {
                textView.setText(R.string.identity_verify_status_approved)
                textView.setBackgroundResource(R.drawable.bg_youth_pwd_cancel_btn)
            }
            STATUS_PENDING -> {
                textView.setText(R.string.identity_verify_status_pending)
                textView.setBackgroundResource(R.drawable.bg_youth_pwd_cancel_btn)
            }
            STATUS_REJECTED -> {
                textView.setText(R.string.identity_verify_status_rejected)
                textView.setBackgroundResource(R.drawable.bg_profile_commit_btn)
            }
            else -> {
                textView.setText(R.string.identity_verify_status_go)
                textView.setBackgroundResource(R.drawable.bg_profile_commit_btn)
            }
        }
    }

    /**
     * 优先使用对应认证块内的 status；info 缺失时使用顶层兜底。
     */
    private fun resolveStatus(info: UserAuthStatusApi.Info?, topLevel: Int): Int {
        // Only a null info falls back to the top-level value. For example, info null with topLevel
        // 2 gives 2, and info.status 3 with topLevel 2 gives 3.
        return info?.status ?: topLevel
    }

    // ========================================================================
    // 行点击
    //
    //   1. 实人认证行：
    //      * 已通过进入只读查看页；已提交待审核不可点击；已拒绝/未认证均可进入编辑；
    //   2. 主播认证行：
    //      * 未认证/已拒绝时需实名已通过才允许进入，否则提示先完成实名认证；
    //      * 已通过以已通过模式进入；已提交待审核继续提示。
    // ========================================================================

    /**
     * 实人认证行点击逻辑。
     */
    private fun onRealNameRowClick() {
        // A null cache means no successful response yet, or the last one failed or was empty, so
        // the tap is ignored.
        val b = cachedBean ?: return
        val info = b.realnameInfo
        val status = resolveStatus(info, b.realnameStatus)

        when (status) {
            STATUS_PENDING -> {
                // 待审核：按钮不可点，理论上不会触发到这里，仅为防御
            }
            STATUS_APPROVED -> {
                // 已通过：打开只读查看页面
                val realName = info?.realName ?: ""
                val idCard = info?.idCard ?: ""
                val intent = Intent(this, RealNameVerifyActivity::class.java).apply {
                    putExtra("extra_view_only", true)
                    putExtra("extra_real_name", realName)
                    putExtra("extra_id_card", idCard)
                }
                startActivity(intent)
            }
            else -> {
                // 其他状态（未认证、已拒绝等）：进入正常编辑模式
                val intent = Intent(this, RealNameVerifyActivity::class.java).apply {
                    // Edit mode always starts with empty name and ID extras. A rejected user
                    // re-enters everything rather than seeing the earlier submission.
                    putExtra("extra_view_only", false)
                    putExtra("extra_real_name", "")
                    putExtra("extra_id_card", "")
                }
                startActivity(intent)
            }
        }
    }

    /**
     * 主播认证行点击逻辑。
     *
     * 分支说明：
     *  * anchor status == STATUS_PENDING(1) && isNeedFaceVerify == true
     *    → 进入 FaceRecognitionActivity 重新做人脸核验，姓名 + 身份证号优先取自 anchorInfo。
     *  * anchor status == STATUS_PENDING(1) && isNeedFaceVerify == false
     *    → 待审核正常态，按钮禁用，此处为防御分支，仅提示待审核。
     *  * anchor status == STATUS_APPROVED(2)
     *    → 已通过，以已通过模式进入主播认证页，携带全部已有资料。
     *  * anchor status == STATUS_REJECTED(3)
     *    → 已拒绝。先 toast 拒绝原因；实名认证已通过时携带真实姓名 / 身份证号与实名照片
     *      进入主播认证页，否则提示先完成实名认证。
     *  * anchor status == STATUS_NONE(0)
     *    → 要求实名认证已通过；否则提示先完成实名认证；
     *      通过后只预填基础信息，不携带主播照片。
     *
     * 所有分支都基于 cachedBean 中已缓存的 realnameInfo/anchorInfo。
     */
    private fun onAnchorRowClick() {
        // The same early return as the real-name row applies: no cached response, no navigation.
        val b = cachedBean ?: return
        val anchorInfo = b.anchorInfo
        val realnameInfo = b.realnameInfo
        val anchorStatus = resolveStatus(anchorInfo, b.anchorStatus)
        val needFaceVerify = anchorInfo?.isNeedFaceVerify == true

        // 预填值：优先 anchorInfo 字段，缺失时回退 realnameInfo 字段
        val realName = anchorInfo?.realName?.ifBlank { realnameInfo?.realName ?: "" }
            ?: (realnameInfo?.realName ?: "")
        // Built the same way as realName above. A null or blank anchor value falls back to the
        // real-name value, then to "". For example, anchorInfo.idCard "" with realnameInfo.idCard
        // "X" gives "X", and anchorInfo null with realnameInfo null gives "".
        val idCard = anchorInfo?.idCard?.ifBlank { realnameInfo?.idCard ?: "" }
            ?: (realnameInfo?.idCard ?: "")
        // faceImage and backImage come only from anchorInfo and are used only by the approved
        // branch. The other branches pass just the real-name photos.
        val faceImage = anchorInfo?.faceImage ?: ""
        val backImage = anchorInfo?.backImage() ?: ""
        val realnameFront = realnameInfo?.frontImage() ?: ""
        val realnameBack = realnameInfo?.backImage() ?: ""

        // A resolved code outside 0..3 matches no branch, so the tap does nothing.
        when (anchorStatus) {
            STATUS_PENDING -> {
                if (needFaceVerify) {
                    // 需要重新人脸核验，跳到 FaceRecognitionActivity
                    val intent = FaceRecognitionActivity.createIntent(
                        this@IdentityVerifyActivity,
                        realName,
                        idCard
                    )
                    startActivity(intent)
                } else {
                    // Reaching here means the row was rendered non-clickable, so this toast only
                    // covers a tap that slips through.
                    ToastUtils.show(R.string.identity_verify_status_pending)
                }
            }
            STATUS_APPROVED -> {
                AnchorVerifyActivity.start(
                    this@IdentityVerifyActivity,
                    isViewOnly = true,
                    realName = realName,
                    idCard = idCard,
                    faceImage = faceImage,
                    cardBack = backImage,
                    realNameCardFront = realnameFront,
                    realNameCardBack = realnameBack
                )
            }
            STATUS_REJECTED -> {
                // 已拒绝：先提示拒绝原因；实名认证已通过时把真实姓名、身份证号和实名照片带过去，
                // 主播照片不复用，用户需要重新照。
                val rejectReason = anchorInfo?.rejectReason ?: ""
                // The rejection reason is shown before the real-name gate. A user without an
                // approved real name can therefore see this toast followed by the "real name
                // required" toast.
                if (rejectReason.isNotEmpty()) {
                    ToastUtils.show(rejectReason)
                }
                // Returns without navigating when the real-name status is anything but approved;
                // ensureRealNameApproved has already shown the prompt.
                if (!ensureRealNameApproved(realnameInfo, b)) return
                AnchorVerifyActivity.startWithImages(
                    this@IdentityVerifyActivity,
                    realName = realName,
                    idCard = idCard,
                    realNameCardFront = realnameFront,
                    realNameCardBack = realnameBack
                )
            }
            STATUS_NONE -> {
                // 未认证：必须先通过实名认证
                if (!ensureRealNameApproved(realnameInfo, b)) return
                AnchorVerifyActivity.startWithImages(
                    this@IdentityVerifyActivity,
                    realName = realName,
                    idCard = idCard,
                    realNameCardFront = realnameFront,
                    realNameCardBack = realnameBack
                )
            }
        }
    }

    /**
     * Resolves the real-name status the same way the row badge does, so the gate agrees with what
     * the user sees. It toasts on refusal, and callers only need to return on false.
     */
    private fun ensureRealNameApproved(
        realnameInfo: UserAuthStatusApi.Info?,
        bean: UserAuthStatusApi.Bean
    ): Boolean {
        val realnameStatus = resolveStatus(realnameInfo, bean.realnameStatus)
        if (realnameStatus == STATUS_APPROVED) return true
        ToastUtils.show(R.string.identity_verify_realname_required)
        return false
    }

    companion object {

        /**
         * One set of codes serves both the real-name and anchor statuses, and it is compared
         * against resolveStatus output everywhere in this class.
         */
        private const val STATUS_NONE = 0
        private const val STATUS_PENDING = 1
        private const val STATUS_APPROVED = 2
        private const val STATUS_REJECTED = 3

        /**
         * Opens the page without any extras; all state is fetched by the page itself on load.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, IdentityVerifyActivity::class.java)
            )
        }
    }
}
