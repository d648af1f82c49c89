/*
 * Configures the app's Glide instance. registerComponents sends every GlideUrl load through
 * OkHttpUrlLoader, built on the shared HttpGlobals client. applyOptions sets up a disk cache under
 * the app cache folder, memory and bitmap pools enlarged past the default sizes, and default
 * placeholder and error images.
 */
package com.syvonor.liveApp.http.glide

import android.content.Context
import app.net.HttpGlobals
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.syvonor.liveApp.R
import java.io.File
import java.io.InputStream

class GlideConfig:AppGlideModule(){
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val factory = OkHttpUrlLoader.OkHttpUrlLoaderFactory(
            HttpGlobals.get().client
        )
        // 用 OkHttp 加载器替换 GlideUrl 的默认加载器,并清空加载器缓存
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            factory
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        //构建 glide 的http缓存文件夹
        val file = File(context.cacheDir, "glide")
        // A plain file named glide would make mkdirs fail, so it is deleted before the folder is
        // created.
        if( file.exists() && file.isFile){
            file.delete()
        }

        // If the folder still cannot be made, the method returns early, and none of the disk
        // cache, pool sizes or default images below are applied.
        if (!file.exists() && !file.mkdirs()) return

        //使用缓存工厂设置缓存位置
        builder.setDiskCache(DiskLruCacheFactory({ file }, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE.toLong()))

        //默认的内存和图像池大小计算器
        val calculator = MemorySizeCalculator.Builder(context)
        val memorySizeCalculator = calculator.build()

        // Both sizes are Glide's calculated defaults scaled by 1.2; for example, a calculated
        // 20,000,000-byte memory cache becomes 24,000,000, and toLong drops any fraction.
        val memoryCacheSize = (memorySizeCalculator.memoryCacheSize * 1.2).toLong()
        val bitmapSize = (memorySizeCalculator.bitmapPoolSize * 1.2).toLong()
        builder.setMemoryCache(LruResourceCache(memoryCacheSize))
        builder.setBitmapPool(LruBitmapPool(bitmapSize))

        // Every request that sets no images of its own shows image_loading_ic while loading and
        // image_error_ic on failure.
        builder.setDefaultRequestOptions(
            RequestOptions()
                .placeholder(R.drawable.image_loading_ic)
                .error(R.drawable.image_error_ic)
        )


    }



}
