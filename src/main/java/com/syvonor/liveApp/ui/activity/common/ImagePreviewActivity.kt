/*
 * Shows a list of picture URLs in a ViewPager2, one full-screen page each, starting at a chosen
 * index. start copies the list into the intent, and initData restores it into images, which
 * PreviewAdapter reads for its count and bindings. For 2 to MAX_DOTS pictures the position shows
 * as CircleIndicator3 dots. Above that it shows as "n/total" text kept current by a page callback,
 * and for a single picture nothing is shown.
 */
package com.syvonor.liveApp.ui.activity.common

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import me.relex.circleindicator.CircleIndicator3

/**
 * Full-screen pictures to swipe through; dots for a few pictures, "n/total" for many.
 */
class ImagePreviewActivity : AppActivity() {

    companion object {
        private const val INTENT_KEY_IN_IMAGE_LIST = "imageList"
        private const val INTENT_KEY_IN_IMAGE_INDEX = "imageIndex"

        /** Above this many pictures the position shows as text instead of dots. */
        private const val MAX_DOTS = 10

        @JvmStatic
        fun start(context: Context, urls: List<String>?, index: Int) {
            // A null or empty list opens nothing, which also keeps the coerceIn range below valid.
            if (urls.isNullOrEmpty()) return
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putStringArrayListExtra(INTENT_KEY_IN_IMAGE_LIST, ArrayList(urls))
            // Out-of-range indices are clamped: index 7 with 3 URLs becomes 2, and -1 becomes 0.
            intent.putExtra(INTENT_KEY_IN_IMAGE_INDEX, index.coerceIn(0, urls.size - 1))
            // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
            // added.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewPager: ViewPager2? get() = findViewById(R.id.vp_image_preview_pager)
    private val circleIndicator: CircleIndicator3? get() = findViewById(R.id.ci_image_preview_indicator)
    private val textIndicator: TextView? get() = findViewById(R.id.tv_image_preview_indicator)

    private val images = ArrayList<String>()

    override fun getLayoutId(): Int = R.layout.image_preview_activity

    override fun initView() {}

    override fun initData() {
        images.addAll(intent.getStringArrayListExtra(INTENT_KEY_IN_IMAGE_LIST).orEmpty())
        val pager = viewPager ?: return
        pager.adapter = PreviewAdapter()
        // With 1 picture both indicators are hidden. With 5 the dots show. With 12 the text shows,
        // starting at "1/12" and following the pages.
        if (images.size in 2..MAX_DOTS) {
            circleIndicator?.visibility = View.VISIBLE
            textIndicator?.visibility = View.GONE
            circleIndicator?.setViewPager(pager)
        } else {
            circleIndicator?.visibility = View.GONE
            textIndicator?.visibility = if (images.size > 1) View.VISIBLE else View.GONE
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    textIndicator?.text = "${position + 1}/${images.size}"
                }
            })
        }
        pager.setCurrentItem(intent.getIntExtra(INTENT_KEY_IN_IMAGE_INDEX, 0), false)
        // Sets the text for the opening page directly, so the first page does not depend on the
        // callback firing for it.
        textIndicator?.text = "${pager.currentItem + 1}/${images.size}"
    }

    private inner class PreviewAdapter : RecyclerView.Adapter<PreviewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder =
            PreviewHolder(LayoutInflater.from(parent.context).inflate(R.layout.image_preview_item, parent, false))

        override fun getItemCount(): Int = images.size

        override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
            // Glide is tied to the activity, so its loads end with it. The click listener is set
            // again on every bind because holders are reused.
            Glide.with(this@ImagePreviewActivity).load(images[position]).into(holder.photoView)
            // A tap anywhere closes the preview.
            holder.photoView.setOnClickListener { finish() }
        }
    }

    private class PreviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView: ImageView = itemView.findViewById(R.id.iv_image_preview_photo)
    }
}
