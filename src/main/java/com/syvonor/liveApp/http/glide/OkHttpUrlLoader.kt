package com.syvonor.liveApp.http.glide

import h5.Options
import n5.GlideUrl
import n5.ModelLoader
import n5.ModelLoaderFactory
import n5.MultiModelLoaderFactory
import nb.OkHttpStreamFetcher
import zf.Call
import zf.OkHttpClient
import java.io.InputStream

class OkHttpUrlLoader(private val callFactory: Call.Factory) : ModelLoader<GlideUrl, InputStream> {

    /**
     * Every loader built here shares the same client. multiFactory is ignored.
     */
    class OkHttpUrlLoaderFactory (factory: OkHttpClient) : ModelLoaderFactory<GlideUrl, InputStream> {
        private val callFactory: Call.Factory = factory

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return OkHttpUrlLoader(callFactory)
        }

    }

    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        // The GlideUrl itself is the cache key, so the same URL shares cache entries. width,
        // height and options are ignored.
        return ModelLoader.LoadData(model, OkHttpStreamFetcher(callFactory,model))
    }

    override fun handles(model: GlideUrl): Boolean {
        // Claims every GlideUrl, so no other loader is tried for this model.
        return true
    }

}
