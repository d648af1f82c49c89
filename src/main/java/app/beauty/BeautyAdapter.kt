/*
 * Binds BeautyItem rows into a list, colouring the title of the row whose id equals selectedId and
 * loading each item's image into the icon with Glide. The holder's icon and title views are found
 * lazily from the beauty_item layout.
 */
package app.beauty

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.syvonor.liveApp.R
import base.BaseListAdapter
import binding.lazyView
import util.dpScale

class BeautyAdapter(context: Context) : BaseListAdapter<BeautyItem>(context) {

    /**
     * bind compares each item's id against this to decide which row is highlighted.
     */
    var selectedId: Int = 10001
    /**
     * Chooses between the plain load path and the centre-crop with rounded-corner path in bind.
     */
    var useThumbnail: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BeautyViewHolder()
    }

    inner class BeautyViewHolder : BaseViewHolder(R.layout.beauty_item) {

        val iconView: ImageView? by lazyView<ImageView>(R.id.iv_icon)
        val titleView: TextView? by lazyView<TextView>(R.id.tv_text)

        override fun bind(position: Int) {
            val data = items[position]
            val selected = data.id == selectedId

            // Selected titles get the accent colour and all others white; both branches set a
            // colour, so a recycled holder never keeps an old highlight.
            titleView?.setTextColor(ContextCompat.getColor(context,
                if (selected) R.color.common_accent_color else R.color.white)
            )
            titleView?.setText(data.title)

            iconView?.let {
                val request = Glide.with(it).load(data.imageUrl)
                if (useThumbnail) {
                    request
                        .dontAnimate()
                } else {
                    // The full-size path crops to the view and rounds the corners by 5 dp,
                    // converted to pixels with dpScale.
                    request.transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(dpScale(it.context, 5).toInt())
                        )
                    )
                }
                request.into(it)
            }
        }
    }
}
