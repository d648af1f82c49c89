/*
 * Shows a user's gender, birthday, region, nobility rank, signature and level badge in this
 * fragment's layout. bindProfile stores the data in pending fields and tries to render it, and
 * initView tries again once the layout exists, so data can arrive before or after the view is
 * created. The view getters look their widgets up on each access and return null while no view
 * exists. Rendering reads only the user bean.
 */
package com.syvonor.liveApp.ui.fragment.account

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.UserInfoApi
import com.syvonor.liveApp.http.api.UserProfileApi

class PersonalInfoFragment : AppFragment<AppActivity>() {

    companion object

    /**
     * Kept between bindProfile and view creation so that initView can render data that arrived
     * early.
     */
    private var pendingProfile: UserProfileApi.ProfileData? = null
    private var pendingUser: UserInfoApi.Bean? = null

    /**
     * Looked up again on every access, so this is null before the view is created and after it is
     * destroyed.
     */
    private val tvGender: TextView?
        get() = view?.findViewById(R.id.tv_personal_info_gender)

    private val tvBirthday: TextView?
        get() = view?.findViewById(R.id.tv_personal_info_birthday)

    private val tvRegion: TextView?
        get() = view?.findViewById(R.id.tv_personal_info_region)

    private val tvNobility: TextView?
        get() = view?.findViewById(R.id.tv_personal_info_nobility)

    private val tvSignature: TextView?
        get() = view?.findViewById(R.id.tv_personal_info_signature)

    private val ivUserLevel: ImageView?
        get() = view?.findViewById(R.id.iv_user_level)

    override fun getLayoutId(): Int = R.layout.fragment_personal_info

    override fun initView() {
        applyPendingProfile()
    }

    override fun initData() {}

    /**
     * Safe to call before the view exists; the values are kept and rendered either now or in
     * initView.
     */
    fun bindProfile(profile: UserProfileApi.ProfileData, user: UserInfoApi.Bean) {
        pendingProfile = profile
        pendingUser = user
        applyPendingProfile()
    }

    private fun applyPendingProfile() {
        // With nothing bound or no view yet, it does nothing and waits for the next call.
        val user = pendingUser ?: return
        if (view == null) return

        tvGender?.let { t ->
            val g = when (user.gender) {
                1 -> "男"
                2 -> "女"
                else -> "未知"
            }
            t.text = "性别: $g"
        }
        // A birthday that is null or only blanks shows the private label instead.
        val birthday = user.birthday?.trim().orEmpty()
        tvBirthday?.let { t ->
            val shown = birthday.ifEmpty { "保密" }
            t.text = "生日: $shown"
        }
        // Each part is trimmed and dropped if blank, so province "A", city " " and area "B" give
        // "A B". If all three are blank, the private label is shown.
        val province = user.province?.trim()?.takeIf { it.isNotEmpty() }
        val city = user.city?.trim()?.takeIf { it.isNotEmpty() }
        val area = user.area?.trim()?.takeIf { it.isNotEmpty() }
        val region = listOfNotNull(province, city, area).joinToString(" ")
        tvRegion?.let { t ->
            val shown = region.ifEmpty { "保密" }
            t.text = "地区: $shown"
        }
        Glide.with(requireContext())
            .load(user.levelThumb)
            .into(ivUserLevel!!)
        tvNobility?.let { t ->
            val nobility = when (user.vipLevel) {
                0 -> "未开通"
                1 -> "男爵"
                2 -> "子爵"
                3 -> "伯爵"
                4 -> "侯爵"
                5 -> "公爵"
                6 -> "国王"
                else -> "贵族 L${user.vipLevel}"
            }
            t.text = "爵位: $nobility"
        }
        // A signature that is null or only blanks shows the placeholder text.
        val signature = user.signature?.trim()?.toString().orEmpty()
        tvSignature?.let { t ->
            t.text = if (signature.isEmpty()) "个性签名: 暂无个性签名" else "个性签名: $signature"
        }
    }
}
