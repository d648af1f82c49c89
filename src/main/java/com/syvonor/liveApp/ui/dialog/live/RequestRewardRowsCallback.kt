/*
 * Fills a container with one inflated row per reward entry. Each row shows the animal, its food,
 * the first reward, its diamond value and the reward-to-price multiplier. The dialog's
 * rowsRequested flag is reset on failure or an empty list, so the dialog may ask again. Rows are
 * only added to an empty container, so a repeated response does not duplicate them.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.game.TeaPartyGiftsApi
import com.syvonor.liveApp.http.model.HttpData
import java.util.Locale

class RequestRewardRowsCallback(
    activity: AppActivity,
    private val builder: CarnivalPartyIntroductionDialog,
    private val container: LinearLayout,
) : HttpCallbackProxy<HttpData<TeaPartyGiftsApi.Bean>>(activity) {

    override fun onHttpSuccess(result: HttpData<TeaPartyGiftsApi.Bean>) {
        val list = result.data?.list.orEmpty()
        if (list.isEmpty()) {
            builder.rowsRequested = false
            return
        }
        if (container.childCount > 0) return

        val inflater = LayoutInflater.from(builder.context)
        val ctx = builder.context

        list.forEachIndexed { index, item ->
            val row = inflater.inflate(R.layout.item_carnival_intro_reward_row, container, false)
            // Even rows get the light brown and odd rows the dark, giving a striped table.
            row.setBackgroundColor(
                if (index % 2 == 0) CarnivalPartyIntroductionDialog.brownLight
                else CarnivalPartyIntroductionDialog.brownDark
            )

            val ingredient = item.ingredient
            // Only the first reward of each entry is shown.
            val mainReward = item.rewards.firstOrNull()

            row.findViewById<TextView>(R.id.tv_intro_row_animal).text = item.animalName
            row.findViewById<TextView>(R.id.tv_intro_row_food).text = ingredient?.name.orEmpty()
            row.findViewById<TextView>(R.id.tv_intro_row_reward_name).text = mainReward?.giftName.orEmpty()
            row.findViewById<TextView>(R.id.tv_intro_row_reward_value).text = mainReward?.totalValueDiamonds?.toString().orEmpty()

            val entryPrice = ingredient?.priceDiamonds ?: 0L
            val totalReward = mainReward?.totalValueDiamonds ?: 0L
            // The multiplier is the reward value over the food price: 500/100 gives "5" and
            // 250/100 gives "2.5". Uneven ratios keep one decimal with trailing zeros and
            // separator trimmed, so 2999/1000 goes from "3.0" to "3". A comma-decimal locale
            // likewise turns "3,0" into "3". A missing or zero value on either side shows "-".
            val multiplierText = if (entryPrice > 0L && totalReward > 0L) {
                val multiplier = totalReward.toDouble() / entryPrice.toDouble()
                val whole = multiplier.toLong()
                val text = if (multiplier == whole.toDouble()) {
                    whole.toString()
                } else {
                    String.format(Locale.getDefault(), "%.1f", multiplier).trimEnd('0').trimEnd('.', ',')
                }
                ctx.getString(R.string.live_carnival_intro_reward_multiplier_fmt, text)
            } else {
                "-"
            }
            row.findViewById<TextView>(R.id.tv_intro_row_multiplier).text = multiplierText

            CarnivalPartyIntroductionDialog.loadImage(
                R.mipmap.launcher_ic,
                item.animalIcon,
                row.findViewById(R.id.iv_intro_row_animal)
            )
            CarnivalPartyIntroductionDialog.loadImage(
                R.mipmap.launcher_ic,
                ingredient?.icon.orEmpty(),
                row.findViewById(R.id.iv_intro_row_food)
            )
            CarnivalPartyIntroductionDialog.loadImage(
                R.mipmap.launcher_ic,
                mainReward?.giftIcon.orEmpty(),
                row.findViewById(R.id.iv_intro_row_reward_icon)
            )
            container.addView(row)
        }
    }

    /**
     * A failure only resets the flag, leaving any rows already in the container.
     */
    override fun onHttpFail(e: Throwable) {
        builder.rowsRequested = false
    }
}
