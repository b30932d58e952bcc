/*
 * Loads images into an ImageView through Glide and skips the request when the view's context fails
 * isActivityAlive. Each method builds RequestOptions that set the decode format, the error
 * drawable and a 0.9 size multiplier, then starts the load into the view. URL loads can be plain
 * or circle-cropped, and the circle-cropped one can take an optional placeholder. The File load
 * always circle-crops at ARGB_8888.
 */
package com.lanrorix.android.iot.common.third.glide

import android.widget.ImageView

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.lanrorix.android.iot.common.extension.isActivityAlive

import java.io.File

/**
 * 图片加载器，内部使用 Glide 实现
 */
object ImageLoader {

    @JvmStatic
    fun load(
        imageView: ImageView,
        url: String?,
        quality: Boolean = true,
        errorId: Int = -1
    ) {
        // Avoids starting a Glide request for a view whose context fails isActivityAlive.
        if (!imageView.context.isActivityAlive()) return
        GlideApp.with(imageView.context)
            .load(url)
            .apply(
                RequestOptions()
                    .format(if (quality) DecodeFormat.PREFER_ARGB_8888 else DecodeFormat.PREFER_RGB_565)
                    .error(errorId)
                    .sizeMultiplier(0.9F)
            )
            .into(imageView)
    }

    @JvmStatic
    fun loadCircle(
        imageView: ImageView,
        url: String?,
        quality: Boolean = true,
        placeholder: Int = -1,
        errorId: Int = -1
    ) {
        if (!imageView.context.isActivityAlive()) return
        var options = RequestOptions()
            .circleCrop()
            .format(if (quality) DecodeFormat.PREFER_ARGB_8888 else DecodeFormat.PREFER_RGB_565)
            .error(errorId)
            .sizeMultiplier(0.9F)
        // The placeholder is applied only when it is not the -1 default, while errorId is always
        // passed to error().
        if (placeholder != -1) {
            options = options.placeholder(placeholder)
        }
        GlideApp.with(imageView.context)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    /**
     * Unlike the URL loads, this takes no quality flag and always circle-crops.
     */
    @JvmStatic
    fun load(
        imageView: ImageView,
        file: File?,
        errorId: Int = -1
    ) {
        if (!imageView.context.isActivityAlive()) return
        GlideApp.with(imageView.context)
            .load(file)
            .apply(
                RequestOptions()
                    .circleCrop()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .error(errorId)
                    .sizeMultiplier(0.9F)
            )
            .into(imageView)
    }
}
