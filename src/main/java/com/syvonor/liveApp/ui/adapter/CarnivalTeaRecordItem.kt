package com.syvonor.liveApp.ui.adapter

/**
 * 「投喂记录」的一条展示数据。
 */
data class CarnivalTeaRecordItem(
    val timeText: String,
    val animalName: String,
    val animalIconUrl: String,
    val foodName: String,
    val foodIconUrl: String,
)
