/*
 * Lists the blocked words of one live room, whose id comes from the launching intent, and lets the
 * user add and delete them. Every change goes to the server, and after a successful add or delete
 * the whole list is fetched again instead of being edited locally. The fetched rows are copied
 * into dataList, which drives the empty/list view switch and is where a delete looks up the word
 * text to send. Deletes reach the activity from the adapter through the companion's onDeleteItem,
 * and adds come from a confirm callback in BlockedWordDialog.
 */
package com.syvonor.liveApp.ui.activity.account

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import binding.lazyActivityView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LiveBlockedWordAddApi
import com.syvonor.liveApp.http.api.live.LiveBlockedWordDeleteApi
import com.syvonor.liveApp.http.api.live.LiveBlockedWordsListApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.BlockedWordAdapter
import com.syvonor.liveApp.ui.adapter.BlockedWordAdapter.BlockedWordItem
import com.syvonor.liveApp.ui.activity.ActivityDispatchFunction
import com.syvonor.liveApp.ui.dialog.BlockedWordDialog
import com.syvonor.liveApp.ui.dialog.InputConfirmListener
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

class BlockedWordsActivity : AppActivity() {

    private val llEmpty by lazyActivityView<LinearLayout>(R.id.ll_empty)
    private val recyclerView by lazyActivityView<RecyclerView>(R.id.rv_blocked_words)
    private val tvAdd by lazyActivityView<TextView>(R.id.tv_add_blocked_word)

    private val adapter by lazy { BlockedWordAdapter(this) }
    /**
     * Local mirror of the last successful fetch; the adapter only ever receives copies of it.
     */
    private val dataList = mutableListOf<BlockedWordItem>()

    override fun getLayoutId(): Int {
        return R.layout.activity_blocked_words
    }

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter
        adapter.blockedWordActivity = ActivityDispatchFunction(this, 1)
        tvAdd?.setOnClickListener {
            showAddDialog()
        }
    }

    override fun initData() {
        requestBlockedWordsList()
    }

    /**
     * Rows with an empty word are dropped, so three rows where one has an empty word give two
     * items and two visible entries.
     */
    private fun applyRowsToAdapter(rows: List<LiveBlockedWordsListApi.WordRow>) {
        dataList.clear()
        rows.forEach { row ->
            val w = row.getWord()
            if (w.isNotEmpty()) {
                dataList.add(BlockedWordItem(row.getWordId(), w))
            }
        }
        // A copy is handed over, so clearing dataList on the next reload does not also empty the
        // list the adapter already holds.
        adapter.setData(dataList.toList())
        refreshUI()
    }

    private fun getRoomId(): Long {
        // A missing extra yields 0, and that value is then sent as the room id in every request.
        return intent.getLongExtra(EXTRA_ROOM_ID, 0)
    }

    /**
     * Reads dataList, so it must run after dataList has been rebuilt, as both the success and
     * failure paths do.
     */
    private fun refreshUI() {
        if (dataList.isEmpty()) {
            llEmpty?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            llEmpty?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun showAddDialog() {
        BlockedWordDialog(this).apply {
            callback = object : InputConfirmListener {
                override fun onInputConfirmed(dialog: BaseDialog, content: String) {
                    // The dialog is passed along so it closes only after the server accepts the
                    // word; on failure it stays open with a toast.
                    requestAddBlockedWord(dialog, content)
                }
            }
            show()
        }
    }

    private fun requestAddBlockedWord(dialog: BaseDialog, word: String) {
        val request = HttpRequestBuilder(this, 1)
        request.setConfig(LiveBlockedWordAddApi().apply {
            setRoomId(this@BlockedWordsActivity.getRoomId())
            setWord(word)
        })
        request.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            override fun onHttpSuccess(data: HttpData<Any>) {
                // Skips UI work when the response arrives while the activity is closing.
                if (isFinishing) {
                    return
                }
                dialog.dismiss()
                // Reloads instead of inserting locally, so the new row shows with the id the
                // server assigned.
                requestBlockedWordsList()
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: getString(R.string.live_room_blocked_word_add_fail))
            }
        })
    }

    private fun requestBlockedWordsList() {
        val request = HttpRequestImpl(this, 1)
        request.setConfig(LiveBlockedWordsListApi().apply {
            setRoomId(this@BlockedWordsActivity.getRoomId())
        })
        request.request(object : HttpCallbackProxy<HttpData<LiveBlockedWordsListApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<LiveBlockedWordsListApi.Bean>) {
                if (isFinishing) {
                    return
                }
                // A missing body is treated as no rows, which ends up showing the empty view.
                val items = data.getData()?.getItems() ?: listOf()
                applyRowsToAdapter(items)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: getString(R.string.live_room_blocked_word_load_fail))
                // On a failed load the old rows are discarded, so the screen shows the empty view
                // rather than possibly stale words.
                dataList.clear()
                adapter.setData(dataList.toList())
                refreshUI()
            }
        })
    }

    private fun requestDeleteBlockedWord(wordId: Int) {
        // The id must be positive and still present in the current list, because the delete
        // request also carries the matching word text.
        val item = dataList.firstOrNull { it.wordId == wordId }
        if (wordId <= 0 || item == null) {
            ToastUtils.show(R.string.live_room_item_delete_invalid)
            return
        }
        val request = HttpRequestBuilder(this, 0)
        request.setConfig(LiveBlockedWordDeleteApi().apply {
            setRoomId(this@BlockedWordsActivity.getRoomId())
            setWordId(wordId)
            setWord(item.word)
        })
        request.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            override fun onHttpSuccess(data: HttpData<Any>) {
                if (isFinishing) {
                    return
                }
                // A non-blank server message is shown in place of the default success text; a
                // message of only spaces counts as blank.
                val msg = data.getMsg().trim()
                if (msg.isNotEmpty()) {
                    ToastUtils.show(msg)
                } else {
                    ToastUtils.show(R.string.live_room_blocked_word_delete_success)
                }
                requestBlockedWordsList()
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: getString(R.string.live_room_blocked_word_delete_fail))
            }
        })
    }

    companion object {
        private const val EXTRA_ROOM_ID = "extra_room_id"

        /**
         * Forwards only the item's wordId; the existence check happens in
         * requestDeleteBlockedWord.
         */
        fun onDeleteItem(activity: BlockedWordsActivity, position: Int, item: BlockedWordItem) {
            activity.requestDeleteBlockedWord(item.wordId)
        }
    }
}
