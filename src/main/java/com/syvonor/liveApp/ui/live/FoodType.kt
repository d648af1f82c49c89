package com.syvonor.liveApp.ui.live

/** The tea-party foods a viewer can feed; FoodFeedAction matches them to the status by name. */
enum class FoodType {
    FISH,
    MEAT,
    APPLE,
    CARROT,
    CORN,
    CABBAGE,
    WATERMELON,
    CHEESE
}
