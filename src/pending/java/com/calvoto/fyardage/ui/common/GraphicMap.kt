package com.calvoto.fyardage.ui.common

import app.export.FillFairwayPaintFactory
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

/**
 * create stores the given context in the static appContext field, so the StaticFieldLeak lint
 * warning is suppressed.
 */
@SuppressLint("StaticFieldLeak")
object GraphicMap {
    /**
     * Each paint and shader is built on first use and then shared by every later render.
     */
    private val density: Float by lazy { GraphicPaintProvider.densityProvider() }
    private val fillRoughShader: BitmapShader by lazy { GraphicPaintProvider.tileShaderB() }
    private val perimeterFillPaint: Paint by lazy { PerimeterFillFactory.instance() }
    private val perimeterNonePaint: Paint by lazy { PerimeterNoneFactory.instance() }
    private val perimeterGraphicStrokePaint: Paint by lazy { GraphicPaintProvider.strokeShadowPaint() }
    private val perimeterNormalStrokePaint by lazy { PerimeterNormalStrokeFactory.instance() }
    private val roadStrokePaint by lazy { RoadStrokeFactory.instance() }
    private val bunkerFillPaint by lazy { GraphicPaintProvider.filledCornerPaint() }
    private val bunkerStrokePaint: Paint by lazy { StrokePaintProvider.blackStrokePaint() }
    private val bunkerShadowPaint by lazy { GraphicPaintProvider.strokeBlurPaint() }
    private val bunkerBitmapPaint by lazy { GraphicPaintProvider.basicPaint() }
    private val fillWaterShader by lazy { GraphicPaintProvider.tileShaderDefault() }
    private val waterFillPaint by lazy { WaterFillFactory.instance() }
    private val waterShadowPaint: Paint by lazy { GraphicPaintProvider.fallbackStrokePaint() }
    private val waterBitmapPaint: Paint by lazy { GraphicPaintProvider.xfermodePaint() }
    private val teeBoxFillPaint by lazy { GraphicPaintProvider.textShadowPaint() }
    private val greenFillPaint by lazy { GraphicPaintProvider.shadowPaint() }
    private val fillFairwayShader: BitmapShader by lazy { GraphicPaintProvider.tileShaderA() }

    private val fairwayFillPaint by lazy { FillFairwayPaintFactory.instance() }
    private val fairwayStrokePaint: Paint by lazy { GraphicPaintProvider.thinStrokePaint() }
    private var appContext: Context? = null
    /**
     * RGB_565 takes 2 bytes per pixel instead of 4, with no alpha. A 1000x1000 bitmap needs about
     * 2 MB instead of 4 MB. inMutable lets the decoded bitmap be drawn onto.
     */
    private val decodeOptions =
        BitmapFactory.Options().apply {
            this.inPreferredConfig = Bitmap.Config.RGB_565
            this.inJustDecodeBounds = false
            this.inMutable = true
        }


    /**
     * Returns false if inputFile is missing or rendering throws. Otherwise it returns the result
     * of mapRenderJob.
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
        // Every call replaces appContext, so only the latest caller's context is kept.
        appContext = context
        return try {
            if (!inputFile.exists()) {
                return false
            }

           // Drawing runs on Dispatchers.Default, off the caller's thread, and create suspends
           // until it finishes.
           val rendering = CoroutineScope(Dispatchers.Default).async {
                mapRenderJob(inputFile, holeInfo, courseInfo, this@GraphicMap, undulationDataList, graphicMapFile, normalMapFile)
            }
            rendering.await()
        } catch (e: Exception) {
            return false
        }
    }
}
