/*
 * Builds drawing objects on demand from an integer selector: invoke switches on type and returns a
 * new anti-aliased framework Paint, a repeating BitmapShader decoded from a tile drawable, or, for
 * type 3, the display density as a Float. The return type is Any, so callers must cast to whatever
 * the chosen selector yields. The companion holds one provider per selector from 0 to 12. Each
 * call reads GraphicMap.density and GraphicMap.context at that moment, not at construction, and
 * builds fresh objects.
 */
package app.export

import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint as ComposePaint
import androidx.compose.ui.graphics.toArgb
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.common.GraphicMap

/**
 * Holds only the selector; implementing Function0 lets an instance be passed wherever a
 * no-argument function returning Any is expected.
 */
public class GraphicPaintProvider(
    public val type: Int,
) : Function0<Any> {
    public override operator fun invoke(): Any {
        // Assigned in exactly one of the three shader branches, each of which returns it at once,
        // so the single assignment of a val is satisfied.
        val shader: BitmapShader
        when (type) {
            0 -> {
                // A Compose Paint is created only to get its framework Paint; SRC_ATOP draws only
                // where the destination already has pixels, so content is painted over without
                // spilling outside it.
                return ComposePaint().asFrameworkPaint().apply {
                    isAntiAlias = true
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                }
            }

            1 -> {
                return ComposePaint().asFrameworkPaint().apply {
                    isAntiAlias = true
                    // The corner radius scales with density: at density 2.0 it is 120 px, which
                    // rounds sharp corners of any path drawn with this paint.
                    pathEffect = CornerPathEffect(GraphicMap.density * 60)
                    // This is an opaque fill with no xfermode, so it uses the default source-over
                    // mode and can also cover empty areas.
                    color = Color(0xFFDED29E).toArgb()
                    style = Paint.Style.FILL
                }
            }

            2 -> {
                return ComposePaint().asFrameworkPaint().apply {
                    isAntiAlias = true
                    pathEffect = CornerPathEffect(GraphicMap.density * 60)
                    style = Paint.Style.STROKE
                    strokeJoin = Paint.Join.ROUND
                    // The stroke width and the blur radius are both 2 × density, for example 6 px
                    // each at density 3.0. The NORMAL blur softens both sides of the stroke edge.
                    strokeWidth = GraphicMap.density * 2f
                    color = Color(0x99000000).toArgb()
                    maskFilter = BlurMaskFilter(GraphicMap.density * 2f, BlurMaskFilter.Blur.NORMAL)
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                }
            }

            3 -> {
                // Unlike every other branch, this returns a Float rather than a Paint or a shader.
                // It reads density from the context's display metrics, not from
                // GraphicMap.density.
                return GraphicMap.context.resources.displayMetrics.density
            }

            4 -> {
                return ComposePaint().asFrameworkPaint().apply {
                    isAntiAlias = true
                    pathEffect = CornerPathEffect(GraphicMap.density * 60)
                    style = Paint.Style.STROKE
                    strokeJoin = Paint.Join.ROUND
                    // The width is 5 × density, for example 10 px at density 2.0; the 0x33 alpha
                    // keeps the stroke faint.
                    strokeWidth = GraphicMap.density * 5
                    color = Color(0x33394C2C).toArgb()
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                }
            }

            5 -> {
                // The drawable is decoded on every call, so each invoke allocates a new bitmap;
                // REPEAT on both axes tiles it across whatever area a paint using this shader
                // fills.
                shader = BitmapShader(
                    BitmapFactory.decodeResource(
                        GraphicMap.context.resources,
                        R.drawable.golf_tile_pattern_small
                    ), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT
                )
                return shader
            }

            6 -> {
                // Same as type 5 but with the large tile drawable.
                shader = BitmapShader(
                    BitmapFactory.decodeResource(
                        GraphicMap.context.resources,
                        R.drawable.golf_tile_pattern_large
                    ), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT
                )
                return shader
            }

            7 -> {
                // Same as type 5 but with the default tile drawable.
                shader = BitmapShader(
                    BitmapFactory.decodeResource(
                        GraphicMap.context.resources,
                        R.drawable.golf_tile_pattern
                    ), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT
                )
                return shader
            }

            8 -> {
                return ComposePaint().asFrameworkPaint().apply {
                    isAntiAlias = true
                    pathEffect = CornerPathEffect(GraphicMap.density * 60)
                    // This uses the same opaque fill colour as type 10 but has no shadow layer.
                    color = Color(0xFF9FD216).toArgb()
                    style = Paint.Style.FILL
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                }
            }

            9 -> {
                return ComposePaint().asFrameworkPaint().apply {
                    isAntiAlias = true
                    pathEffect = CornerPathEffect(GraphicMap.density * 60)
                    style = Paint.Style.STROKE
                    strokeJoin = Paint.Join.ROUND
                    // The width and the blur radius are both 5 × density. With no xfermode, this
                    // stroke, unlike types 2 and 4, is not confined to existing pixels.
                    strokeWidth = GraphicMap.density * 5f
                    color = Color(0xFF407500).toArgb()
                    maskFilter = BlurMaskFilter(GraphicMap.density * 5f, BlurMaskFilter.Blur.NORMAL)
                }
            }

            10 -> {
                return ComposePaint().asFrameworkPaint().apply {
                    isAntiAlias = true
                    pathEffect = CornerPathEffect(GraphicMap.density * 60)
                    color = Color(0xFF9FD216).toArgb()
                    style = Paint.Style.FILL
                    // The shadow blur radius is 2 × density, offset 1 × density right and down;
                    // for example, at density 2.0 that is a 4 px radius and a 2 px offset.
                    setShadowLayer(
                        GraphicMap.density * 2,
                        GraphicMap.density * 1f,
                        GraphicMap.density * 1f,
                        Color(0x66000000).toArgb()
                    )
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                }
            }

            11 -> {
                return ComposePaint().asFrameworkPaint().apply {
                    isAntiAlias = true
                    // This is configured exactly like type 0.
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                }
            }

            else -> {
                // Reached by 12 and by any other value outside 0 to 11, including negatives. It
                // matches type 2 except for a more opaque colour, with alpha 0xCC instead of 0x99.
                return ComposePaint().asFrameworkPaint().apply {
                    isAntiAlias = true
                    pathEffect = CornerPathEffect(GraphicMap.density * 60)
                    style = Paint.Style.STROKE
                    strokeJoin = Paint.Join.ROUND
                    strokeWidth = GraphicMap.density * 2f
                    color = Color(0xCC000000).toArgb()
                    maskFilter = BlurMaskFilter(GraphicMap.density * 2f, BlurMaskFilter.Blur.NORMAL)
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }

    /**
     * Sharing one provider per selector is harmless because invoke keeps no state and returns a
     * new object on every call.
     */
    public companion object {
        public val basicPaint: GraphicPaintProvider = GraphicPaintProvider(
            0
        )

        public val filledCornerPaint: GraphicPaintProvider = GraphicPaintProvider(
            1
        )

        public val strokeBlurPaint: GraphicPaintProvider = GraphicPaintProvider(
            2
        )

        public val densityProvider: GraphicPaintProvider = GraphicPaintProvider(
            3
        )

        public val thinStrokePaint: GraphicPaintProvider = GraphicPaintProvider(
            4
        )

        public val tileShaderA: GraphicPaintProvider = GraphicPaintProvider(
            5
        )

        public val tileShaderB: GraphicPaintProvider = GraphicPaintProvider(
            6
        )

        public val tileShaderDefault: GraphicPaintProvider = GraphicPaintProvider(
            7
        )

        public val shadowPaint: GraphicPaintProvider = GraphicPaintProvider(
            8
        )

        public val strokeShadowPaint: GraphicPaintProvider = GraphicPaintProvider(
            9
        )

        public val textShadowPaint: GraphicPaintProvider = GraphicPaintProvider(
            10
        )

        public val xfermodePaint: GraphicPaintProvider = GraphicPaintProvider(
            11
        )

        /**
         * Selector 12 has no branch of its own, so this provider goes through the else branch.
         */
        public val fallbackStrokePaint: GraphicPaintProvider = GraphicPaintProvider(
            12
        )
    }
}
