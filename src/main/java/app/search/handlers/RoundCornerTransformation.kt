/*
 * A Glide transformation that redraws the source bitmap inside a rectangle whose four corners each
 * have their own radius. The corners are left transparent. The output keeps the source's size;
 * outWidth and outHeight are not used. equals, hashCode and the disk cache key are all derived
 * from the four radii, so Glide caches each radius combination separately.
 */
package app.search.handlers

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RoundCornerTransformation(
    private val topLeft: Float = 0f,
    private val topRight: Float = 0f,
    private val bottomLeft: Float = 0f,
    private val bottomRight: Float = 0f
) : BitmapTransformation() {

    /**
     * The radii are appended as Float text, so radii 8, 8, 0, 0 append "8.08.00.00.0".
     */
    private val cacheKey =
        "com.example.imagekit.RoundCorner" +
                topLeft + topRight + bottomLeft + bottomRight
    /**
     * Encoded once here and reused on every updateDiskCacheKey call.
     */
    private val cacheKeyBytes = cacheKey.toByteArray(Key.CHARSET)

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        val bitmap = pool[width, height, Bitmap.Config.ARGB_8888]
        // Needed so the pixels outside the rounded path count as transparent rather than opaque.
        bitmap.setHasAlpha(true)

        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            isAntiAlias = true
            // With a bitmap shader, filling the path paints the source's own pixels at the same
            // coordinates, so only the part inside the rounded shape is copied.
            shader =
                BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // addRoundRect takes x/y radius pairs clockwise from the top-left. That is why bottomRight
        // comes before bottomLeft here.
        val radii = FloatArray(8).apply {
            this[0] = topLeft; this[1] = topLeft
            this[2] = topRight; this[3] = topRight
            this[4] = bottomRight; this[5] = bottomRight
            this[6] = bottomLeft; this[7] = bottomLeft
        }

        val path = Path().apply {
            addRoundRect(rectF, radii, Path.Direction.CW)
        }
        canvas.drawPath(path, paint)

        return bitmap
    }

    override fun equals(other: Any?): Boolean =
        other is RoundCornerTransformation
                && topLeft == other.topLeft
                && topRight == other.topRight
                && bottomLeft == other.bottomLeft
                && bottomRight == other.bottomRight

    /**
     * Every input is a radius that equals also compares, so equal transformations always produce
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = cacheKey.hashCode()
        result += topLeft.hashCode()
        result += topRight.hashCode()
        result += bottomLeft.hashCode()
        result += bottomRight.hashCode()
        return result
    }

    public override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKeyBytes)
    }
}
