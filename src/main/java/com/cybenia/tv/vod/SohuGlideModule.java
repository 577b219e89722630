/*
 * Configures Glide for the app: applyOptions sets a 50 MiB disk cache (50 × 1024 × 1024 = 52428800
 * bytes) under the app cache directory, a 10 MiB memory cache, a zero-size bitmap pool and default
 * request options, and registerComponents routes every GlideUrl load through one OkHttp client.
 * Glide calls applyOptions while building its singleton and registerComponents when setting up its
 * registry, so both run once per Glide instance.
 */
package com.cybenia.tv.vod;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

import app.account3.GlideTimingInterceptor;

import app.compress.SslHelper;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import app.http.interceptor.CurlLogInterceptor;
import app.http.interceptor.RequestSignInterceptor;

/**
 * 资源模块，主要用于Glide的初始化。
 */
@com.bumptech.glide.annotation.GlideModule
public class SohuGlideModule extends AppGlideModule {

    /**
     * Returning false stops Glide from scanning the manifest for older-style modules, so only this
     * annotated module configures Glide.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;// 不需要解析AndroidManifest
    }

    /**
     * 配置图片加载的缓存
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 定义硬盘缓存的大小，这里是50M
        builder.setDiskCache(
                new DiskLruCacheFactory(
                        context.getCacheDir().getAbsolutePath(),
                        "sohu_image_cache",
                        52428800));

        // 定义内存缓存大小，这里是10M
        builder.setMemoryCache(new LruResourceCache(10485760));

        // BitmapPool大小指定为0
        builder.setBitmapPool(new LruBitmapPool(0));


        // 无论是jpg还是png，都优先加载为RGB_565格式，节省图片内存。
        builder.setDefaultRequestOptions(
                new RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .disallowHardwareConfig()// 不允许硬件位图
                        .fitCenter()// 等比的，固定大小的居中缩放
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)// 硬盘中缓存处理后的图片。
        );

        // Glide's internal logging emits only error-level messages.
        builder.setLogLevel(Log.ERROR);
    }

    /**
     * 使用OkHttp加载Glide的网络图片
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

        // The client speaks only HTTP/1.1, runs the three application interceptors in the order
        // added, and allows modern, compatible and cleartext connection specs, so plain http image
        // URLs still load.
        OkHttpClient client = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .addInterceptor(new GlideTimingInterceptor())
                .addInterceptor(new CurlLogInterceptor())
                .addInterceptor(new RequestSignInterceptor(context))
                .sslSocketFactory(SslHelper.createSslSocketFactory(), SslHelper.createDefaultTrustManager())
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
                .build();

        // replace drops Glide's default GlideUrl-to-InputStream loaders and puts the OkHttp one in
        // their place, so image fetches pass through the interceptors above.
        registry.replace(
                GlideUrl.class,
                InputStream.class,
                new OkHttpUrlLoader.Factory(client));
    }
}
