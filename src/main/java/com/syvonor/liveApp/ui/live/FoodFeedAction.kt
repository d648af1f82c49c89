/*
 * Opens the feeding picker for one food type. It looks up the matching ingredient in the
 * launcher's cached party status and toasts when that ingredient is absent or disabled. Otherwise
 * it fills a CarnivalSelectFoodDialog with the bought count and the limit, attaches a
 * FoodFeedCallback and shows the dialog.
 */
package com.syvonor.liveApp.ui.live

import app.ui.action.ToastUtils
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.dialog.live.CarnivalSelectFoodDialog
import com.syvonor.liveApp.ui.live.FoodType
import base.BaseDialog

/**
 * 弹出食材投喂选择弹窗：根据 [food] 在当前状态 [LiveRoomGameLauncher.partyStatus] 中查找
 * 对应食材，未开放时弹 Toast，开放时构造 [FoodFeedCallback]。
 */
class FoodFeedAction(@JvmField val launcher: LiveRoomGameLauncher) {

    fun feedIngredient(@Suppress("UNUSED_PARAMETER") dialog: BaseDialog, food: FoodType) {
        // Without a loaded party status nothing is shown.
        val status = launcher.partyStatus ?: return
        val targetName = when (food) {
            FoodType.FISH -> "鱼"
            FoodType.MEAT -> "肉块"
            FoodType.APPLE -> "苹果"
            FoodType.CARROT -> "胡萝卜"
            FoodType.CORN -> "玉米"
            FoodType.CABBAGE -> "白菜"
            FoodType.WATERMELON -> "西瓜"
            FoodType.CHEESE -> "奶酪"
        }
        // Ingredients are matched by display name, so these names must equal the names in the
        // status exactly.
        val ingredient = status.ingredients.firstOrNull { it.name == targetName }
        if (ingredient == null || !ingredient.isEnabled) {
            ToastUtils.showToast(R.string.live_carnival_food_unavailable)
            return
        }

        val status2 = launcher.partyStatus!!
        val purchased = status2.myBets
            .firstOrNull { it.ingredientId == ingredient.id }
            ?.betCount ?: 0

        val selectFoodDialog = CarnivalSelectFoodDialog(launcher.host)
        selectFoodDialog.food = food
        // Negative counts show as 0, and a maxBetCount of 0 still lets the user pick 1.
        selectFoodDialog.purchasedCount = if (purchased >= 0) purchased else 0
        selectFoodDialog.maxQuantity = if (ingredient.maxBetCount < 1) 1 else ingredient.maxBetCount
        selectFoodDialog.foodListener = FoodFeedCallback(launcher, ingredient)
        launcher.showDialog(selectFoodDialog)
    }
}
