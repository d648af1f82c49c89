/*
 * Lists guilds from GuildListApi, filtered by a keyword, and offers ways to join, copy, open or
 * create one. Every list request replaces allGuilds and hands the adapter a copy of it. A search
 * runs from the button or any editor action, and clearing the text field reloads the list. The
 * adapter's callbacks open the apply dialog (which sends GuildJoinApi), copy a guild ID, or open
 * GuildHomeActivity. Guild IDs are kept as strings, and each action parses them back to Long and
 * rejects any value of 0 or less. Creating a guild goes through CreateGuildActivity, and a
 * RESULT_OK from it finishes this page.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.guild.GuildJoinApi
import com.syvonor.liveApp.http.api.guild.GuildListApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.GuildListAdapter
import com.syvonor.liveApp.ui.adapter.GuildListAdapter.GuildItem
import com.syvonor.liveApp.ui.dialog.ApplyGuildDialog
import com.syvonor.liveApp.ui.dialog.InputConfirmListener
import base.BaseDialog
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

class GuildCenterActivity : AppActivity() {

    private val etSearch by lazyActivityView<EditText?>(R.id.et_guild_search)
    private val tvSearchBtn by lazyActivityView<TextView?>(R.id.tv_guild_search_btn)
    private val tvCreateGuild by lazyActivityView<TextView?>(R.id.tv_create_guild)
    private val recyclerView by lazyActivityView<RecyclerView?>(R.id.rv_guild_list)

    private val adapter by lazy { GuildListAdapter(this) }

    /**
     * This holds the rows from the last successful request; onHttpFail empties it.
     */
    private val allGuilds = ArrayList<GuildItem>()

    override fun getLayoutId(): Int = R.layout.activity_guild_center

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter

        tvCreateGuild?.setOnClickListener { onCreateClick(it) }

        tvSearchBtn?.setOnClickListener { onSearchClick(it) }

        // Every editor action runs the search and is reported as handled.
        etSearch?.setOnEditorActionListener { tv, actionId, event -> onEditorAction(tv, actionId, event) }

        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Typing does not search on its own. Only emptying the field triggers a reload
                // here, and other keywords wait for the button or the keyboard action.
                if (s.isNullOrEmpty()) {
                    requestGuildList(s.toString())
                }
            }
        })

        // The adapter's three callbacks map to the apply dialog, copying the ID and opening the
        // guild home.
        adapter.roomActivity = { guild -> showApplyDialog(guild) }
        adapter.accountActivity = { guild -> onCopyGuildId(guild.guildId) }
        adapter.memberActivity = { guild -> onGuildItemClick(guild) }
    }

    override fun initData() {
        requestGuildList("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A guild was created successfully, so this page is no longer needed
        if (requestCode == REQUEST_CREATE_GUILD && resultCode == RESULT_OK) {
            finish()
        }
    }

    private fun performSearch(){
        // A null field becomes an empty keyword, and surrounding spaces are trimmed away.
        val keyword = etSearch?.text?.toString()?.trim().orEmpty()
        requestGuildList(keyword)
    }

    private fun requestGuildList(keyword: String) {
        HttpRequestImpl(this).apply {
            setConfig(GuildListApi().apply {
                // Each request starts from the first page with the larger page size. There is no
                // load-more here, so each response replaces the whole list.
                resetPage()
                useLargePageSize()
                this.setKeyword(keyword)
            })
            request(object : HttpCallbackProxy<HttpData<GuildListApi.Bean>>(this@GuildCenterActivity) {
                override fun onHttpSuccess(result: HttpData<GuildListApi.Bean>) {
                    // Results that arrive after the activity has begun finishing are dropped.
                    if (isFinishing) return
                    val list = result.data?.list.orEmpty()
                    allGuilds.clear()
                    // Rank is the 1-based position in the response, so the third row gets rank 3.
                    allGuilds.addAll(list.mapIndexed { index, row -> row.toGuildItem(index) })
                    adapter.setData(allGuilds.toList())
                }

                override fun onHttpFail(t: Throwable) {
                    super.onHttpFail(t)
                    ToastUtils.show(t.message ?: "加载公会列表失败")
                    allGuilds.clear()
                    // A failure empties the list, so results from an earlier keyword are not left
                    // on screen.
                    adapter.setData(ArrayList())
                }
            })
        }
    }

    /**
     * An empty name falls back to a default label. An id of 0 or less becomes an empty guildId,
     * which later parses to 0 and is rejected.
     */
    private fun GuildListApi.GuildRow.toGuildItem(index: Int) = GuildItem(
        rank = index + 1,
        avatarResId = R.mipmap.launcher_ic,
        name = name.ifEmpty { "公会" },
        memberCount = memberCount,
        guildId = if (id > 0) id.toString() else "",
        description = description,
        logoUrl = logo
    )

    fun onGuildItemClick(guild: GuildItem) = onGuildOpen(guild)

    fun showApplyDialog(guild: GuildItem) {
        ApplyGuildDialog(this).apply {
            // Checks run in a fixed order: first that a reason was entered, then that the guild id
            // is valid, and only then is the join request sent.
            callback = InputConfirmListener { dialog: BaseDialog, value: String? ->
                if (value.isNullOrEmpty()) {
                    ToastUtils.show("请输入申请原因")
                    return@InputConfirmListener
                }
                // A blank or non-numeric guildId parses to null, which becomes 0 and fails the
                // check below.
                val gid = guild.guildId.toLongOrNull() ?: 0L
                if (gid <= 0L) {
                    ToastUtils.show("无效的公会 ID")
                    return@InputConfirmListener
                }
                HttpRequestBuilder(this@GuildCenterActivity).apply {
                    setConfig(GuildJoinApi(gid).apply { setReason(value) })
                    request(object : HttpCallbackProxy<HttpData<Any>>(this@GuildCenterActivity) {
                        override fun onHttpSuccess(result: HttpData<Any>) {
                            if (isFinishing) return
                            ToastUtils.show("申请已提交等待审核中")
                        }
                        override fun onHttpFail(t: Throwable) {
                            super.onHttpFail(t)
                            ToastUtils.show(t.message ?: "申请失败")
                        }
                    })
                }
            }
        }.show()
    }

    override fun onRightClick(titleBar: TitleBar?) {}

    override fun onTitleClick(titleBar: TitleBar?) {}


    companion object {
        private const val REQUEST_CREATE_GUILD = 1001

        fun start(context: Context) {
            val intent = Intent(context, GuildCenterActivity::class.java)
            context.startActivity(intent)
        }

        private fun GuildCenterActivity.onCreateClick (v: View){
            val intent = Intent(this, CreateGuildActivity::class.java)
            // Starting the activity for a result is what lets onActivityResult see a successful
            // creation.
            startActivityForResult(intent, REQUEST_CREATE_GUILD)
        }

        private fun GuildCenterActivity.onSearchClick(v: View) {
            performSearch()
        }

        @JvmStatic
        fun GuildCenterActivity.onEditorAction(tv: TextView, actionId: Int, event: KeyEvent?): Boolean {
            performSearch()
            return true
        }

        @JvmStatic
        fun GuildCenterActivity.onCopyGuildId(guildId: String) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The ID is copied as plain text with the clip label "guild_id".
            clipboard.setPrimaryClip(ClipData.newPlainText("guild_id", guildId))
            ToastUtils.show("公会ID已复制")
        }

        private fun GuildCenterActivity.onGuildOpen(guild: GuildItem) {
            val gid = guild.guildId.toLongOrNull() ?: 0L
            if (gid <= 0L) { ToastUtils.show("无效的公会"); return }
            startActivity(Intent(this, GuildHomeActivity::class.java).apply {
                // The guild id is passed as a Long under "extra_guild_id".
                putExtra("extra_guild_id", gid)
            })
        }
    }
}
