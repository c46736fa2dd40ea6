/*
 * Draws one hole's map and turns touches on it into moves of the player's position and shots. The
 * view rests on shared states: moveAnimatable holds the camera (a zoom over the cover scale and a
 * center in bitmap pixels), an effect copies each of its moves into mapScale, mapZoom and
 * mapCenter, and refreshMap then derives visibleMapSize and mapOrigin, which the three drawers and
 * the pointer handler read to place bitmap points on the screen. Three effects keyed on the hole
 * run the green zoom, the hole-info collection and the pin mode, and a fourth places the IP. The
 * layers are painted in order: bitmap, undulation, then the overlay.
 */
package com.calvoto.fyardage.ui.screen.main.game.round

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose2.GreenZoomEffect
import app.ui.compose2.HoleInfoCollector
import app.ui.compose2.MapSelectionStateFactory
import app.ui.compose2.MoveToVectorConverter
import app.ui.compose2.PinModeObserverLambda
import app.ui.compose2.RoundHoleDrawBitmap
import app.ui.compose2.RoundHoleOverlayDrawer
import app.ui.compose2.UndulationMapDrawer
import app.ui.compose2.VectorToMoveConverter
import app.ui.compose2.ZoomPointerInputHandler
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.support.matrix.CoordinateUtil
import com.calvoto.fyardage.ui.component.MapHandlingMode
import com.calvoto.fyardage.ui.component.Move
import com.calvoto.fyardage.ui.component.MoveOffsetFilter
import com.calvoto.fyardage.ui.component.placeIpToward
import com.calvoto.fyardage.ui.component.refreshMap
import com.calvoto.fyardage.ui.theme.orangeColor
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlin.math.max

/**
 * The hole's map on its page: the hole image (with the undulation on the Dual map), the player,
 * the guide to the pin through the IP, the pins and the hole's shots, drawn and handled by the
 * hole-map pieces of app.ui.compose2 on one set of map states (image origin and scale, center,
 * the touch mode). The player is the GPS fix, or his position set on the hole; dragging it sets
 * that position, a tap on a shot opens its menu, and the shot chosen there to be moved is dragged.
 */
