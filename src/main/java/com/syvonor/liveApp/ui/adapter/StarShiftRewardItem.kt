/*
 * Holds one reward row's title, value label and icon resource id.
 */
package com.syvonor.liveApp.ui.adapter

data class StarShiftRewardItem(
    val title: String,
    val valueLabel: String,
    val iconResId: Int
)
