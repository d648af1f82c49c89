/*
 * A Glide request listener that hides its image view and clears the view's request when a load
 * fails; successful loads are left to Glide.
 */
package com.syvonor.liveApp.ui.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import imageloader.GlideRequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(private val imageView: ImageView, private val mode: Int) :
    RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Both mode branches do the same thing, so any mode value hides the view on failure.
        when (mode) {
            0 -> {
                imageView.visibility = android.view.View.GONE
                (Glide.with(imageView) as GlideRequestBuilder).clear(imageView)
            }
            else -> {
                imageView.visibility = android.view.View.GONE
                (Glide.with(imageView) as GlideRequestBuilder).clear(imageView)
            }
        }
        // Returning true tells Glide the failure is handled, so no error drawable is set on the
        // target.
        return true
    }


    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        when (mode) {
            0 -> {

            }
            else -> {

            }
        }
        // False lets Glide put the loaded drawable into the target as usual.
        return false
    }
}
