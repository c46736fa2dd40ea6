/*
 * Renders one hole map into two output files. It decodes the base image and converts the hole's
 * and course's coordinate lists into paths in the decoded bitmap's pixel space. It then draws
 * those paths into off-screen bitmaps. Bunkers and water are each drawn into their own bitmap and
 * then composited into the fill map. The fill map stacks the perimeter, fairways, bunkers, water,
 * tee boxes, the green (undulation images or a plain fill), roads and a translucent white
 * backdrop. A separate annotated bitmap gets a translucent white sheet and the perimeter. Both
 * bitmaps are then saved in parallel on the IO dispatcher, and render returns true only when both
 * saves report true.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.RectF
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.toArgb
import com.calvoto.fyardage.support.matrix.CoordinateUtil
import com.calvoto.fyardage.ui.common.GraphicMap
import com.valtatix.gds.data.UndulationData
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext
import timber.log.Timber

class MapRenderJob(
    val mapImageFile: File,
    val holeInfo: NormevelInfo.HoleInfo,
    val courseInfo: NormevelInfo.CourseInfo,
    val graphicMap: GraphicMap,
    val undulationDataList: List<UndulationData>?,
    val fillFile: File,
    val strokeFile: File
) {
    suspend fun render(): Boolean {
        val decodeOptions = graphicMap.decodeOptions
        // decodeFile gives null when the file can't be decoded; render then returns false before
        // anything is drawn or saved.
        val bitmap = BitmapFactory.decodeFile(mapImageFile.canonicalPath, decodeOptions) ?: return false

        // This rect spans the decoded bitmap's size, and every layer bitmap below is created at
        // that same size, so all layers line up at origin 0,0.
        val imageRectF =
            RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // The !! throws if the hole has no map image; the exception leaves render instead of
        // producing a false result.
        val imageSize = holeInfo.mapImage!!

        // coordinate util
        val coordinateUtil = CoordinateUtil(imageRectF, imageSize)

        val perimeterPath = Path().asAndroidPath()

        // Each point list becomes one path: the first point is a moveTo and every later point a
        // lineTo. An empty list gives an empty path, which draws nothing.
        holeInfo.perimeterList.forEachIndexed { index, it ->
            val offset = coordinateUtil.locationToOffset(it)

            perimeterPath.let { path ->
                if (index == 0) path.moveTo(offset.x, offset.y) else path.lineTo(offset.x, offset.y)
            }
        }
        perimeterPath.close()

        // roads stay open polylines
        val roadPaths = courseInfo.roadList.map { points ->
            val path = Path().asAndroidPath()
            points.forEachIndexed { index, it ->
                val offset = coordinateUtil.locationToOffset(it)

                path.let { path ->
                    if (index == 0) path.moveTo(offset.x, offset.y) else path.lineTo(offset.x, offset.y)
                }
            }
            path
        }

        // Hazard, bunker, tee box, fairway and green paths are closed so that fills and strokes
        // treat them as polygons.
        val waterPaths = courseInfo.hazardList.map { points ->
            Timber.d("courseInfo.elements.size ${points.size}")
            val path = Path().asAndroidPath()
            points.forEachIndexed { index, it ->
                val offset = coordinateUtil.locationToOffset(it)

                path.let { path ->
                    if (index == 0) path.moveTo(offset.x, offset.y) else path.lineTo(offset.x, offset.y)
                }
            }
            path.close()
            path
        }

        val bunkerPaths = holeInfo.bunkerList.map { points ->
            val path = Path().asAndroidPath()
            points.forEachIndexed { index, it ->
                val offset = coordinateUtil.locationToOffset(it)

                path.let { path ->
                    if (index == 0) path.moveTo(offset.x, offset.y) else path.lineTo(offset.x, offset.y)
                }
            }
            path.close()
            path
        }

        val teeBoxPaths = holeInfo.teeboxList.map { points ->
            val path = Path().asAndroidPath()
            points.forEachIndexed { index, it ->
                val offset = coordinateUtil.locationToOffset(it)

                path.let { path ->
                    if (index == 0) path.moveTo(offset.x, offset.y) else path.lineTo(offset.x, offset.y)
                }
            }
            path.close()
            path
        }

        var fairwayPaths = holeInfo.fairwayList.map { points ->
            val path = Path().asAndroidPath()
            points.forEachIndexed { index, it ->

                val offset = coordinateUtil.locationToOffset(it)

                path.let { path ->
                    if (index == 0) path.moveTo(offset.x, offset.y) else path.lineTo(offset.x, offset.y)
                }
            }
            path.close()
            path
        }

        var greenPaths = holeInfo.greenList.map { points ->
            points.forEachIndexed { index, latLng ->
                Timber.d("green path element $index: ${latLng.latitude}, ${latLng.longitude}")
            }
            val path = Path().asAndroidPath()
            points.forEachIndexed { index, it ->
                val offset = coordinateUtil.locationToOffset(it)

                path.let { path ->
                    if (index == 0) path.moveTo(offset.x, offset.y) else path.lineTo(offset.x, offset.y)
                }
            }
            path.close()
            path
        }

        // New bitmaps start fully transparent, so only the drawn bunker shapes carry pixels into
        // the later composite.
        val bunkerBitmap = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        )
        var bunkerCanvas = Canvas(bunkerBitmap)

        bunkerPaths.forEach {
            bunkerCanvas.drawPath(
                it,
                graphicMap.bunkerFillPaint
            )
        }
        // The shadow pass is shifted right and down by one density unit (for example 3px at
        // density 3). restore() undoes the shift so the stroke pass lines up with the fill again.
        // Order matters: fill, then shadow over it, then stroke on top.
        bunkerCanvas.save()
        bunkerCanvas.translate(graphicMap.density * 1f, graphicMap.density * 1f)
        bunkerPaths.forEach {
            bunkerCanvas.drawPath(
                it,
                graphicMap.bunkerShadowPaint
            )
        }
        bunkerCanvas.restore()
        for (bunkerPath in bunkerPaths) {
            bunkerCanvas.drawPath(
                bunkerPath,
                graphicMap.bunkerStrokePaint
            )
        }

        // Water is layered like bunkers (fill, then an offset shadow) but gets no stroke pass.
        val waterBitmap = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        )
        var waterCanvas = Canvas(waterBitmap)

        waterPaths.forEach {
            waterCanvas.drawPath(
                it,
                graphicMap.waterFillPaint
            )
        }
        waterCanvas.save()

        waterCanvas.translate(graphicMap.density * 1f, graphicMap.density * 1f)
        waterPaths.forEach {
            waterCanvas.drawPath(
                it,
                graphicMap.waterShadowPaint
            )
        }
        waterCanvas.restore()


        val annotatedBitmap = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val annotatedCanvas = Canvas(annotatedBitmap)
        // Alpha 0.4 is about 102 of 255, so the annotated bitmap starts as a faint white sheet
        // under the perimeter.
        annotatedCanvas.drawColor(Color.White.copy(alpha = 0.4f).toArgb())

        annotatedCanvas.drawPath(
            perimeterPath,
            graphicMap.perimeterNonePaint
        )

        val fillMapBitmap = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val fillMapCanvas = Canvas(fillMapBitmap)
        // Later draws cover earlier ones, so the perimeter is the base layer. Each fairway is
        // stroked before it is filled, so the fill hides the inner half of the stroke and only the
        // outer edge remains visible.
        fillMapCanvas.drawPath(
            perimeterPath,
            graphicMap.perimeterFillPaint
        )
        fairwayPaths.forEach { fairwayPath ->
            fillMapCanvas.drawPath(
                fairwayPath,
                graphicMap.fairwayStrokePaint
            )
            fillMapCanvas.drawPath(
                fairwayPath,
                graphicMap.fairwayFillPaint
            )
        }
        // The bunker and water layers are drawn whole at 0,0 with their own bitmap paints; being
        // the same size as the fill map, they need no offset or scaling.
        fillMapCanvas.drawBitmap(
            bunkerBitmap,
            0f,
            0f,
            graphicMap.bunkerBitmapPaint
        )
        fillMapCanvas.drawBitmap(
            waterBitmap,
            0f,
            0f,
            graphicMap.waterBitmapPaint
        )
        teeBoxPaths.forEach { teeBoxPath ->
            fillMapCanvas.drawPath(
                teeBoxPath,
                graphicMap.teeBoxFillPaint
            )
        }

        val undulationData = undulationDataList
        // undulation images replace the plain green fill when present
        if (undulationData?.isNotEmpty() == true) {
            for (item in undulationData) {
                val greenUdlImage = item.map
                val point1 = coordinateUtil.locationToOffset(item.leftTop)
                val point2 = coordinateUtil.locationToOffset(item.rightTop)
                val point3 = coordinateUtil.locationToOffset(item.rightBottom)
                val point4 = coordinateUtil.locationToOffset(item.leftBottom)
                // The source corners run clockwise from the image's top-left and pair index by
                // index with leftTop, rightTop, rightBottom and leftBottom. For example, on a
                // 200x100 image the point (200,100) lands on rightBottom's offset.
                val src = floatArrayOf(
                    0f, 0f,
                    greenUdlImage.width.toFloat(), 0f,
                    greenUdlImage.width.toFloat(), greenUdlImage.height.toFloat(),
                    0f, greenUdlImage.height.toFloat()
                )

                val dst = floatArrayOf(
                    point1.x, point1.y,
                    point2.x, point2.y,
                    point3.x, point3.y,
                    point4.x, point4.y
                )

                val matrix = Matrix()

                // With four point pairs, setPolyToPoly builds a perspective mapping, so the
                // undulation image can be fitted to a quadrilateral that is not a rectangle.
                matrix.setPolyToPoly(src, 0, dst, 0, 4)

                // restoreToCount runs in the finally block so the concatenated matrix never
                // carries over to the next item or to the road strokes, even if drawBitmap throws.
                val checkpoint = fillMapCanvas.save()  // Save the current canvas state

                fillMapCanvas.concat(matrix)

                try {
                    fillMapCanvas.drawBitmap(greenUdlImage, 0f, 0f, null)
                } finally {
                    fillMapCanvas.restoreToCount(checkpoint)
                }


            }
        } else {
            greenPaths.forEachIndexed { index, path ->
                fillMapCanvas.drawPath(
                    path,
                    graphicMap.greenFillPaint
                )
            }
        }

        // Roads are stroked last so they sit above the green and every other area layer.
        roadPaths.forEach { path ->
            fillMapCanvas.drawPath(
                path,
                graphicMap.roadStrokePaint
            )
        }
        // DST_OVER puts the white beneath what is already drawn, so it shows only where the fill
        // map is transparent or partly transparent.
        fillMapCanvas.drawColor(Color.White.copy(alpha = 0.4f).toArgb(), PorterDuff.Mode.DST_OVER)
        // Both saves start before either is awaited, so they run in parallel. These scopes are not
        // children of the calling coroutine; render cancels the annotated save when it leaves early.
        val scope = CoroutineScope(Dispatchers.IO)
        val fillMapSaveJob = scope.async {
            // SaveBitmapLambda is built and then invoked with the async block's CoroutineScope;
            // its Boolean result becomes the value of the deferred.
            SaveBitmapLambda(
                bitmap,
                perimeterPath,
                fillMapBitmap,
                fillFile
            )(this)
        }

        val annotatedMapSaveScope = CoroutineScope(Dispatchers.IO)
        val annotatedMapJob = annotatedMapSaveScope.async {
            // The annotated save gets the same decoded bitmap and perimeter path, but its own
            // bitmap and target file.
            AnnotatedBitmapSaveJob(
                bitmap,
                perimeterPath,
                annotatedBitmap,
                strokeFile
            ).save()
        }

        // When the fill save reports false or throws, or render is cancelled, the annotated save
        // is cancelled before render leaves; one already writing does not stop, so render waits
        // for it to end.
        try {
            val fillMapJobResult = fillMapSaveJob.await()
            if (!fillMapJobResult) {
                return false
            }
            // Reached only after the fill save returned true, so the annotated save's result
            // decides the outcome.
            return annotatedMapJob.await()
        } finally {
            // NonCancellable lets cancelAndJoin suspend even while render itself is being
            // cancelled; without it, the join would throw right away. If the job has already
            // finished, the call just returns.
            withContext(NonCancellable) { annotatedMapJob.cancelAndJoin() }
        }
    }
}
