package com.syvonor.liveApp.ui.live

import com.syvonor.liveApp.http.api.game.TeaPartyStatusApi

/** 食材投喂选择弹窗的回调，持有启动器与所选食材。*/
class FoodFeedCallback(
    val launcher: LiveRoomGameLauncher,
    val ingredient: TeaPartyStatusApi.Ingredient
)
