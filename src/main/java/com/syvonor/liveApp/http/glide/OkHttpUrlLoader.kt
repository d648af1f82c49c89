/*
 * Connects Glide's URL loading to OkHttp. The factory keeps the client as a Call.Factory, and each
 * build hands out a loader that shares it. For each GlideUrl, the loader returns load data whose
 * fetcher makes the OkHttp call.
 */
package com.syvonor.liveApp.http.glide

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import okhttp3.Call
import okhttp3.OkHttpClient
import java.io.InputStream

class OkHttpUrlLoader(private val callFactory: Call.Factory) : ModelLoader<GlideUrl, InputStream> {

    /**
     * The OkHttpClient is stored only as a Call.Factory, since the loader needs nothing beyond
     * creating calls.
     */
    class OkHttpUrlLoaderFactory (factory: OkHttpClient) : ModelLoaderFactory<GlideUrl, InputStream> {
        private val callFactory: Call.Factory = factory

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return OkHttpUrlLoader(callFactory)
        }

        /**
         * There is nothing to release: the client came from the caller and is not closed here.
         */
        override fun teardown() {}

    }

    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        // The GlideUrl is both the cache key and the model the fetcher downloads; width, height
        // and options are not used.
        return ModelLoader.LoadData(model, OkHttpStreamFetcher(callFactory,model))
    }

    /**
     * Returns true for every GlideUrl, so this loader claims all of them once registered.
     */
    override fun handles(model: GlideUrl): Boolean {
        return true
    }

}
