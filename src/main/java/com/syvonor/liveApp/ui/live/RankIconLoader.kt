/*
 * Holds the rank icon table and the accent colour, and turns a rank icon resource into a bitmap of
 * an exact size.
 */
package com.syvonor.liveApp.ui.live

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.syvonor.liveApp.R

/**
 * 爵位图标工具。提供 6 档爵位图标与统一的强调色。
 */
object RankIconLoader {

    /** 强调色（#20CEF1）。 */
    @JvmField
    val accentColor: Int = Color.parseColor("#20CEF1")

    /** 6 档爵位图标 resId（按低到高排序）。 */
    @JvmField
    val rankIcons: IntArray = intArrayOf(
        R.mipmap.icon_nanjue,
        R.mipmap.icon_zijue,
        R.mipmap.icon_bojue,
        R.mipmap.icon_houjue,
        R.mipmap.icon_gongjue,
        R.mipmap.icon_guowang
    )

    /** 把 resId 解码为位图并缩放到指定宽高（至少 1 像素）。解码失败时返回同尺寸的透明 ARGB_8888 位图。 */
    @JvmStatic
    fun loadScaledBitmap(context: Context, resId: Int, width: Int, height: Int): Bitmap {
        // Sizes below 1 are raised to 1 because Bitmap creation rejects zero or negative
        // dimensions; width 0 and height 48 give a 1×48 bitmap.
        val w = if (width < 1) 1 else width
        val h = if (height < 1) 1 else height
        val src = BitmapFactory.decodeResource(context.resources, resId)
            ?: return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // Filtering is on, which gives smoother scaling.
        return Bitmap.createScaledBitmap(src, w, h, true)
    }
}
