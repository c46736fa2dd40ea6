/*
 * Draws a golf hole overlay onto a Compose canvas in three passes. First come the dashed guide
 * lines from the user's position to a target, optionally via an IP point, each with a pill label
 * of distance and suggested club. Then come the round's shot path, its ring markers with order
 * numbers, and tag-shaped distance labels between shots. Last come the pins for the user and the
 * target. The class is itself a function of DrawScope, so invoke simply runs drawOverlay, while
 * the State objects are read fresh on each draw. Later draw calls paint over earlier ones, so the
 * order of the passes decides what lies on top, and labelBoundsState is overwritten with one entry
 * per shot segment on every draw.
 */
package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.support.matrix.CoordinateUtil
import com.calvoto.fyardage.ui.component.MapHandlingMode
import com.calvoto.fyardage.ui.component.clubIdToSimpleString
import com.calvoto.fyardage.ui.component.convertLocationToViewOffset
import com.calvoto.fyardage.ui.component.distanceTo
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import kotlin.math.abs
import kotlin.math.ceil
import timber.log.Timber

/**
 * Offsets such as target, ipOffset, mapOffset, pinOffset and pinOffsetAlt are used directly as
 * canvas pixels. bitmapPositive, bitmapNegative and bitmapNeutral are picked by the sign of
 * sideIndex, secondaryIndex or iconIndex, with null counting as zero.
 */
