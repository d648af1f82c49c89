package com.syvonor.liveApp.http.glide

import android.content.Context
import androidx.camera.core.impl.p0_2
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.e_2
import com.syvonor.liveApp.R
import n5.GlideUrl
import l5.LruResourceCache
import l5.MemorySizeCalculator
import k5.LruBitmapPool
import x5.AppGlideModule
import y9.a_2
import z5.RequestOptions
import java.io.File
import java.io.InputStream

class GlideConfig:AppGlideModule(){
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val factory = OkHttpUrlLoader.OkHttpUrlLoaderFactory(
            a_2.a().f
        )
        // 用 OkHttp 加载器替换 GlideUrl 的默认加载器,并清空加载器缓存
        val modelLoaderRegistry = registry.a
        // The loader cache below is cleared inside the outer lock, so no lookup can run between
        // the swap and the clear.
        synchronized(modelLoaderRegistry) {
            val multiModelLoaderFactory = modelLoaderRegistry.a
            synchronized(multiModelLoaderFactory) {
                multiModelLoaderFactory.e()
                multiModelLoaderFactory.a(
                    GlideUrl::class.java,
                    InputStream::class.java,
                    factory
                )
            }
            modelLoaderRegistry.b.a.clear()
        }
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        //构建 glide 的http缓存文件夹
        val file = File(context.cacheDir, "glide")
        // A plain file named glide would make mkdirs fail, so it is removed first.
        if( file.exists() && file.isFile){
            file.delete()
        }

        // If the folder cannot be made, every builder option below is skipped, including the
        // placeholders.
        if (!file.exists() && !file.mkdirs()) return

        //使用缓存工厂设置缓存位置
        builder.i = p0_2(file, 19)

        //默认的内存和图像池大小计算器
        val calculator = MemorySizeCalculator.Builder(context)
        val memorySizeCalculator = MemorySizeCalculator(calculator)

        // Both sizes are 1.2 times the calculated defaults, so a 20 MB default becomes 24 MB.
        val memoryCacheSize = (memorySizeCalculator.b * 1.2).toLong()
        val bitmapSize = (memorySizeCalculator.a * 1.2).toLong()
        builder.f = LruResourceCache(memoryCacheSize)
        builder.d = LruBitmapPool(bitmapSize)

        builder.m = e_2(
            RequestOptions()
                .u(R.drawable.image_loading_ic)
                .k(R.drawable.image_error_ic)
        )


    }



}
