/*
 * Shows a guild application's review result from intent extras: an icon and headline for the
 * status, the apply time, and the rejection reason. start packs the status as its enum name with
 * the other values. initData reads them back, using defaults for anything missing or invalid.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows where a guild application stands: under review, rejected (with the reason) or approved.
 */
class AuditStatusActivity : AppActivity() {

    /**
     * The status crosses the intent as its name string, so renaming a constant breaks intents
     * built with the old name.
     */
    enum class Status { PENDING, REJECTED, APPROVED }

    companion object {
        private const val EXTRA_STATUS = "extra_status"
        private const val EXTRA_GUILD_ID = "extra_guild_id"
        private const val EXTRA_APPLY_TIME = "extra_apply_time"
        private const val EXTRA_REASON = "extra_reason"

        /**
         * JvmOverloads generates Java overloads that omit the trailing defaults (applyTime 0,
         * reason null), and both defaults make initData show an empty line.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            status: Status,
            guildId: Long,
            applyTime: Long = 0L,
            reason: String? = null,
        ) {
            val intent = Intent(context, AuditStatusActivity::class.java)
                .putExtra(EXTRA_STATUS, status.name)
                .putExtra(EXTRA_GUILD_ID, guildId)
                .putExtra(EXTRA_APPLY_TIME, applyTime)
                .putExtra(EXTRA_REASON, reason)
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK for the start to succeed.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val iconView: ImageView? get() = findViewById(R.id.iv_status_icon)
    private val statusView: TextView? get() = findViewById(R.id.tv_status_text)
    private val timeView: TextView? get() = findViewById(R.id.tv_status_message)
    private val reasonView: TextView? get() = findViewById(R.id.tv_failure_reason)

    override fun getLayoutId(): Int = R.layout.audit_status_activity

    override fun initView() {}

    override fun initData() {
        // A missing extra becomes an empty string, and valueOf throws on any unknown name.
        // runCatching turns both cases into PENDING.
        val status = runCatching { Status.valueOf(intent.getStringExtra(EXTRA_STATUS).orEmpty()) }
            .getOrDefault(Status.PENDING)
        val applyTime = intent.getLongExtra(EXTRA_APPLY_TIME, 0L)
        val reason = intent.getStringExtra(EXTRA_REASON).orEmpty()
        when (status) {
            Status.PENDING -> {
                iconView?.setImageResource(R.mipmap.icon_under_review)
                statusView?.text = "申请审核中"
            }
            Status.REJECTED -> {
                iconView?.setImageResource(R.mipmap.icon_review_failed)
                statusView?.text = "审核未通过"
            }
            Status.APPROVED -> {
                iconView?.setImageResource(R.mipmap.icon_approved)
                statusView?.text = "审核已通过"
            }
        }
        // A time of 0, which is also the default, clears the time line instead of showing a date.
        if (applyTime > 0L) {
            // Seconds from the server are shown as local date and time.
            val millis = if (applyTime < 100_000_000_000L) applyTime * 1000 else applyTime
            timeView?.text = "申请时间：" + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(millis))
        } else {
            timeView?.text = ""
        }
        // The reason is shown only for REJECTED with a non-empty reason, so a reason sent with any
        // other status is dropped.
        reasonView?.text = if (status == Status.REJECTED && reason.isNotEmpty()) "原因：$reason" else ""
    }
}
