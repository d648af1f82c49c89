package com.syvonor.liveApp.http.api.gift

/**
 * 礼物分类常量
 */
object GiftCategory {
    /** 全部 */
    const val ALL = -1
    /** 娱乐 */
    const val FUN = 1
    /** 奢华 */
    const val LUXURY = 2
    /** 盲盒 */
    const val BLIND_BOX = 3
    /** 热门 */
    const val HOT = 4
    /** 特效 */
    const val EFFECT = 5
}
