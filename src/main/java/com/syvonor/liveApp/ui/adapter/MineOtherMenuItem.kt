/*
 * Pairs a menu action with its drawable icon and display label.
 */
package com.syvonor.liveApp.ui.adapter

import androidx.annotation.DrawableRes

data class MineOtherMenuItem(
    val action: MineMenuType,
    @DrawableRes val iconRes: Int,
    val label: String,
)
