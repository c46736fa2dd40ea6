/*
 * Holds the paints, shaders and bitmap decode options shared by every hole-map render, and runs a
 * MapRenderJob that receives this object and writes the graphic and normal map files. create
 * stores the given context in appContext before rendering, so the context getter returns it;
 * reading context before any create call throws. Each paint and shader is built once, on first
 * read, and that instance is reused by all later renders. Rendering runs on the Default
 * dispatcher, and a missing input file or any exception yields false.
 */
package com.calvoto.fyardage.ui.common

import app.export.FillFairwayPaintFactory
import app.export.MapRenderJob
import app.export.GraphicPaintProvider
import app.export.PerimeterFillFactory
import app.export.PerimeterNoneFactory
import app.export.PerimeterNormalStrokeFactory
import app.export.RoadStrokeFactory
import app.export.StrokePaintProvider
import app.export.WaterFillFactory

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Paint

import com.valtatix.gds.data.UndulationData
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

@SuppressLint("StaticFieldLeak")
object GraphicMap {
    /**
     * Lazy values are computed on first read only; each cast throws if its provider returns
     * another type.
     */
    val density: Float by lazy { GraphicPaintProvider.densityProvider() as Float }
    val fillRoughShader: BitmapShader by lazy { GraphicPaintProvider.tileShaderB() as BitmapShader }
    val perimeterFillPaint: Paint by lazy { PerimeterFillFactory() }
    val perimeterNonePaint: Paint by lazy { PerimeterNoneFactory() }
    val perimeterGraphicStrokePaint: Paint by lazy { GraphicPaintProvider.strokeShadowPaint() as Paint }
    val perimeterNormalStrokePaint by lazy { PerimeterNormalStrokeFactory() }
    val roadStrokePaint by lazy { RoadStrokeFactory() }
    val bunkerFillPaint by lazy { GraphicPaintProvider.filledCornerPaint() as Paint }
    val bunkerStrokePaint: Paint by lazy { StrokePaintProvider.blackStrokePaint() as Paint }
    val bunkerShadowPaint by lazy { GraphicPaintProvider.strokeBlurPaint() as Paint }
    val bunkerBitmapPaint by lazy { GraphicPaintProvider.basicPaint() as Paint }
    val fillWaterShader by lazy { GraphicPaintProvider.tileShaderDefault() as BitmapShader }
    val waterFillPaint by lazy { WaterFillFactory() }
    val waterShadowPaint: Paint by lazy { GraphicPaintProvider.fallbackStrokePaint() as Paint }
    val waterBitmapPaint: Paint by lazy { GraphicPaintProvider.xfermodePaint() as Paint }
    val teeBoxFillPaint by lazy { GraphicPaintProvider.textShadowPaint() as Paint }
    val greenFillPaint by lazy { GraphicPaintProvider.shadowPaint() as Paint }
    val fillFairwayShader: BitmapShader by lazy { GraphicPaintProvider.tileShaderA() as BitmapShader }

    val fairwayFillPaint by lazy { FillFairwayPaintFactory() }
    val fairwayStrokePaint: Paint by lazy { GraphicPaintProvider.thinStrokePaint() as Paint }
    /**
     * Null until the first create call, then overwritten by each later call.
     */
    var appContext: Context? = null

    /** The context of the latest render, which the paints and shaders read. */
    val context: Context get() = appContext!!
    /**
     * One options object for all decodes: RGB_565 uses two bytes per pixel instead of four, and
     * inMutable yields bitmaps that can be drawn on afterwards.
     */
    val decodeOptions =
        BitmapFactory.Options().apply {
            this.inPreferredConfig = Bitmap.Config.RGB_565
            this.inJustDecodeBounds = false
            this.inMutable = true
        }


    /**
     * Suspends until rendering finishes and returns the job's result, or false when the input is
     * missing or rendering throws.
     */
    suspend fun create(
        context: Context,
        holeInfo: NormevelInfo.HoleInfo,
        courseInfo: NormevelInfo.CourseInfo,
        inputFile: File,
        normalMapFile: File,
        graphicMapFile: File,
        undulationDataList: List<UndulationData>?
    ): Boolean {
        appContext = context
        return try {
            if (!inputFile.exists()) {
                return false
            }

           // The job runs in a fresh scope, not as a child of the caller, so cancelling the caller
           // does not stop it; an exception inside it resurfaces at await.
           val rendering = CoroutineScope(Dispatchers.Default).async {
                MapRenderJob(inputFile, holeInfo, courseInfo, this@GraphicMap, undulationDataList, graphicMapFile, normalMapFile).render()
            }
            rendering.await()
        } catch (e: Exception) {
            // Catching Exception also catches CancellationException, so a cancelled await returns
            // false instead of propagating cancellation.
            return false
        }
    }
}
