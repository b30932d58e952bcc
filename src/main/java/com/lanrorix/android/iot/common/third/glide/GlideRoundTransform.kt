/*
 * Glide bitmap transformation that draws the source onto a pooled ARGB_8888 bitmap of the same
 * size with rounded corners, where chosen corners can be kept square. The radius-only constructor
 * rounds all four corners. The flag constructor takes top-left, top-right, bottom-left and
 * bottom-right flags. transform draws one rounded rectangle through a shader of the source, then
 * paints square patches back over the corners whose flag is false. updateDiskCacheKey folds the
 * radius and flags into the cache key, so transforms built with different settings do not share
 * cached results.
 */
package com.lanrorix.android.iot.common.third.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class GlideRoundTransform constructor(private var radius: Int) :
    BitmapTransformation() {

    /**
     * Null when built with the radius-only constructor, which rounds every corner.
     */
    private var radiusNeed: BooleanArray? = null // 左上，右上，左下，右下

    /**
     * Stays true unless every passed flag is false, and transform draws nothing when it is false.
     */
    private var isNeedRound = true

    /**
     * Fewer than four flags throws IllegalArgumentException. With more than four, the size check
     * in transform fails, so every corner is rounded.
     */
    constructor(radius: Int, vararg radiusNeed: Boolean) : this(radius) {
        val length = radiusNeed.size
        if (length < 4) {
            throw IllegalArgumentException("数组参数长度需要为4")
        }
        this.radiusNeed = radiusNeed
        isNeedRound = false
        // Stops at the first true flag, so one true flag is enough to enable drawing.
        for (i in radiusNeed.indices) {
            if (radiusNeed[i]) {
                isNeedRound = true
                break
            }
        }
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Sized from the source rather than outWidth and outHeight, with an alpha channel so the
        // rounded corners can stay transparent.
        val bitmap = pool.get(
            toTransform.width,
            toTransform.height, Bitmap.Config.ARGB_8888
        )
        if (isNeedRound) {
            val canvas = Canvas(bitmap)
            val paint = Paint()
            // The CLAMP shader maps source pixels from the canvas origin, so every shape drawn
            // with this paint copies the matching region of the source.
            paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.isAntiAlias = true
            val rect =
                RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat())
            canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)

            // Each false flag paints a radius-sized square from the source over that rounded
            // corner, so it stays square. For example, radius 12 on a 100-wide image covers x 88
            // to 100 at the top-right.
            if (radiusNeed != null && radiusNeed!!.size == 4) {
                if (!radiusNeed!![0]) {
                    canvas.drawRect(0f, 0f, radius.toFloat(), radius.toFloat(), paint)
                }
                if (!radiusNeed!![1]) {
                    canvas.drawRect(
                        rect.right - radius,
                        0f,
                        rect.right,
                        radius.toFloat(),
                        paint
                    )
                }
                if (!radiusNeed!![2]) {
                    canvas.drawRect(
                        0f,
                        rect.bottom - radius,
                        radius.toFloat(),
                        rect.bottom,
                        paint
                    )
                }
                if (!radiusNeed!![3]) {
                    canvas.drawRect(
                        rect.right - radius,
                        rect.bottom - radius,
                        rect.right,
                        rect.bottom,
                        paint
                    )
                }
            }
        }
        return bitmap
    }

    /**
     * The radius and flags are part of the disk cache key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Joins the class name, the radius and the flag list. For example, radius 12 with null
        // flags gives the class name followed by "12null".
        messageDigest.update("${javaClass.name}$radius${radiusNeed?.contentToString()}".toByteArray())
    }
}