class RoundHoleOverlayDrawer(
    private val shots: List<RoundShotInfo>,
    private val pathColor: Color,
    private val showPin: Boolean,
    private val target: Offset?,
    private val userLocationState: State<AppLocation?>,
    private val hasIpOffset: Boolean,
    private val ipHidden: Boolean,
    private val ipOffset: Offset?,
    private val dashEffect: PathEffect,
    private val ipLocation: AppLocation,
    private val mapOffset: Offset,
    private val showDistance: Boolean,
    private val coordinateUtil: CoordinateUtil,
    private val mapOriginState: MutableState<IntOffset>,
    private val mapZoomState: MutableState<Float>,
    private val targetLocation: AppLocation?,
    private val useSlope: UserPreferences.UseSlope,
    private val holeInfo: GameViewModel.RoundHoleInfo,
    private val distanceScale: Double,
    private val putterSelected: Boolean,
    private val useClubList: Boolean,
    private val clubList: List<ClubInfo>?,
    private val distanceUnit: UserPreferences.Unit,
    private val textMeasurer: TextMeasurer,
    private val labelStyle: TextStyle,
    private val showImageIcon: Boolean,
    private val iconSize: IntSize,
    private val iconIndex: Int?,
    private val nickStyle: TextStyle,
    private val bitmapPositive: ImageBitmap,
    private val bitmapNegative: ImageBitmap,
    private val bitmapNeutral: ImageBitmap,
    private val sideIndex: Int?,
    private val isPutter: Boolean,
    private val clubListSecondary: List<ClubInfo>?,
    private val distanceStyle: TextStyle,
    private val pinSize: IntSize,
    private val secondaryIndex: Int?,
    private val nickStyleAlt: TextStyle,
    private val pinImage: ImageBitmap,
    private val pinImageSize: IntSize,
    private val circleRadius: Float,
    private val pulseAnimation: Animatable<Float, *>,
    private val innerRadius: Float,
    private val targetShotOrder: Int,
    private val shotMeasurer: TextMeasurer,
    private val orderStyle: TextStyle,
    private val shotDistanceStyle: TextStyle,
    private val flagImage: ImageBitmap,
    private val flagSize: IntSize,
    private val shotNickStyle: TextStyle,
    private val labelBoundsState: MutableState<List<Pair<Offset?, Offset>>>,
    private val flagVisibleState: State<Boolean>,
    private val pinOffset: Offset,
    private val pinImageAlt: ImageBitmap,
    private val pinImageAltSize: IntSize,
    private val defaultPinImage: ImageBitmap,
    private val pinOffsetAlt: Offset,
    private val mapHandlingModeState: MutableState<MapHandlingMode>,
    private val pinCountState: State<Int?>,
    private val leftPinState: State<Boolean>,
    private val rightPinState: State<Boolean>,
    private val leftPinImage: ImageBitmap,
    private val leftPinSize: IntSize,
    private val rightPinImage: ImageBitmap,
) : (DrawScope) -> Unit {
    // Picks the shortest club that still reaches the distance, otherwise the longest club.
    private fun clubNick(
        putterSelected: Boolean,
        useClubList: Boolean,
        clubList: List<ClubInfo>?,
        distance: Double
    ): String? {
        // A selected putter wins over the club list, and a disabled list gives no club text at
        // all, so the label then shows only the distance.
        if (putterSelected) return ClubInfo.ClubType.Putter.nick
        if (!useClubList) return null
        // Example with clubs of 150, 170 and 190: a distance of 160 keeps 170 and 190 and returns
        // the 170 club. A distance of 200 keeps none, so the 190 club is returned. A null or empty
        // list gives null.
        val candidates = clubList?.filter { it.distance >= distance }
        val minDistanceClub = candidates?.minByOrNull { it.distance }?.toSimpleString()
        if (minDistanceClub != null) return minDistanceClub
        return clubList?.maxByOrNull { it.distance }?.toSimpleString()
    }

    // Adds the pixel size of the given dp amount to the value.
    private fun DrawScope.addDp(dp: Int, value: Float): Float = dp.dp.toPx() + value

    // Runs the guide lines and their labels first, then the shot path, markers and segment labels,
    // then the user and target pins, so pins end up on top.
    private fun DrawScope.drawOverlay() {

        // Everything in the first pass needs the user's position; when it is null, only the shots
        // and pins are drawn.
        val position = userLocationState.value

        if (position != null) {
            // Screen position of the user, derived from the map origin and zoom states on each
            // draw so it follows panning and zooming.
            val currentOffset = convertLocationToViewOffset(coordinateUtil, mapOriginState, mapZoomState, position)
            // With hasIpOffset the guide runs user to IP to target in two legs. If the IP is
            // hidden or its offset is null, control falls to the direct user-to-target branch
            // further down.
            if (hasIpOffset) {
                val ipOff = ipOffset

                if (!ipHidden && ipOff != null) {
                    Timber.d("%%%% current " + "$currentOffset" + ", ip " + "$ipOff")
                    drawLine(
                        color = Color.Companion.White.copy(alpha = 0.8f),
                        start = ipOff,
                        end = currentOffset,
                        strokeWidth = 2.dp.toPx(),
                        pathEffect = dashEffect
                    )

                    // The label is skipped when the leg spans at most 64dp vertically and at most
                    // 120dp horizontally, which is why the if branch is empty. Example at density
                    // 2: a leg 100px high and 200px wide is within 128px and 240px, so it gets no
                    // label.
                    val dy = abs(currentOffset.y - ipOff.y)
                    val dx = abs(currentOffset.x - ipOff.x)
                    if (dy <= 64.dp.toPx() && dx <= 120.dp.toPx()) {
                    } else {
                        // Distance for this leg runs from the user's position to the IP location,
                        // with slope applied only when useSlope is On, and is then multiplied by
                        // distanceScale.
                        val slopedDistance =
                            distanceTo(position, holeInfo, ipLocation, useSlope == UserPreferences.UseSlope.On)
                        val distanceVal = slopedDistance * distanceScale

                        // Midpoint of the leg in screen pixels; the pill is centred here.
                        val midOffset = (currentOffset + ipOff) / 2f
                        // Passing true for the flags that were just tested means the result is the
                        // putter nick, the nearest club from clubList, or null when neither
                        // putterSelected nor useClubList is set.
                        val clubTxt = if (putterSelected) clubNick(true, useClubList, clubList, distanceVal) else if (useClubList) clubNick(false, true, clubList, distanceVal) else null
                        // Rounded up, so 152.2 becomes "153y" when the unit is Yard and "153m" for
                        // any other unit.
                        val distTxt = ceil(distanceVal).toInt().toString() + if (distanceUnit == UserPreferences.Unit.Yard) "y" else "m"

                        // These layouts are used only for width and height; drawText below
                        // measures the strings again when it draws them.
                        val clubLayout = clubTxt?.let { textMeasurer.measure(it, style = nickStyle).multiParagraph }
                        val distLayout = textMeasurer.measure(distTxt, style = labelStyle).multiParagraph

                        // Label width in pixels is built from three parts. The club part is the
                        // club text plus 4dp, or zero without a club. The distance part adds the
                        // distance text and 24dp of padding. The icon part is the icon plus 8dp,
                        // or just 4dp without an icon. Example at density 1 with club 30px,
                        // distance 40px and icon 16px: 34 + 40 + 24 = 98, plus 24 gives 122px.
                        // Height is the distance text height plus 4dp.
                        val clubWidthDp = clubLayout?.let { addDp(4, it.width) } ?: 0f
                        val distWidthDp = addDp(24, clubWidthDp + distLayout.width)
                        val iconWidthDp = if (showImageIcon) addDp(8, iconSize.width.toFloat()) else 4.dp.toPx()
                        val totalWidthDp = distWidthDp + iconWidthDp
                        val totalHeightDp = addDp(4, distLayout.height)

                        // Centres the pill on the midpoint; with a 122px by 24px pill the top-left
                        // sits 61px left of and 12px above the midpoint.
                        val labelTopLeft = midOffset + Offset(-totalWidthDp / 2f, -totalHeightDp / 2f)
                        // Text begins 12dp in from the left edge and 2dp down, clear of the
                        // rounded end.
                        val labelTextStart = labelTopLeft + Offset(
                            12.dp.toPx(),
                            2.dp.toPx()
                        )
                        val bgSize = Size(totalWidthDp, totalHeightDp)

                        // A corner radius of half the height makes the rectangle a pill. The
                        // translucent black fill is drawn first and the 2dp white outline over it.
                        drawRoundRect(
                            color = Color.Companion.Black,
                            topLeft = labelTopLeft,
                            size = bgSize,
                            cornerRadius = CornerRadius(bgSize.height / 2f, bgSize.height / 2f),
                            style = Fill,
                            alpha = 0.8f
                        )
                        drawRoundRect(
                            color = Color.Companion.White,
                            topLeft = labelTopLeft,
                            size = bgSize,
                            cornerRadius = CornerRadius(
                                bgSize.height / 2f,
                                bgSize.height / 2f
                            ),
                            style = Stroke(width = 2.dp.toPx())
                        )

                        // An exception while drawing the text or icon is logged and swallowed. The
                        // pill background is already drawn by then, and the rest of the overlay
                        // still draws.
                        try {
                            val draw = {
                                var textX = labelTextStart
                                clubTxt?.let {
                                    // Clipped and unwrapped so a long club name stays on one line.
                                    drawText(textMeasurer, it, textX, style = nickStyle, overflow = TextOverflow.Clip, softWrap = false)
                                }
                                if (clubLayout != null) {
                                    // Distance text follows the club text with an 8dp gap; without
                                    // a club it starts at the text origin.
                                    textX += Offset(clubLayout.width + 8.dp.toPx(), 0f)
                                }
                                drawText(textMeasurer, distTxt, textX, style = labelStyle, overflow = TextOverflow.Clip, softWrap = false)

                                if (showImageIcon) {
                                    // The icon sits 8dp right of the distance text and 4dp below
                                    // the text's top edge, truncated to whole pixels for
                                    // drawImage.
                                    val centerY = 4.dp.toPx()
                                    val iconOffset =
                                        textX + Offset(distLayout.width + 8.dp.toPx(), centerY)
                                    val intIconOffset = IntOffset(iconOffset.x.toInt(), iconOffset.y.toInt())
                                    // Positive sideIndex gives bitmapPositive, negative gives
                                    // bitmapNegative, and zero or null gives bitmapNeutral.
                                    val icon = when {
                                        (sideIndex ?: 0) > 0 -> bitmapPositive
                                        (sideIndex ?: 0) < 0 -> bitmapNegative
                                        else -> bitmapNeutral
                                    }
                                    drawImage(
                                        image = icon,
                                        dstOffset = intIconOffset,
                                        dstSize = iconSize
                                    )
                                }
                            }
                            // The lambda is called at once; it only groups the drawing steps
                            // inside the try.
                            draw()
                        } catch (e: Exception) {
                            Timber.d(e.stackTraceToString())
                        }
                    }

                    // Second leg, from the IP point to the target, drawn after the first leg's
                    // pill.
                    if (target != null) {
                        Timber.d("%%%% ip " + "$ipOff" + ", target " + "$target")
                        drawLine(
                            color = Color.Companion.White.copy(alpha = 0.8f),
                            start = ipOff,
                            end = target,
                            strokeWidth = 2.dp.toPx(),
                            pathEffect = dashEffect
                        )

                        // The skip box is tighter than the first leg's, at 48dp by 100dp. Since &&
                        // binds before ||, a null targetLocation also skips the label, and that
                        // check lets distanceTo below receive a non-null location.
                        val dy2 = abs(ipOff.y - target.y)
                        val dx2 = abs(ipOff.x - target.x)
                        if (dy2 <= 48.dp.toPx() && dx2 <= 100.dp.toPx() || targetLocation == null) {
                        } else {
                            // Measured from the IP location to the target location, so this label
                            // gives the distance still left after the IP.
                            val slopedDistance =
                                distanceTo(ipLocation, holeInfo, targetLocation, useSlope == UserPreferences.UseSlope.On)
                            val distanceVal = slopedDistance * distanceScale

                            val midOffset = (ipOff + target) / 2f
                            // Uses isPutter and clubListSecondary in place of putterSelected and
                            // clubList, so this leg's suggestion can differ from the first leg's.
                            val clubTxt = if (isPutter) clubNick(true, useClubList, clubListSecondary, distanceVal) else if (useClubList) clubNick(false, true, clubListSecondary, distanceVal) else null
                            val distTxt = ceil(distanceVal).toInt().toString() + if (distanceUnit == UserPreferences.Unit.Yard) "y" else "m"

                            val clubLayout = clubTxt?.let { textMeasurer.measure(it, style = nickStyleAlt).multiParagraph }
                            val distLayout = textMeasurer.measure(distTxt, style = distanceStyle).multiParagraph

                            val clubWidthDp = clubLayout?.let { addDp(4, it.width) } ?: 0f
                            // Same layout as the first leg with tighter padding. There are 20dp
                            // around the text, and the icon takes its pinSize width plus 4dp, or
                            // 2dp without an icon.
                            val distWidthDp = addDp(20, clubWidthDp + distLayout.width)
                            val iconWidthDp = if (showImageIcon) addDp(4, pinSize.width.toFloat()) else 2.dp.toPx()
                            val totalWidthDp = distWidthDp + iconWidthDp
                            val totalHeightDp = addDp(4, distLayout.height)

                            val labelTopLeft = midOffset + Offset(-totalWidthDp / 2f, -totalHeightDp / 2f)
                            var labelTextStart = labelTopLeft + Offset(
                                12.dp.toPx(),
                                2.dp.toPx()
                            )
                            val bgSize = Size(totalWidthDp, totalHeightDp)

                            drawRoundRect(
                                color = Color.Companion.Black,
                                topLeft = labelTopLeft,
                                size = bgSize,
                                cornerRadius = CornerRadius(bgSize.height / 2f, bgSize.height / 2f),
                                style = Fill,
                                alpha = 0.8f
                            )
                            drawRoundRect(
                                color = Color.Companion.White,
                                topLeft = labelTopLeft,
                                size = bgSize,
                                cornerRadius = CornerRadius(
                                    bgSize.height / 2f,
                                    bgSize.height / 2f
                                ),
                                style = Stroke(width = 2.dp.toPx())
                            )

                            try {
                                val drawSecondary = {
                                    var textX = labelTextStart
                                    clubTxt?.let {
                                        drawText(textMeasurer, it, textX, style = nickStyleAlt, overflow = TextOverflow.Clip, softWrap = false)
                                    }
                                    clubLayout?.let {
                                        // The gap between club and distance text is 4dp here, half
                                        // of the first leg's.
                                        textX += Offset(clubLayout.width + 4.dp.toPx(), 0f)
                                    }
                                    drawText(textMeasurer, distTxt, textX, style = distanceStyle, overflow = TextOverflow.Clip, softWrap = false)

                                    if (showImageIcon) {
                                        // The icon sits 4dp right of the distance text and 2dp
                                        // down, drawn at pinSize and picked by the sign of
                                        // secondaryIndex.
                                        val offsetIcon = textX + Offset(
                                            distLayout.width + 4.dp.toPx(), 2.dp.toPx()
                                        )
                                        val intOffsetIcon =
                                            IntOffset(offsetIcon.x.toInt(), offsetIcon.y.toInt())
                                        val icon = when {
                                            (secondaryIndex ?: 0) > 0 -> bitmapPositive
                                            (secondaryIndex ?: 0) < 0 -> bitmapNegative
                                            else -> bitmapNeutral
                                        }
                                        drawImage(
                                            image = icon,
                                            dstOffset = intOffsetIcon,
                                            dstSize = pinSize
                                        )
                                    }
                                }
                                drawSecondary()
                            } catch (e: Exception) {
                                Timber.d(e.stackTraceToString())
                            }
                        }
                    }

                    // Drawn after both legs so the pin covers their meeting point. Subtracting
                    // mapOffset shifts the image's top-left so that the point mapOffset marks
                    // within the image lands on the IP.
                    val pinBottom = ipOff - mapOffset
                    // Truncated toward zero to whole pixels, because drawImage takes an IntOffset.
                    val pinBottomOffset = IntOffset(pinBottom.x.toInt(), pinBottom.y.toInt())
                    drawImage(image = pinImage, dstOffset = pinBottomOffset, dstSize = pinImageSize)
                } else if (target != null) {
                    Timber.d("%%%% None IP current " + "$currentOffset" + ", target " + "$target")
                    drawLine(
                        color = Color.Companion.White.copy(alpha = 0.8f),
                        start = currentOffset,
                        end = target,
                        strokeWidth = 3.dp.toPx(),
                        pathEffect = dashEffect
                    )

                    val dy = abs(currentOffset.y - target.y)
                    val dx = abs(currentOffset.x - target.x)
                    // Same 64dp by 120dp skip box as the user-to-IP leg, plus a skip when
                    // targetLocation is null.
                    if (dy <= 64.dp.toPx() && dx <= 120.dp.toPx() || targetLocation == null) {
                    } else {
                        // Distance from the user's position straight to the target location. It is
                        // laid out exactly like the user-to-IP label, with clubList, nickStyle and
                        // labelStyle.
                        val distanceVal = distanceTo(position, holeInfo, targetLocation, useSlope == UserPreferences.UseSlope.On) * distanceScale
                        val midOffset = (currentOffset + target) / 2f
                        val clubTxt = if (putterSelected) clubNick(true, useClubList, clubList, distanceVal) else if (useClubList) clubNick(false, true, clubList, distanceVal) else null
                        val distTxt = ceil(distanceVal).toInt().toString() + if (distanceUnit == UserPreferences.Unit.Yard) "y" else "m"

                        val clubLayout = clubTxt?.let { textMeasurer.measure(it, style = nickStyle).multiParagraph }
                        val distLayout = textMeasurer.measure(distTxt, style = labelStyle).multiParagraph

                        val clubWidthDp = clubLayout?.let { addDp(4, it.width) } ?: 0f
                        val distWidthDp = addDp(24, clubWidthDp + distLayout.width)
                        val iconWidthDp = if (showImageIcon) addDp(8, iconSize.width.toFloat()) else 4.dp.toPx()
                        val totalWidthDp = distWidthDp + iconWidthDp
                        val totalHeightDp = addDp(4, distLayout.height)

                        val labelTopLeft = midOffset + Offset(-totalWidthDp / 2f, -totalHeightDp / 2f)
                        val labelTextStart = labelTopLeft + Offset(
                            12.dp.toPx(),
                            2.dp.toPx()
                        )
                        val bgSize = Size(totalWidthDp, totalHeightDp)

                        drawRoundRect(
                            color = Color.Companion.Black,
                            topLeft = labelTopLeft,
                            size = bgSize,
                            cornerRadius = CornerRadius(bgSize.height / 2f, bgSize.height / 2f),
                            style = Fill,
                            alpha = 0.8f
                        )
                        drawRoundRect(
                            color = Color.Companion.White,
                            topLeft = labelTopLeft,
                            size = bgSize,
                            cornerRadius = CornerRadius(
                                bgSize.height / 2f,
                                bgSize.height / 2f
                            ),
                            style = Stroke(width = 2.dp.toPx())
                        )

                        try {
                            val draw = {
                                var textX = labelTextStart
                                clubTxt?.let {
                                    drawText(textMeasurer, it, textX, style = nickStyle, overflow = TextOverflow.Clip, softWrap = false)
                                }
                                if (clubLayout != null) {
                                    textX += Offset(clubLayout.width + 8.dp.toPx(), 0f)
                                }
                                drawText(textMeasurer, distTxt, textX, style = labelStyle, overflow = TextOverflow.Clip, softWrap = false)

                                if (showImageIcon) {
                                    val centerY = 4.dp.toPx()
                                    val iconOffset =
                                        textX + Offset(distLayout.width + 8.dp.toPx(), centerY)
                                    val intIconOffset = IntOffset(iconOffset.x.toInt(), iconOffset.y.toInt())
                                    // The icon comes from the sign of iconIndex, with null
                                    // counting as zero.
                                    val icon = when {
                                        (iconIndex ?: 0) > 0 -> bitmapPositive
                                        (iconIndex ?: 0) < 0 -> bitmapNegative
                                        else -> bitmapNeutral
                                    }
                                    drawImage(
                                        image = icon,
                                        dstOffset = intIconOffset,
                                        dstSize = iconSize
                                    )
                                }
                            }
                            draw()
                        } catch (e: Exception) {
                            Timber.d(e.stackTraceToString())
                        }
                    }
                }
            } else if (!showDistance && target != null) {
                // Reached only without an IP offset: a solid white 3dp line with no label when
                // showDistance is off. With showDistance set and no IP offset, this pass draws
                // nothing.
                drawLine(
                    color = Color.Companion.White,
                    start = currentOffset,
                    end = target,
                    strokeWidth = 3.dp.toPx()
                )
            }
        }

        // Builds a polyline through every shot in list order. fold serves only as an index
        // counter, so the first point starts the path and each later one extends it. No shots give
        // an empty path, and one shot gives a lone moveTo with no visible stroke.
        val shotPath = Path()
        shots.fold(0) { index, shot ->
            val location = AppLocation(shot.latitude, shot.longitude)
            val shotOffset = convertLocationToViewOffset(coordinateUtil, mapOriginState, mapZoomState, location)
            if (index == 0) {
                shotPath.moveTo(shotOffset.x, shotOffset.y)
            } else {
                shotPath.lineTo(shotOffset.x, shotOffset.y)
            }
            index + 1
        }
        // Stroked before the markers so circles and labels sit on top of the line.
        drawPath(path = shotPath, color = pathColor, style = Stroke(width = 3.dp.toPx()))

        // previousShot carries the prior iteration's shot, so each shot after the first gets a
        // label for the segment leading to it. labelOffsets gathers one pair per such segment.
        var previousShot: RoundShotInfo? = null
        val labelOffsets = mutableListOf<Pair<Offset?, Offset>>()
        shots.fold(0) { index, shot ->
            val location = AppLocation(shot.latitude, shot.longitude)
            val shotOffset = convertLocationToViewOffset(coordinateUtil, mapOriginState, mapZoomState, location)
            // Only the last shot pulses, because both its radii are scaled by the animation value.
            // For example, 1.2 turns radii 10 and 6 into 12 and 7.2, which keeps the ring's
            // proportions.
            val isLast = shots.size == index + 1
            val innerCircleRadius = if (isLast) {
                drawCircle(color = pathColor, radius = circleRadius * pulseAnimation.value, center = shotOffset)
                pulseAnimation.value * innerRadius
            } else {
                drawCircle(color = pathColor, radius = circleRadius, center = shotOffset)
                innerRadius
            }
            // The black inner circle over the coloured one leaves a ring of pathColor as the
            // marker.
            drawCircle(color = Color.Companion.Black, radius = innerCircleRadius, center = shotOffset)

            var labelCenter: Offset? = null
            val prev = previousShot
            if (prev != null) {
                val prevOffset = convertLocationToViewOffset(coordinateUtil, mapOriginState, mapZoomState, AppLocation(prev.latitude, prev.longitude))
                // The midpoint is averaged in latitude and longitude and then converted, not
                // averaged in screen pixels.
                val midLat = (prev.latitude + shot.latitude) / 2.0
                val midLng = (prev.longitude + shot.longitude) / 2.0
                val midOffset = convertLocationToViewOffset(coordinateUtil, mapOriginState, mapZoomState, AppLocation(midLat, midLng))

                // Short segments, within 48dp vertically and 100dp horizontally on screen, get no
                // label. Their pair still goes into labelOffsets, with a null first value.
                val skipLabel = abs(prevOffset.y - shotOffset.y) <= 48.dp.toPx() &&
                    abs(prevOffset.x - shotOffset.x) <= 100.dp.toPx()
                if (!skipLabel) {
                    // The label names the club stored on prev, the shot at the start of this
                    // segment.
                    val clubName = clubIdToSimpleString(prev.clubId)
                    // Distance between the two shot locations, multiplied by distanceScale and
                    // then rounded up like the guide labels.
                    val distance = AppLocation(prev.latitude, prev.longitude).distanceTo(AppLocation(shot.latitude, shot.longitude))
                    val scaledDistance = distance * distanceScale
                    val distText = ceil(scaledDistance).toInt().toString() + if (distanceUnit == UserPreferences.Unit.Yard) "y" else "m"

                    val clubLayout = clubName?.let { shotMeasurer.measure(it, style = shotNickStyle).multiParagraph }
                    val distLayout = shotMeasurer.measure(distText, style = shotDistanceStyle).multiParagraph

                    // The tag's point sits 3dp right of the segment midpoint.
                    var labelAnchor = midOffset + Offset(3.dp.toPx(), 0f)
                    val labelPath = Path()
                    // Width is the distance text plus 4dp, plus the club text and a further 4dp
                    // when a club name exists. Height is the distance text height plus 4dp.
                    val widthDp = addDp(4, distLayout.width + (clubLayout?.let { addDp(4, it.width) } ?: 0f))
                    val heightDp = addDp(4, distLayout.height)

                    // The tag outline starts at the point and rises diagonally by half the height
                    // to the top edge, which runs for widthDp. A cubic bulge then drops by the
                    // full height to round the right end, and the bottom edge runs back. close
                    // draws the diagonal back to the point. Example with height 20 and width 60:
                    // the point is (0,0), the top runs (10,-10) to (70,-10), the end curves to
                    // (70,10), and the bottom returns to (10,10).
                    labelPath.moveTo(labelAnchor.x, labelAnchor.y)
                    labelPath.relativeLineTo(heightDp / 2f, -heightDp / 2f)
                    labelPath.relativeLineTo(widthDp, 0f)
                    labelPath.relativeCubicTo(heightDp / 2f, 0f, heightDp / 2f, heightDp, 0f, heightDp)
                    labelPath.relativeLineTo(-widthDp, 0f)
                    labelPath.close()

                    // Filled black first, then outlined in pathColor at 2dp.
                    drawPath(path = labelPath, color = Color.Companion.Black, style = Fill)
                    drawPath(path = labelPath, color = pathColor, style = Stroke(width = 2.dp.toPx()))

                    if (showPin && showDistance) {
                        // The flag's x is widthDp + heightDp + 2dp past the point, clear of the
                        // rounded end. Its y centres the flag's height on the point, with
                        // flagSize.height halved in integer division.
                        val flagPos = IntOffset((labelAnchor.x + widthDp + heightDp + 2.dp.toPx()).toInt(), (labelAnchor.y - flagSize.height / 2).toInt())
                        drawImage(image = flagImage, dstOffset = flagPos, dstSize = flagSize)
                    }

                    // Text begins 4dp right of where the top edge starts, which is half the height
                    // from the point. It is raised by half its own height so it centres vertically
                    // on the point.
                    var textAnchor = labelAnchor + Offset(addDp(4, heightDp / 2f), -distLayout.height / 2f)
                    try {
                        val drawLabel = {
                            clubName?.let { drawText(shotMeasurer, it, textAnchor, style = shotNickStyle, overflow = TextOverflow.Clip, softWrap = false) }
                            clubLayout?.let { textAnchor += Offset(it.width + 4.dp.toPx(), 0f) }
                            drawText(shotMeasurer, distText, textAnchor, style = shotDistanceStyle, overflow = TextOverflow.Clip, softWrap = false)
                        }
                        drawLabel()
                    } catch (e: Exception) {
                        Timber.d(e.stackTraceToString())
                    }
                    // labelCenter lies 8dp beyond widthDp + heightDp from the point. It is stored
                    // together with midOffset.
                    labelCenter = labelAnchor + Offset(8.dp.toPx() + (widthDp + heightDp), 0f)
                }
                // One pair per segment, so n shots give n - 1 entries, in shot order.
                labelOffsets.add(Pair(labelCenter, midOffset))
            }

            // The shot whose order number equals targetShotOrder shows pinImage, anchored by
            // mapOffset. Every other shot shows its order number over its marker.
            if (targetShotOrder == shot.holeShotOrderNo) {
                val bottomOffset = shotOffset - mapOffset
                val bottomOffsetInt = IntOffset(bottomOffset.x.toInt(), bottomOffset.y.toInt())
                drawImage(image = pinImage, dstOffset = bottomOffsetInt, dstSize = pinImageSize)
            } else {
                val orderText = shot.holeShotOrderNo.toString()
                val orderLayout = shotMeasurer.measure(orderText, style = orderStyle).multiParagraph
                try {
                    // Shifts the number back by half of its width plus 0.5sp and half of its
                    // height plus 1sp, centring it on the shot.
                    val labelAnchor = shotOffset + Offset((-orderLayout.width - 0.5.sp.toPx()) / 2f, (-orderLayout.height - 1.sp.toPx()) / 2f)
                    drawText(shotMeasurer, orderText, labelAnchor, style = orderStyle, overflow = TextOverflow.Clip, softWrap = false)
                } catch (e: Exception) {
                    Timber.d(e.stackTraceToString())
                }
            }

            // Must stay at the end of the iteration so the next shot sees this one as its
            // predecessor.
            previousShot = shot
            index + 1
        }

        // Replaces the whole list on each draw, with an empty list when there are fewer than two
        // shots.
        labelBoundsState.value = labelOffsets

        // The user pin is drawn only when showPin is set, the user position is known, and
        // targetShotOrder is -1.
        if (showPin) {
            val userLoc = userLocationState.value
            if (userLoc != null) {
                val userOffset = convertLocationToViewOffset(coordinateUtil, mapOriginState, mapZoomState, userLoc)
                if (targetShotOrder == -1) {
                    // When flagVisibleState is true, pinImageAlt is anchored by pinOffset.
                    // Otherwise defaultPinImage is anchored by mapOffset at pinImageSize. Both sit
                    // at the user's position.
                    if (flagVisibleState.value) {
                        val altOffset = userOffset - pinOffset
                        val altOffsetInt = IntOffset(altOffset.x.toInt(), altOffset.y.toInt())
                        drawImage(image = pinImageAlt, dstOffset = altOffsetInt, dstSize = pinImageAltSize)
                    } else {
                        val defaultOffset = userOffset - mapOffset
                        val defaultOffsetInt = IntOffset(defaultOffset.x.toInt(), defaultOffset.y.toInt())
                        drawImage(image = defaultPinImage, dstOffset = defaultOffsetInt, dstSize = pinImageSize)
                    }
                }
            }
        }

        if (target != null) {
            // In PIN_MOVING mode the target shows pinImage anchored by mapOffset, like the IP and
            // shot pins.
            if (mapHandlingModeState.value == MapHandlingMode.PIN_MOVING) {
                val bottomOffset = target - mapOffset
                val intOffset = IntOffset(
                    bottomOffset.x.toInt(),
                    bottomOffset.y.toInt()
                )
                drawImage(
                    image = pinImage,
                    dstOffset = intOffset,
                    dstSize = pinImageSize
                )
            } else {
                // Otherwise the image depends on pinCountState. A count of 0 with no user left pin
                // location and leftPinState set draws leftPinImage. A count of 1 with no user
                // right pin location and rightPinState set also draws leftPinImage. Every other
                // case, including a null count, draws rightPinImage. All three are drawn at
                // leftPinSize, anchored by pinOffsetAlt.
                val pinCount = pinCountState.value
                if (pinCount != null && pinCount == 0 && holeInfo.userLeftPinLocation.value == null && leftPinState.value) {
                    val pos = target - pinOffsetAlt
                    val intPos = IntOffset(pos.x.toInt(), pos.y.toInt())
                    drawImage(
                        image = leftPinImage,
                        dstOffset = intPos,
                        dstSize = leftPinSize
                    )
                } else if (pinCountState.value != null && pinCountState.value == 1 &&
                    holeInfo.userRightPinLocation.value == null && rightPinState.value
                ) {
                    val pos = target - pinOffsetAlt
                    val intPos = IntOffset(pos.x.toInt(), pos.y.toInt())
                    drawImage(
                        image = leftPinImage,
                        dstOffset = intPos,
                        dstSize = leftPinSize
                    )
                } else {
                    val pos = target - pinOffsetAlt
                    val intPos = IntOffset(pos.x.toInt(), pos.y.toInt())
                    drawImage(
                        image = rightPinImage,
                        dstOffset = intPos,
                        dstSize = leftPinSize
                    )
                }
            }
        }
    }

    // Lets an instance be passed wherever a DrawScope function is expected, such as a Canvas
    // onDraw block.
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawOverlay()
    }
}