@Composable
internal fun HoleMap(
    roundHoleInfo: GameViewModel.RoundHoleInfo,
    roundHoleIndex: Int,
    bitmap: Bitmap,
    mapImage: NormevelInfo.MapImageInfo,
    mapType: UserPreferences.MapType,
    roundUnit: UserPreferences.Unit,
    roundSlope: UserPreferences.UseSlope,
    useAltitude: Boolean,
    useClubSuggest: UserPreferences.UseClubSuggest,
    useIpView: UserPreferences.UseIpView,
    useGps: Boolean,
    gpsLocation: AppLocation?,
    from: AppLocation?,
    pinLocation: AppLocation?,
    leftPinLocation: AppLocation?,
    rightPinLocation: AppLocation?,
    clubs: List<ClubInfo>?,
    roundShotCacheList: List<RoundShotInfo>,
    holeShots: List<RoundShotInfo>,
    nestedScrollConnection: NestedScrollConnection,
    editShotIndex: Int,
    onSelectGpsLocation: (AppLocation) -> Unit,
    onShotUpdated: (RoundShotInfo) -> Unit,
    onLongClickShot: (Int, Int) -> Unit,
    onEditShotDone: () -> Unit,
    onTap: () -> Unit,
) {
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val textMeasurer = rememberTextMeasurer()
    // Converts AppLocation values to bitmap-pixel offsets with locationToOffset over the whole
    // bitmap's rectangle, and is rebuilt when the bitmap changes.
    val coordinateUtil = remember(bitmap) {
        CoordinateUtil(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), mapImage)
    }
    // The map's states: view size, cover scale, zoom over it (1 to 3), image scale, center,
    // visible image size and its top-left corner, image bounds
    val viewSize = remember { mutableStateOf(IntSize.Zero) }
    // Set in onGloballyPositioned. For example, a 1080×1920 view over an 800×1600 bitmap gives
    // max(1.35, 1.2) = 1.35, so the image covers the view and is cropped on the narrower side.
    val baseZoom = remember { mutableStateOf(1f) }
    val mapScale = remember { mutableStateOf(1f) }
    // Screen pixels per bitmap pixel: mapScale times baseZoom, never below baseZoom once the
    // camera has moved.
    val mapZoom = remember { mutableStateOf(1f) }
    // Starts at the bitmap's middle, and a new bitmap resets it there, so a new hole opens
    // centered.
    val mapCenter = remember(bitmap) { mutableStateOf(Offset(bitmap.width / 2f, bitmap.height / 2f)) }
    val visibleMapSize = remember { mutableStateOf(Size.Zero) }
    val mapOrigin = remember { mutableStateOf(IntOffset.Zero) }
    val mapBounds = remember(bitmap) { mutableStateOf(Rect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())) }
    val bitmapState = remember(bitmap) { mutableStateOf(bitmap) }
    // Turns true only after the camera first snaps onto a new bitmap; the undulation drawer reads
    // it.
    val isMapReady = remember { mutableStateOf(false) }
    // Green view: the zoom and center to return to, and whether it is zoomed in
    val savedZoom = remember { mutableStateOf(1f) }
    val savedCenter = remember { mutableStateOf(Offset.Zero) }
    val isGreenZoomed = remember { mutableStateOf(false) }
    val isGreenAnimating = remember { mutableStateOf(false) }
    val handlingMode = remember { MapSelectionStateFactory() }
    // Shared by the overlay, which receives it as labelBoundsState, and by the pointer handler.
    val labelBounds = remember { mutableStateOf(emptyList<Pair<Offset?, Offset>>()) }
    val showPins = remember { mutableStateOf(true) }
    // Animates zoom and center together through the two converters, so one animateTo or snapTo
    // moves both.
    val moveAnimatable = remember { Animatable(Move(1f, Offset.Zero), TwoWayConverter(MoveToVectorConverter(), VectorToMoveConverter())) }
    // Runs from 0 to 1 and is handed to the overlay as pulseAnimation.
    val shotProgress = remember { Animatable(1f) }

    // The effects and the pointer handler outlive many compositions; these holders let them read
    // the latest values without restarting.
    val useGpsState = rememberUpdatedState(useGps)
    val gpsLocationState = rememberUpdatedState(gpsLocation)
    val userLocation = rememberUpdatedState(from)
    val currentShotOrder = rememberUpdatedState(editShotIndex)
    val hasLeftSmartPin = rememberUpdatedState(roundHoleInfo.leftSmartPinInfo.value != null)
    val hasRightSmartPin = rememberUpdatedState(roundHoleInfo.rightSmartPinInfo.value != null)
    // Both pins can be taken (neither is forced nor hidden)
    val noPinOverride = rememberUpdatedState(false)

    // Bitmap-pixel offsets computed on each composition; the effects keyed on roundHoleInfo keep
    // the values they were started with.
    val leftPinOffset = leftPinLocation?.let { coordinateUtil.locationToOffset(it) }
    val rightPinOffset = rightPinLocation?.let { coordinateUtil.locationToOffset(it) }
    val viewWidth = LocalView.current.width
    // In pixels, for example 252 px at density 3, handed to the green-zoom code with the view's
    // width.
    val greenFocusMargin = with(density) { 84.dp.toPx() }

    // The map follows the camera's moves (the first, at no offset, is left out)
    LaunchedEffect(moveAnimatable) {
        // Recomputes the derived map states on every camera move.
        MoveOffsetFilter(snapshotFlow { moveAnimatable.value }).collect { move ->
            mapScale.value = move.zoom
            // Zooming out cannot shrink the image below cover size: with baseZoom 1.35 and
            // move.zoom 0.5, max(1.35, 0.675) keeps mapZoom at 1.35.
            mapZoom.value = max(baseZoom.value, move.zoom * baseZoom.value)
            mapCenter.value = move.offset
            // Derives visibleMapSize and mapOrigin from the view size, zoom and center; drawing
            // and hit tests use mapOrigin.
            refreshMap(viewSize, mapZoom, visibleMapSize, mapCenter, mapOrigin)
        }
    }
    LaunchedEffect(bitmap) {
        // Snaps without animating, to zoom 1 at the center that was reset for this bitmap, and
        // only then marks the map ready.
        moveAnimatable.snapTo(Move(1f, mapCenter.value))
        isMapReady.value = true
    }
    // These three effects are keyed on roundHoleInfo, so they are cancelled and restarted when
    // another hole is shown.
    LaunchedEffect(roundHoleInfo) {
        GreenZoomEffect(
            roundHoleInfo, moveAnimatable, leftPinOffset, rightPinOffset, roundHoleInfo.currentGreenIndex, hasRightSmartPin,
            isGreenZoomed, mapScale, savedZoom, mapCenter, savedCenter, isGreenAnimating, coordinateUtil, mapOrigin, mapZoom,
            viewWidth, greenFocusMargin, handlingMode,
        )
    }
    LaunchedEffect(roundHoleInfo) {
        HoleInfoCollector(
            roundHoleInfo.currentGreenIndex, roundHoleInfo, leftPinOffset, rightPinOffset, hasRightSmartPin, coordinateUtil,
            mapOrigin, mapZoom, viewWidth, greenFocusMargin, moveAnimatable,
        ).collect()
    }
    LaunchedEffect(roundHoleInfo) {
        PinModeObserverLambda(
            handlingMode, coroutineScope, roundHoleInfo, rightPinOffset, leftPinOffset, density,
            roundHoleInfo.currentGreenIndex, coordinateUtil, mapOrigin, mapZoom,
        ).run()
    }
    // The shots' line grows in again when the hole's shots change
    LaunchedEffect(holeShots) {
        // Restarts the growth from zero; a new list that arrives mid-animation cancels the running
        // animateTo and starts it over.
        shotProgress.snapTo(0f)
        shotProgress.animateTo(1f)
    }
    // While GPS is on and the player does not set the IP himself, the IP lies toward the pin at the
    // distance of his longest club (the driver only from the tee), when the pin is farther
    LaunchedEffect(from, pinLocation, useGps, handlingMode.value) {
        // From the ultra-wide tee box every club counts; elsewhere clubs with id 101 are left out.
        // For distances 230 (id 101), 200 and 150, off the tee this gives 200. A null or empty
        // list gives null and no IP is placed.
        val clubDistance = (if (from?.let { roundHoleInfo.containsInUltraWideTeeBox(it.latLng) } == true) clubs
            else clubs?.filter { it.clubId != 101 })?.maxOfOrNull { it.distance }
        // All four conditions must hold; the effect re-runs whenever the position, the pin, GPS
        // use or the touch mode changes.
        if (handlingMode.value != MapHandlingMode.IP_SELECTION && useGps && from != null && pinLocation != null && clubDistance != null) {
            roundHoleInfo.placeIpToward(from, pinLocation, clubDistance)
        }
    }

    // Read during composition, so the overlay below is rebuilt with each new IP.
    val ipLocation = roundHoleInfo.currentIpLocation.value
    val isIpInGreen = ipLocation?.let { roundHoleInfo.containsInGreen(it.latLng) } ?: false
    // Positive when the first point is higher: the way is downhill
    val myAltitude = from?.getAltitude(roundHoleInfo.ccId)
    val pinAltitude = pinLocation?.getAltitude(roundHoleInfo.ccId)
    val ipAltitude = ipLocation?.getAltitude(roundHoleInfo.ccId)
    val whiteStyle = TextStyle.Default.copy(color = Color.White, fontSize = 12.sp)
    val boldStyle = TextStyle.Default.copy(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    val distanceStyle = TextStyle.Default.copy(color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium)
    // Converts dp to whole pixels: 30 dp at density 3 is 90 px. Width and height are the same
    // unless a height is given.
    fun dpSize(width: Float, height: Float = width) = with(density) { IntSize(width.dp.roundToPx(), height.dp.roundToPx()) }
    val ipMarkerSize = dpSize(30f)
    val gpsMarkerSize = dpSize(42f)
    val pinFlagSize = dpSize(21f, 18f)
    val ipMarker = ImageBitmap.imageResource(R.drawable.map_ip_marker)
    val gpsMarker = ImageBitmap.imageResource(R.drawable.map_gps_marker)
    val pinFlag = ImageBitmap.imageResource(R.drawable.map_pin_flag)
    // Rebuilt on every composition and used as a drawBehind lambda; the view offsets of the pin
    // and IP come from convertLocationToViewOffset with the current mapOrigin and mapZoom.
    // Distances are scaled by 1.09361 in yards, so 150 becomes about 164. The marker offsets are
    // half a marker's size so that the IP and GPS markers sit centered on their points, while the
    // pin flag is anchored at its bottom, a pixel-rounded 1 dp left of center.
    val overlay = RoundHoleOverlayDrawer(
        shots = holeShots,
        pathColor = orangeColor,
        showPin = true,
        target = pinLocation?.let { com.calvoto.fyardage.ui.component.convertLocationToViewOffset(coordinateUtil, mapOrigin, mapZoom, it) },
        userLocationState = userLocation,
        // The guide always runs to the pin, through the IP when IP view is on and the player is off the green
        hasIpOffset = true,
        ipHidden = useIpView != UserPreferences.UseIpView.On || from?.let { roundHoleInfo.containsInGreen(it.latLng) } ?: false,
        ipOffset = ipLocation?.let { com.calvoto.fyardage.ui.component.convertLocationToViewOffset(coordinateUtil, mapOrigin, mapZoom, it) },
        dashEffect = PathEffect.dashPathEffect(floatArrayOf(with(density) { 4.dp.toPx() }, with(density) { 4.dp.toPx() })),
        ipLocation = ipLocation ?: AppLocation(0.0, 0.0),
        mapOffset = Offset(ipMarkerSize.width / 2f, ipMarkerSize.height / 2f),
        // No insert marks after the shots' labels: the round's page inserts no shots (GameUI hands none)
        showDistance = false,
        coordinateUtil = coordinateUtil,
        mapOriginState = mapOrigin,
        mapZoomState = mapZoom,
        targetLocation = pinLocation,
        useSlope = roundSlope,
        holeInfo = roundHoleInfo,
        distanceScale = if (roundUnit == UserPreferences.Unit.Yard) 1.09361 else 1.0,
        putterSelected = from?.let { roundHoleInfo.containsInGreen(it.latLng) } ?: false,
        useClubList = useClubSuggest == UserPreferences.UseClubSuggest.On,
        clubList = clubs,
        distanceUnit = roundUnit,
        textMeasurer = textMeasurer,
        labelStyle = distanceStyle,
        showImageIcon = useAltitude,
        iconSize = dpSize(20f),
        iconIndex = pinAltitude?.let { myAltitude?.compareTo(it) },
        nickStyle = boldStyle,
        bitmapPositive = ImageBitmap.imageResource(R.drawable.map_slope_down),
        bitmapNegative = ImageBitmap.imageResource(R.drawable.map_slope_up),
        bitmapNeutral = ImageBitmap.imageResource(R.drawable.map_slope_flat),
        sideIndex = ipAltitude?.let { myAltitude?.compareTo(it) },
        isPutter = isIpInGreen,
        clubListSecondary = clubs?.filter { it.clubId != 101 },
        distanceStyle = distanceStyle,
        pinSize = dpSize(16f),
        secondaryIndex = pinAltitude?.let { ipAltitude?.compareTo(it) },
        nickStyleAlt = boldStyle,
        pinImage = ipMarker,
        pinImageSize = ipMarkerSize,
        circleRadius = with(density) { 12.dp.toPx() },
        pulseAnimation = shotProgress,
        innerRadius = with(density) { 10.dp.toPx() },
        targetShotOrder = editShotIndex,
        shotMeasurer = textMeasurer,
        orderStyle = boldStyle,
        shotDistanceStyle = whiteStyle,
        flagImage = ImageBitmap.imageResource(R.drawable.map_shot_marker),
        flagSize = dpSize(18f),
        shotNickStyle = whiteStyle,
        labelBoundsState = labelBounds,
        flagVisibleState = useGpsState,
        pinOffset = Offset(gpsMarkerSize.width / 2f, gpsMarkerSize.height / 2f),
        pinImageAlt = gpsMarker,
        pinImageAltSize = gpsMarkerSize,
        defaultPinImage = ImageBitmap.imageResource(R.drawable.map_gps_marker_back),
        pinOffsetAlt = with(density) { Offset(pinFlagSize.width / 2f - 1.dp.toPx(), pinFlagSize.height.toFloat()) },
        mapHandlingModeState = handlingMode,
        pinCountState = roundHoleInfo.currentGreenIndex,
        leftPinState = hasLeftSmartPin,
        rightPinState = hasRightSmartPin,
        leftPinImage = ImageBitmap.imageResource(R.drawable.map_smart_pin_flag),
        leftPinSize = pinFlagSize,
        rightPinImage = pinFlag,
    )

    // Modifier order matters: the nested scroll connection sees scrolls first, the layout callback
    // sizes the map, and the pointer handler gets the touches.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .onGloballyPositioned { coordinates ->
                viewSize.value = coordinates.size
                // The smallest scale at which the image covers the whole view
                baseZoom.value = max(coordinates.size.width / bitmap.width.toFloat(), coordinates.size.height / bitmap.height.toFloat())
                // A new view size changes baseZoom, so mapZoom is re-derived from the kept
                // mapScale before the origin is recomputed.
                mapZoom.value = mapScale.value * baseZoom.value
                refreshMap(viewSize, mapZoom, visibleMapSize, mapCenter, mapOrigin)
            }
            .pointerInput(roundHoleIndex, coordinateUtil) {
                // Keyed only on the hole index and coordinateUtil, so the handler keeps the lists
                // and callbacks it started with; values that change while it runs reach it through
                // the state holders above.
                ZoomPointerInputHandler(
                    roundShotCacheList, useGpsState, gpsLocationState, roundHoleInfo, onEditShotDone, roundHoleIndex,
                    coordinateUtil, mapOrigin, mapZoom, labelBounds, { _, _, _ -> }, currentShotOrder, onLongClickShot,
                    rightPinOffset, leftPinOffset, showPins, roundHoleInfo.currentGreenIndex, noPinOverride, noPinOverride,
                    handlingMode, this, {}, onTap, { _, location -> onSelectGpsLocation(location) }, onShotUpdated,
                    mapScale, baseZoom, viewSize, visibleMapSize, mapCenter, mapBounds,
                )
            }
    ) {
        // The first layer paints the visible part of the bitmap from mapOrigin over
        // visibleMapSize.
        Box(modifier = Modifier.fillMaxSize().drawBehind(RoundHoleDrawBitmap(bitmapState, mapOrigin, visibleMapSize, viewSize)))
        Box(modifier = Modifier.fillMaxSize().drawBehind(UndulationMapDrawer(mapType, isMapReady, roundHoleInfo, coordinateUtil, mapOrigin, mapZoom)))
        // Drawn last, so the markers, guide and shots lie over the image, and clipped so labels
        // near the edge do not spill outside the map.
        Box(modifier = Modifier.fillMaxSize().clipToBounds().drawBehind(overlay))
    }
}
