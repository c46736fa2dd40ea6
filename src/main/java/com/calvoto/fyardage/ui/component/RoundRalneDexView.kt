/*
 * Draws one golf hole's map image as a pannable, zoomable Compose view and lays the hole's shots,
 * pin flag, IP marker, GPS marker, distance labels and slope icons over it, with side panels for
 * the back, center and front distances to the green. Gestures and moveAnimatable both write
 * mapScale and mapCenter. refreshMap turns those into mapOrigin and visibleMapSize, and every draw
 * block maps image offsets from CoordinateUtil through toViewOffsetFromOrigin into view pixels.
 * Taps go back to the caller as either a shot or a map location. The top-level functions repeat
 * these conversions on State holders.
 */
package com.calvoto.fyardage.ui.component

import android.graphics.BitmapFactory
import android.graphics.RectF
import android.location.Location
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose2.RoundHoleOverlayDrawer
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.bitmap.BitmapUtil
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.support.matrix.CoordinateUtil
import com.calvoto.fyardage.ui.theme.orangeColor
import com.calvoto.fyardage.ui.theme.orangeDeepColor
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import me.ixvito.geok.LatLng
import timber.log.Timber
import kotlin.math.ceil
import kotlin.math.max

/**
 * Draws nothing when the hole has no satellite image. The callbacks are nullable and default to
 * no-ops. onSatelliteRalneDex and onClickDistanceShotInfo are called from taps, onClickHitCount
 * from the green number buttons, and onClickGreen from a LaunchedEffect each time the green
 * distances change.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalTextApi::class)
@Composable
fun RoundRalneDexView(
    appMode : Int,
    unit : UserPreferences.Unit,
    mapType : UserPreferences.MapType,
    useSlope : UserPreferences.UseSlope,
    ipTo: Boolean,
    ipFrom: Boolean,
    ipEndToGreen: Boolean,
    useGps: MutableState<Boolean>,
    isFirstDrawMap: Boolean,
    isEndedHole : Boolean,
    isFinishedRound : Boolean,
    locationRef: MutableState<AppLocation>?,
    userClubList: List<ClubInfo>? = null,
    roundHoleInfo: GameViewModel.RoundHoleInfo,
    roundShotInfoList: SnapshotStateList<RoundShotInfo>,
    nestedScrollConnection: NestedScrollConnection,
    selectedIpFrom : Int = -1,
    onSatelliteRalneDex : ((Int, AppLocation) -> Unit)? = { _, _ -> },
    onClickRecTee : ((Int, Int) -> Unit)? = { _, _ -> },
    onClickIp : ((Int, Int, AppLocation) -> Unit)? = { _, _, _ -> },
    onClickGpsButton : (() -> Unit)? = {},
    onClickGreen : ((Int, Int, Double, Double, Double) -> Unit)? = { _, _, _, _, _ -> },
    onClickHitCount : ((Int, Int) -> Unit)? = { _, _ -> },
    onClickDistanceShotInfo : ((RoundShotInfo) -> Unit)? = {},
    onMoveIpFrom : (() -> Unit)? = {},
    onMoveIpTo : (() -> Unit)? = {}
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Shot order numbers, shot texts and club names are measured with this one; the distance
    // numbers use distanceTextMeasurer.
    val textMeasurer = rememberTextMeasurer()
    val distanceTextMeasurer = rememberTextMeasurer()
    // Animations launched from the effects below run in this scope, which lives as long as the
    // composable.
    val coroutineScope = rememberCoroutineScope()
    // Without the hole's downloaded map images there is nothing to draw.
    val satelliteRalneDex = roundHoleInfo.satelliteRalneDex ?: return
    // When there is no graphic image, Dual mode falls back to the satellite image, so either map
    // type always has a bitmap to draw.
    val graphicSatelliteRalneDex = roundHoleInfo.graphicSatelliteRalneDex ?: satelliteRalneDex
    // Keyed on roundHoleInfo, so a new hole picks its image afresh. The when covers both MapType
    // values, so adding a value forces a new branch here and in the effect below.
    var tempRalneDex by remember(roundHoleInfo) {
        mutableStateOf(
            when (mapType) {
                UserPreferences.MapType.Satellite -> satelliteRalneDex
                UserPreferences.MapType.Dual -> graphicSatelliteRalneDex
            }
        )
    }
    // On the first composition this writes the same image again; after that it swaps the image
    // when the map type changes. coordinateUtil keeps the bounds of the image chosen first, so
    // positions stay right only while both images share one pixel size.
    LaunchedEffect(mapType) {
        tempRalneDex = when (mapType) {
            UserPreferences.MapType.Satellite -> satelliteRalneDex
            UserPreferences.MapType.Dual -> graphicSatelliteRalneDex
        }
    }
    val currentHoleInfo = remember(roundHoleInfo) {
        roundHoleInfo.holeInfo
    }
    // Longest club first. For example, clubs of 230 (id 101), 210 and 190 give longestClubDistance
    // 230 and longestClubDistanceWithoutDriver 210. A null or empty list leaves both null, and
    // then no IP is placed.
    val sortedClubList = userClubList?.sortedByDescending{ it.distance }
    val clubList = sortedClubList?.filterNot { it.clubId == 101 }
    val longestClubDistance = sortedClubList?.getOrNull(0)?.distance
    val longestClubDistanceWithoutDriver = clubList?.getOrNull(0)?.distance
    /** meters to yards */
    val distanceUnit = if (unit == UserPreferences.Unit.Yard) 1.09361 else 1.00
    // Runs from 0 to 1 as ipFrom turns on; the map content is shifted left by that fraction of
    // mapSlideDistance. It starts at the matching end, so the first frame does not animate.
    val isFollowing = remember { Animatable(if (ipFrom) 1f else 0f) }
    // Stays false until the hole's LaunchedEffect has run; the white green-center dots of the Dual
    // map wait for it.
    var isDrawByTempRalneDex by remember { mutableStateOf(false) }
    // Read through rememberUpdatedState so the long-running snapshotFlow below sees each new
    // value. A value of 1 means the right green; every other value, including none selected, is
    // treated as the left green.
    val currentGreenPosIndex by rememberUpdatedState(roundHoleInfo.currentGreenIndex.value)
    // Handed to the shot overlay as pulseAnimation; it is snapped to 0 and animated back to 1
    // whenever the hole's shot list changes.
    val shotLineProgress = remember { Animatable(1f) }

    /** Map scale and center, animated together */
    class Move(val scale: Float, val offset: Offset)

    // Packs scale and center x and y into one 3D vector, so a single animation moves zoom and
    // position in step. For example, Move(2f, Offset(300f, 400f)) becomes (2, 300, 400) and back.
    val moveConverter = TwoWayConverter<Move, AnimationVector3D>(
        convertToVector = { AnimationVector3D(it.scale, it.offset.x, it.offset.y) },
        convertFromVector = { Move(it.v1, Offset(it.v2, it.v3)) }
    )
    // Move.scale is relative: the collector below multiplies it by mapBaseScale, so 1f means the
    // fit-to-view scale.
    val moveAnimatable = remember { Animatable(Move(1f, Offset.Zero), moveConverter) }
    val shotPointRadius = remember { with(density) { 10.dp.toPx() } }
    // Also half the side of each shot's tap square in shotLabelAreas, so the tap area matches the
    // outer ring.
    val shotPointOuterRadius = remember { with(density) { 12.dp.toPx() } }
    // Pairs of view-pixel tap squares and shots, rebuilt on every composition; the tap handler
    // checks them before treating a tap as a map location.
    var shotLabelAreas by remember { mutableStateOf(emptyList<Pair<Rect, RoundShotInfo>>()) }
    val shotTextStyle = remember { TextStyle.Default.copy(color = Color.White, fontSize = 12.sp) }
    val shotBoldTextStyle = remember {
        TextStyle.Default.copy(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    val shotBoldOrangeTextStyle = remember {
        TextStyle.Default.copy(color = orangeDeepColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    val distanceTextStyle = remember {
        TextStyle.Default.copy(color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Medium)
    }
    val distanceOrangeTextStyle = remember {
        TextStyle.Default.copy(color = orangeDeepColor, fontSize = 22.sp, fontWeight = FontWeight.Medium)
    }
    val ipDistanceTextStyle = remember {
        TextStyle.Default.copy(color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium)
    }
    val ipDistanceOrangeTextStyle = remember {
        TextStyle.Default.copy(color = orangeDeepColor, fontSize = 15.sp, fontWeight = FontWeight.Medium)
    }
    var isInsideMap by remember { mutableStateOf(false) }
    // appMode is matched against each shot's roundHoleIdx, so only the shown hole's shots are
    // drawn and tappable.
    val currentHoleShotList = roundShotInfoList.filter { it.roundHoleIdx == appMode }
    // Lists compare by content, so the line animation restarts only when the hole's shots really
    // differ, not when an equal list is rebuilt.
    LaunchedEffect(currentHoleShotList) {
        coroutineScope.launch {
            shotLineProgress.snapTo(0f)
            shotLineProgress.animateTo(1f)
        }
    }
    // Dashes and gaps of 4dp each, shared by the guide lines and the overlay.
    val dashPathEffect = remember {
        PathEffect.dashPathEffect(floatArrayOf(with(density) { 4.dp.toPx() }, with(density) { 4.dp.toPx() }))
    }
    // The slope icons are chosen by comparing altitudes: down when the start point is higher than
    // the target, up when lower, flat when equal.
    val slopeDownBitmap = remember {
        BitmapUtil.getBitmapFromVectorDrawable(context, R.drawable.map_slope_down).asImageBitmap().also { it.prepareToDraw() }
    }
    val slopeUpBitmap = remember {
        BitmapUtil.getBitmapFromVectorDrawable(context, R.drawable.map_slope_up).asImageBitmap().also { it.prepareToDraw() }
    }
    val slopeFlatBitmap = remember {
        BitmapUtil.getBitmapFromVectorDrawable(context, R.drawable.map_slope_flat).asImageBitmap().also { it.prepareToDraw() }
    }
    val slopeIconSize = remember {
        with(density) { IntSize(20.dp.toPx().toInt(), 20.dp.toPx().toInt()) }
    }
    val smallSlopeIconSize = remember {
        with(density) { IntSize(16.dp.toPx().toInt(), 16.dp.toPx().toInt()) }
    }
    val ipMarkerRadius = remember { with(density) { 18.dp.toPx() } }
    // The bitmap is 6dp smaller than the marker's diameter: 18dp radius gives 36 − 6 = 30dp, or 90
    // px at density 3.
    val ipMarkerSize = remember {
        with(density) {
            IntSize((ipMarkerRadius * 2 - 6.dp.toPx()).toInt(), (ipMarkerRadius * 2 - 6.dp.toPx()).toInt())
        }
    }
    // Half the marker size, subtracted from a point so the bitmap is centered on it; a 90 px
    // marker gives (45, 45).
    val ipMarkerCenter = remember { Offset(ipMarkerSize.width / 2f, ipMarkerSize.height / 2f) }
    val gpsMarkerBitmap = remember {
        BitmapUtil.getBitmapFromVectorDrawable(context, R.drawable.map_gps_marker).asImageBitmap().also { it.prepareToDraw() }
    }
    val ipMarkerBitmap = remember {
        BitmapUtil.getBitmapFromVectorDrawable(context, R.drawable.map_ip_marker).asImageBitmap().also { it.prepareToDraw() }
    }
    val gpsMarkerRadius = remember { with(density) { 24.dp.toPx() } }
    // Same rule as the IP marker: a 24dp radius gives 48 − 6 = 42dp square. The back and front GPS
    // bitmaps share this size and position.
    val gpsMarkerSize = remember {
        with(density) {
            IntSize((gpsMarkerRadius * 2 - 6.dp.toPx()).toInt(), (gpsMarkerRadius * 2 - 6.dp.toPx()).toInt())
        }
    }
    val gpsMarkerCenter = remember { Offset(gpsMarkerSize.width / 2f, gpsMarkerSize.height / 2f) }
    val gpsMarkerBackBitmap = remember {
        BitmapFactory.decodeResource(context.resources, R.drawable.map_gps_marker_back).asImageBitmap().also { it.prepareToDraw() }
    }
    // A var, not state: the green view swaps in the larger size for the current composition only,
    // and the remembered default comes back on the next one. The default is 13.5 × 2 − 6 = 21dp
    // wide and 12 × 2 − 6 = 18dp tall.
    var pinFlagSize = remember {
        with(density) {
            IntSize((13.5.dp.toPx() * 2 - 6.dp.toPx()).toInt(), (12.dp.toPx() * 2 - 6.dp.toPx()).toInt())
        }
    }
    // The bottom edge, 1dp left of center, so the flag's foot rather than its middle sits on the
    // pin point.
    var pinFlagAnchor = remember {
        with(density) { Offset(pinFlagSize.width.toFloat() / 2 - 1.dp.toPx(), pinFlagSize.height.toFloat()) }
    }
    // The green-view flag is 20 × 2 − 6 = 34dp by 18 × 2 − 6 = 30dp, anchored at its bottom edge
    // 2dp left of center.
    val greenViewPinFlagSize = remember {
        with(density) {
            IntSize((20.dp.toPx() * 2 - 6.dp.toPx()).toInt(), (18.dp.toPx() * 2 - 6.dp.toPx()).toInt())
        }
    }
    val greenViewPinFlagAnchor = remember {
        with(density) {
            Offset(greenViewPinFlagSize.width.toFloat() / 2 - 2.dp.toPx(), greenViewPinFlagSize.height.toFloat())
        }
    }
    val pinFlagBitmap = remember {
        BitmapUtil.getBitmapFromVectorDrawable(context, R.drawable.map_pin_flag).asImageBitmap().also { it.prepareToDraw() }
    }
    val smartPinFlagBitmap = remember {
        BitmapUtil.getBitmapFromVectorDrawable(context, R.drawable.map_smart_pin_flag).asImageBitmap().also { it.prepareToDraw() }
    }
    val shotMarkerBitmap = remember {
        BitmapFactory.decodeResource(context.resources, R.drawable.map_shot_marker).asImageBitmap().also { it.prepareToDraw() }
    }
    val shotMarkerSize = remember {
        with(density) { IntSize(18.dp.toPx().toInt(), 18.dp.toPx().toInt()) }
    }
    // The smallest scale at which the image still covers the whole view; it is recomputed on each
    // layout.
    var mapMinScale by remember { mutableStateOf(1f) }
    // The factor Move.scale is multiplied by. Layout resets it to mapMinScale, so a relative scale
    // of 1 fills the view.
    var mapBaseScale by remember { mutableStateOf(1f) }
    // Copied into mapBaseScale once, when the first hole is set up.
    var savedMapScale by rememberSaveable { mutableStateOf(1f) }
    // The image center in image pixels; mapCenter starts at the same point and is what gestures
    // and animations move.
    var initialMapCenter by remember {
        mutableStateOf(Offset(tempRalneDex.width / 2f, tempRalneDex.height / 2f))
    }
    // Kept as a State object as well as a delegate so the shot overlay (mapZoomState) reads the
    // same scale the view draws with.
    val mapScaleState = remember { mutableStateOf(1f) }
    var mapScale by mapScaleState
    var mapCenter by remember {
        mutableStateOf(Offset(tempRalneDex.width / 2f, tempRalneDex.height / 2f))
    }
    val defaultColor = orangeColor
    val primaryColor = MaterialTheme.colorScheme.primary
    // Rewritten with the full bounds of the image each time the view is laid out.
    var mapFrame by remember { mutableStateOf(RectF(0f, 0f, 1f, 1f)) }
    // As with the scale, the State is handed to the overlay so its drawing follows every pan.
    val mapOriginState = remember { mutableStateOf(IntOffset.Zero) }
    var mapOrigin by mapOriginState
    // View size in pixels from layout. visibleMapSize is that size divided by mapScale, in image
    // pixels.
    var viewSize by remember { mutableStateOf(IntSize.Zero) }
    var visibleMapSize by remember { mutableStateOf(Size.Zero) }
    // Index 0 is the left green and index 1 the right one, matching currentGreenPosIndex.
    val greenLocationList = remember(roundHoleInfo) { currentHoleInfo.greenLocationList }
    val coordinateUtil = remember(roundHoleInfo) {
        // The coordinate mapping is fixed to the image size when the hole is first composed.
        // mapImage must be non-null or this throws.
        CoordinateUtil(
            RectF(0f, 0f, tempRalneDex.width.toFloat(), tempRalneDex.height.toFloat()),
            currentHoleInfo.mapImage!!
        )
    }
    // Image-pixel centers of the two greens; null when the hole has fewer greens or no center.
    val leftGreenOffset = greenLocationList.getOrNull(0)?.center
        ?.let { AppLocation(it) }
        ?.let { coordinateUtil.locationToOffset(it) }
    val rightGreenOffset = greenLocationList.getOrNull(1)?.center
        ?.let { AppLocation(it) }
        ?.let { coordinateUtil.locationToOffset(it) }
    // A smart pin wins over the green center; the result is null when neither exists.
    val leftPinLocation = (roundHoleInfo.leftSmartPinInfo.value?.let { MapLocation(it.latitude, it.longitude) }
        ?: greenLocationList.getOrNull(0)?.center)?.let { AppLocation(it) }
    val leftPinOffset = leftPinLocation?.let { coordinateUtil.locationToOffset(it) }
    val rightPinLocation = (roundHoleInfo.rightSmartPinInfo.value?.let { MapLocation(it.latitude, it.longitude) }
        ?: greenLocationList.getOrNull(1)?.center)?.let { AppLocation(it) }
    val rightPinOffset = rightPinLocation?.let { coordinateUtil.locationToOffset(it) }
    // Held as State so the overlay's leftPinState and rightPinState follow smart pins that arrive
    // later.
    val hasLeftSmartPin by rememberUpdatedState(roundHoleInfo.leftSmartPinInfo.value != null)
    val hasRightSmartPin by rememberUpdatedState(roundHoleInfo.rightSmartPinInfo.value != null)
    // Saveable, so the mode survives recreation; it starts at the first MapHandlingMode value.
    val mapHandlingModeState = rememberSaveable { mutableStateOf(MapHandlingMode.values().first()) }
    var mapHandlingMode by mapHandlingModeState
    // Written during composition of the map content from GPS or the hole's own location; the
    // effects and draw blocks read it.
    var selectedLocation by remember { mutableStateOf<AppLocation?>(null) }
    // Index of the green polygon that holds the selected location, or null when it is outside
    // every green.
    var containingGreenIndex by rememberSaveable { mutableStateOf<Int?>(null) }

    // Image offset first, then view offset with the current origin and scale. For example, image
    // point (500, 300) with origin (400, 200) and scale 2 lands at view (200, 200).
    fun convertLocationToViewOffset(location: AppLocation): Offset =
        coordinateUtil.locationToOffset(location).toViewOffsetFromOrigin(mapOrigin, mapScale)

    fun convertLocationToViewOffset(location: Location): Offset =
        coordinateUtil.locationToOffset(location).toViewOffsetFromOrigin(mapOrigin, mapScale)

    fun convertLocationToViewOffset(location: LatLng): Offset =
        coordinateUtil.locationToOffset(location).toViewOffsetFromOrigin(mapOrigin, mapScale)

    /** Distance in meters, corrected by the height difference when useAltitude is set */
    fun distanceTo(from: AppLocation, to: AppLocation, useAltitude: Boolean): Float {
        // Both altitudes must be known for a correction; otherwise the height added is 0.
        var distance = from.distanceTo(to)
        if (useAltitude) {
            val fromAltitude = from.getAltitude(roundHoleInfo.ccId)
            val toAltitude = to.getAltitude(roundHoleInfo.ccId)
            val targetHeight = if (fromAltitude != null && toAltitude != null) toAltitude - fromAltitude else 0
            Timber.d("distanceTo A distance $distance targetHeight $targetHeight")
            // The height difference is added straight to the meters. For example, 150 m to a point
            // 6 higher gives 156, and to one 4 lower gives 146.
            distance += targetHeight
        } else {
            Timber.d("distanceTo B distance $distance")
        }
        return distance
    }

    fun refreshMap() {
        // Visible part in image pixels. For example, a 1080×1920 view at scale 2 shows 540×960
        // image pixels.
        visibleMapSize = Size(viewSize.width / mapScale, viewSize.height / mapScale)
        // Top-left of that part, truncated to whole pixels. A center of (1000, 1500) gives origin
        // (730, 1020). The image is drawn from here, and every view offset is measured from it.
        mapOrigin = IntOffset(
            (mapCenter.x - visibleMapSize.width / 2).toInt(),
            (mapCenter.y - visibleMapSize.height / 2).toInt()
        )
    }

    // When IP selection starts, the map pans to the current green's pin while keeping the current
    // scale; with no pin offset it stays put.
    LaunchedEffect(mapHandlingMode) {
        if (mapHandlingMode == MapHandlingMode.IP_SELECTION) {
            val pinOffset = if (currentGreenPosIndex == 1) rightPinOffset else leftPinOffset
            if (pinOffset != null) {
                coroutineScope.launch {
                    moveAnimatable.animateTo(Move(moveAnimatable.value.scale, pinOffset))
                }
            }
        }
    }
    // indexOfFirst gives −1 when no polygon contains the point, and takeIf turns that into null.
    LaunchedEffect(selectedLocation) {
        containingGreenIndex = selectedLocation?.let { location ->
            roundHoleInfo.greenPolygons
                .indexOfFirst { it.contains(LatLng(location.latitude, location.longitude)) }
                .takeIf { it >= 0 }
        }
    }
    // The host View's width in pixels. The green view zooms so that about twice greenFocusMargin
    // of base-scale image spans it.
    val viewWidth = LocalView.current.width
    val greenFocusMargin = with(density) { 84.dp.toPx() }
    var isMapInitialized by remember { mutableStateOf(false) }
    LaunchedEffect(ipFrom) {
        isFollowing.animateTo(if (ipFrom) 1f else 0f)
    }
    // Keyed on true, so it collects for the whole life of the view. It uses the green offsets it
    // captured at launch, and zooms only when the green view is on. For example, 1080 px / (2 ×
    // 252 px) gives a relative scale of about 2.14 on the selected green.
    LaunchedEffect(true) {
        snapshotFlow { currentGreenPosIndex }.collect { greenIndex ->
            val greenOffset = (if (greenIndex == 1) rightGreenOffset else leftGreenOffset)
                ?: return@collect
            if (roundHoleInfo.useGreenView.value) {
                moveAnimatable.animateTo(Move(viewWidth / (greenFocusMargin * 2), greenOffset))
            }
        }
    }
    // The first hole takes the saved scale and the image center. Later holes keep the current
    // mapCenter and only reset the relative scale to 1, which also cancels any running move
    // animation.
    LaunchedEffect(roundHoleInfo) {
        if (!isMapInitialized) {
            mapBaseScale = savedMapScale
            mapCenter = initialMapCenter
            isMapInitialized = true
        }
        isDrawByTempRalneDex = true
        moveAnimatable.snapTo(Move(1f, mapCenter))
    }
    LaunchedEffect(true) {
        // The only path from moveAnimatable to the drawn map. Gestures write mapScale and
        // mapCenter directly, so the next animation starts from the animatable's own last value,
        // not from where a gesture left the map.
        snapshotFlow { moveAnimatable.value }.collect { move ->
            mapScale = max(mapMinScale, move.scale * mapBaseScale)
            mapCenter = move.offset
            refreshMap()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .onGloballyPositioned { coordinates ->
                viewSize = coordinates.size
                // The larger of the two ratios makes the image cover the view in both directions.
                // For example, a 1080×1920 view on a 2000×4000 image gives ratios of 0.54 and
                // 0.48, so 0.54.
                mapMinScale = max(
                    viewSize.width / tempRalneDex.width.toFloat(),
                    viewSize.height / tempRalneDex.height.toFloat()
                )
                mapFrame = RectF(0f, 0f, tempRalneDex.width.toFloat(), tempRalneDex.height.toFloat())
                // Each layout resets the base to the cover scale and raises the current scale to
                // at least that minimum.
                mapBaseScale = mapMinScale
                mapScale = max(mapScale, mapMinScale)
                refreshMap()
            }
            .pointerInput(appMode) {
                coroutineScope {
                    launch {
                        detectTapGestures(
                            onTap = { tapOffset ->
                                // a tap beside the shots' labels is a place on the hole's map
                                shotLabelAreas.firstOrNull { it.first.contains(tapOffset) }?.let {
                                    // When onClickDistanceShotInfo is null the call yields null,
                                    // so the elvis also sends the tap on as a map location. The
                                    // tap is turned from view pixels into image pixels and then
                                    // into a location.
                                    onClickDistanceShotInfo?.invoke(it.second)
                                } ?: onSatelliteRalneDex?.invoke(appMode, coordinateUtil.offsetToLocation(convertViewOffsetToMapOffset(mutableStateOf(mapScale), mutableStateOf(mapOrigin), tapOffset)))
                            }
                        )
                    }
                    launch {
                        // Zoom multiplies the scale. Pan is in view pixels, so it is divided by
                        // the new scale to move the center in image pixels: a 100 px drag at scale
                        // 2 moves the center 50 image pixels the other way.
                        detectTransformGestures { _, pan, zoom, _ ->
                            mapScale = max(mapMinScale, mapScale * zoom)
                            mapCenter = mapCenter - pan / mapScale
                            refreshMap()
                        }
                    }
                }
            }
    ) {
        // How far the map content slides left while isFollowing is 1: half that at 0.5, none at 0.
        val mapSlideDistance = with(density) { 100.dp.toPx() }
        // With GPS on, the location comes from locationRef and is null when locationRef is null.
        // With GPS off, it is the hole's current location.
        selectedLocation = if (useGps.value) locationRef?.value else roundHoleInfo.currentLocation.value
        // Inside the ultra-wide tee box the full club list applies, including id 101; elsewhere
        // the list without it is used.
        val isInUltraWideTeeBox = selectedLocation?.let {
            roundHoleInfo.containsInUltraWideTeeBox(LatLng(it.latitude, it.longitude))
        } ?: false
        // A user-placed pin overrides the smart pin or green center. Index 1 reads the right green
        // and every other index the left.
        val pinLocation = if (currentGreenPosIndex != 1) {
            roundHoleInfo.userLeftPinLocation.value ?: leftPinLocation
        } else {
            roundHoleInfo.userRightPinLocation.value ?: rightPinLocation
        }
        // The same pin as pinLocation, already in view pixels; null when no pin can be found.
        val pinViewOffset = if (currentGreenPosIndex != 1) {
            roundHoleInfo.userLeftPinLocation.value
                ?.let { coordinateUtil.locationToOffset(it).toViewOffsetFromOrigin(mapOrigin, mapScale) }
                ?: leftPinOffset?.toViewOffsetFromOrigin(mapOrigin, mapScale)
        } else {
            roundHoleInfo.userRightPinLocation.value
                ?.let { coordinateUtil.locationToOffset(it).toViewOffsetFromOrigin(mapOrigin, mapScale) }
                ?: rightPinOffset?.toViewOffsetFromOrigin(mapOrigin, mapScale)
        }
        val ipTargetLocation = if (currentGreenPosIndex != 1) {
            roundHoleInfo.userLeftPinLocation.value ?: leftPinLocation
        } else {
            roundHoleInfo.userRightPinLocation.value ?: rightPinLocation
        }
        // Outside IP selection with GPS on, each composition places the IP toward the pin at the
        // usable longest club distance. Nothing happens without a location, a pin or a club
        // distance.
        if (mapHandlingMode != MapHandlingMode.IP_SELECTION && useGps.value) {
            Timber.d("#\$#\$#\$# setIpLocation")
            selectedLocation?.let { location ->
                CoroutineScope(Dispatchers.Main).launch {
                    // The club distance is compared directly with a distance in meters inside
                    // placeIpToward.
                    val clubDistance =
                        if (isInUltraWideTeeBox) longestClubDistance else longestClubDistanceWithoutDriver
                    if (ipTargetLocation != null && clubDistance != null) {
                        roundHoleInfo.placeIpToward(location, ipTargetLocation, clubDistance)
                    }
                }
            }
        }
        val clubListWithoutDriver = sortedClubList?.filter { it.clubId != 101 }
        // The clubs offered for the IP label follow the same tee-box rule as the IP placement.
        val displayClubList = if (isInUltraWideTeeBox) sortedClubList else clubListWithoutDriver
        val ipLocation = roundHoleInfo.currentIpLocation.value
        val ipViewOffset = ipLocation?.let {
            coordinateUtil.locationToOffset(it).toViewOffsetFromOrigin(mapOrigin, mapScale)
        }
        // True when the IP lies farther from the pin than the player does. For example, an IP 180
        // m from the pin with the player at 150 m makes the me-to-IP line dashed and the pin
        // distance orange.
        val isIpFartherThanMe = if (ipLocation != null && ipTargetLocation != null) {
            val location = selectedLocation
            location != null && ipLocation.distanceTo(ipTargetLocation) > location.distanceTo(ipTargetLocation)
        } else {
            false
        }
        val myAltitude = selectedLocation?.getAltitude(roundHoleInfo.ccId)
        val pinAltitude = pinLocation?.getAltitude(roundHoleInfo.ccId)
        val ipAltitude = ipLocation?.getAltitude(roundHoleInfo.ccId)
        // compareTo is positive when the first point is higher. So myToPinSlope > 0 means the
        // player stands above the pin and gets the down icon. A missing altitude leaves the slope
        // null, and no icon is drawn.
        val myToPinSlope = pinAltitude?.let { pin -> myAltitude?.compareTo(pin) }
        val myToIpSlope = ipAltitude?.let { ip -> myAltitude?.compareTo(ip) }
        val ipToPinSlope = pinAltitude?.let { pin -> ipAltitude?.compareTo(pin) }
        // While the player is on a green, the IP line, IP marker and pin distance label are
        // hidden.
        val isInGreen = selectedLocation?.let {
            roundHoleInfo.containsInGreen(LatLng(it.latitude, it.longitude))
        } ?: false
        if (roundHoleInfo.useGreenView.value) {
            pinFlagSize = greenViewPinFlagSize
        }
        if (roundHoleInfo.useGreenView.value) {
            pinFlagAnchor = greenViewPinFlagAnchor
        }
        // An IP inside a green shows its distance in orange.
        val isIpInGreen = ipLocation?.let {
            roundHoleInfo.containsInGreen(LatLng(it.latitude, it.longitude))
        } ?: false
        // Altitude correction needs the slope setting on and altitude data for this course;
        // without both, distances are flat.
        val useAltitude = useSlope == UserPreferences.UseSlope.On &&
            App.gdsRepository.hasAltitudeData(roundHoleInfo.ccId)
        // The hole's shots as the hole map draws them (their line, marks, order numbers and the
        // club and distance of each stroke), with no player, guide or pin of its own
        val shotOverlay = RoundHoleOverlayDrawer(
            shots = currentHoleShotList, pathColor = defaultColor, showPin = false, target = null,
            userLocationState = remember { mutableStateOf<AppLocation?>(null) }, hasIpOffset = false, ipHidden = true, ipOffset = null,
            dashEffect = dashPathEffect, ipLocation = ipLocation ?: AppLocation(0.0, 0.0), mapOffset = ipMarkerCenter,
            showDistance = false, coordinateUtil = coordinateUtil, mapOriginState = mapOriginState, mapZoomState = mapScaleState,
            targetLocation = null, useSlope = useSlope, holeInfo = roundHoleInfo, distanceScale = distanceUnit,
            putterSelected = false, useClubList = false, clubList = null, distanceUnit = unit,
            textMeasurer = distanceTextMeasurer, labelStyle = ipDistanceTextStyle, showImageIcon = false, iconSize = slopeIconSize,
            iconIndex = null, nickStyle = shotBoldTextStyle, bitmapPositive = slopeDownBitmap, bitmapNegative = slopeUpBitmap,
            bitmapNeutral = slopeFlatBitmap, sideIndex = null, isPutter = false, clubListSecondary = null,
            distanceStyle = ipDistanceTextStyle, pinSize = smallSlopeIconSize, secondaryIndex = null, nickStyleAlt = shotBoldOrangeTextStyle,
            pinImage = ipMarkerBitmap, pinImageSize = ipMarkerSize, circleRadius = shotPointOuterRadius, pulseAnimation = shotLineProgress,
            innerRadius = shotPointRadius, targetShotOrder = -1, shotMeasurer = textMeasurer, orderStyle = shotBoldTextStyle,
            shotDistanceStyle = shotTextStyle, flagImage = shotMarkerBitmap, flagSize = shotMarkerSize, shotNickStyle = shotTextStyle,
            labelBoundsState = remember { mutableStateOf(emptyList<Pair<Offset?, Offset>>()) }, flagVisibleState = useGps, pinOffset = gpsMarkerCenter,
            pinImageAlt = gpsMarkerBitmap, pinImageAltSize = gpsMarkerSize, defaultPinImage = gpsMarkerBackBitmap,
            pinOffsetAlt = pinFlagAnchor, mapHandlingModeState = mapHandlingModeState, pinCountState = roundHoleInfo.currentGreenIndex,
            leftPinState = rememberUpdatedState(hasLeftSmartPin), rightPinState = rememberUpdatedState(hasRightSmartPin),
            leftPinImage = smartPinFlagBitmap, leftPinSize = pinFlagSize, rightPinImage = pinFlagBitmap,
        )
        // a tap on a shot's mark opens its menu
        shotLabelAreas = currentHoleShotList.map {
            // A square of twice the outer radius around each shot's view point. With a 36 px
            // radius, a tap within 36 px horizontally and vertically picks the shot. The squares
            // use this composition's origin and scale.
            Rect(convertLocationToViewOffset(AppLocation(it.latitude, it.longitude)), shotPointOuterRadius) to it
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawWithContent {
                    // Only the drawing shifts; touches keep their positions and are mapped with
                    // the unshifted origin.
                    translate(left = -mapSlideDistance * isFollowing.value) {
                        this@drawWithContent.drawContent()
                    }
                }
        ) {
            // Blurred by 8dp only in the Dual green view; otherwise the blur is zero.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .blur(
                        if (roundHoleInfo.useGreenView.value && mapType == UserPreferences.MapType.Dual) 8.dp else 0.dp,
                        BlurredEdgeTreatment.Rectangle
                    )
                    .drawBehind {
                        // Copies the visible image part starting at mapOrigin and stretches it
                        // over the whole view, which applies mapScale.
                        drawImage(
                            image = tempRalneDex.asImageBitmap(),
                            srcOffset = mapOrigin,
                            srcSize = IntSize(visibleMapSize.width.toInt(), visibleMapSize.height.toInt()),
                            dstSize = viewSize
                        )
                    }
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehind {
                        // In Dual mode, a small white dot marks each green's center once the hole
                        // is set up.
                        if (mapType == UserPreferences.MapType.Dual && isDrawByTempRalneDex) {
                            roundHoleInfo.holeInfo.greenLocationList.forEach { greenInfo ->
                                greenInfo.center?.let { center ->
                                    drawCircle(
                                        color = Color.White,
                                        radius = 3.dp.toPx(),
                                        center = convertLocationToViewOffset(AppLocation(center))
                                    )
                                }
                            }
                        }
                    }
            )
            // Clipped so markers near the edges stay inside the view. The shot overlay is drawn
            // first, and the guide lines, flag and markers on top of it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds()
                    .drawBehind(shotOverlay)
                    .drawBehind {
                        val location = selectedLocation
                        val myViewOffset = location?.let { convertLocationToViewOffset(it) }
                        val strokeWidth = 2.dp.toPx()
                        // Guide lines appear only while the hole and round are still going and
                        // both the player and the pin are on screen data.
                        if (!isFinishedRound && !isEndedHole && myViewOffset != null && pinViewOffset != null) {
                            // With the IP line on and the player off the green, the line runs
                            // player → IP (dashed when the IP is farther than the player) and then
                            // IP → pin; otherwise a dashed line runs player → pin.
                            if (ipTo && ipViewOffset != null && !isInGreen) {
                                drawLine(
                                    primaryColor, myViewOffset, ipViewOffset, strokeWidth,
                                    pathEffect = if (isIpFartherThanMe) dashPathEffect else null
                                )
                                drawLine(primaryColor, ipViewOffset, pinViewOffset, strokeWidth, pathEffect = dashPathEffect)
                            } else {
                                drawLine(primaryColor, myViewOffset, pinViewOffset, strokeWidth, pathEffect = dashPathEffect)
                            }
                        }
                        pinViewOffset?.let { offset ->
                            val isSmartPin = if (currentGreenPosIndex == 1) hasRightSmartPin else hasLeftSmartPin
                            // The smart-pin flag is used when the current green has a smart pin.
                            // The anchor is subtracted so the flag's foot lands on the pin.
                            drawImage(
                                image = if (isSmartPin) smartPinFlagBitmap else pinFlagBitmap,
                                dstOffset = IntOffset(
                                    (offset.x - pinFlagAnchor.x).toInt(),
                                    (offset.y - pinFlagAnchor.y).toInt()
                                ),
                                dstSize = pinFlagSize
                            )
                        }
                        if (location != null && pinLocation != null && pinViewOffset != null && !isInGreen) {
                            // Meters, corrected for altitude when enabled, times the unit factor
                            // and rounded up. For example, 142.3 m in yards is 155.62, shown as
                            // 156.
                            val pinDistance = ceil(distanceTo(location, pinLocation, useAltitude) * distanceUnit).toInt()
                            val pinLayout = distanceTextMeasurer.measure(
                                pinDistance.toString(),
                                if (isIpFartherThanMe) distanceOrangeTextStyle else distanceTextStyle
                            )
                            // Centered over the pin and raised by the flag's height, so the number
                            // sits just above the flag.
                            val textTopLeft = Offset(
                                pinViewOffset.x - pinLayout.size.width / 2f,
                                pinViewOffset.y - pinFlagAnchor.y - pinLayout.size.height
                            )
                            drawText(pinLayout, topLeft = textTopLeft)
                            val pinSlopeBitmap = when {
                                !useAltitude || myToPinSlope == null -> null
                                myToPinSlope > 0 -> slopeDownBitmap
                                myToPinSlope < 0 -> slopeUpBitmap
                                else -> slopeFlatBitmap
                            }
                            pinSlopeBitmap?.let {
                                // The slope icon goes right after the number, top-aligned with it.
                                drawImage(
                                    image = it,
                                    dstOffset = IntOffset((textTopLeft.x + pinLayout.size.width).toInt(), textTopLeft.y.toInt()),
                                    dstSize = slopeIconSize
                                )
                            }
                        }
                        if (ipTo && ipViewOffset != null && ipLocation != null && !isInGreen) {
                            // The IP bitmap is centered on the IP point.
                            drawImage(
                                image = ipMarkerBitmap,
                                dstOffset = IntOffset(
                                    (ipViewOffset.x - ipMarkerCenter.x).toInt(),
                                    (ipViewOffset.y - ipMarkerCenter.y).toInt()
                                ),
                                dstSize = ipMarkerSize
                            )
                            if (location != null) {
                                val ipDistanceMeter = distanceTo(location, ipLocation, useAltitude)
                                val ipDistance = ceil(ipDistanceMeter * distanceUnit).toInt()
                                val ipLayout = distanceTextMeasurer.measure(
                                    ipDistance.toString(),
                                    if (isIpInGreen) ipDistanceOrangeTextStyle else ipDistanceTextStyle
                                )
                                // Placed one marker radius to the right of the IP point and
                                // vertically centered on it.
                                val ipTextTopLeft = Offset(
                                    ipViewOffset.x + ipMarkerRadius,
                                    ipViewOffset.y - ipLayout.size.height / 2f
                                )
                                drawText(ipLayout, topLeft = ipTextTopLeft)
                                val ipSlopeBitmap = when {
                                    !useAltitude || myToIpSlope == null -> null
                                    myToIpSlope > 0 -> slopeDownBitmap
                                    myToIpSlope < 0 -> slopeUpBitmap
                                    else -> slopeFlatBitmap
                                }
                                ipSlopeBitmap?.let {
                                    drawImage(
                                        image = it,
                                        dstOffset = IntOffset(
                                            (ipTextTopLeft.x + ipLayout.size.width).toInt(),
                                            ipTextTopLeft.y.toInt()
                                        ),
                                        dstSize = smallSlopeIconSize
                                    )
                                }
                                // This picks the first club, longest first, whose distance
                                // does not exceed the IP distance in meters. No label is drawn
                                // when the id has no short name.
                                val club = displayClubList?.firstOrNull { it.distance <= ipDistanceMeter }
                                // clubIdToSimpleString returns null for unknown ids, which skips
                                // the label. The label is centered under the marker, one radius
                                // below the IP point.
                                club?.let { clubIdToSimpleString(it.clubId) }?.let { clubName ->
                                    val clubLayout = textMeasurer.measure(clubName, shotBoldTextStyle)
                                    drawText(
                                        clubLayout,
                                        topLeft = Offset(
                                            ipViewOffset.x - clubLayout.size.width / 2f,
                                            ipViewOffset.y + ipMarkerRadius
                                        )
                                    )
                                }
                            }
                            if (pinLocation != null) {
                                val ipToPinSlopeBitmap = when {
                                    !useAltitude || ipToPinSlope == null -> null
                                    ipToPinSlope > 0 -> slopeDownBitmap
                                    ipToPinSlope < 0 -> slopeUpBitmap
                                    else -> slopeFlatBitmap
                                }
                                // Rounded up the same way as the other distance labels.
                                val ipToPinDistance = ceil(distanceTo(ipLocation, pinLocation, useAltitude) * distanceUnit).toInt()
                                val ipToPinLayout = distanceTextMeasurer.measure(ipToPinDistance.toString(), ipDistanceTextStyle)
                                // The text's top-left corner is set at the midpoint between IP and
                                // pin, or at the IP itself when the pin has no view offset.
                                val center = pinViewOffset?.let { (it + ipViewOffset) / 2f } ?: ipViewOffset
                                drawText(ipToPinLayout, topLeft = center)
                                ipToPinSlopeBitmap?.let {
                                    drawImage(
                                        image = it,
                                        dstOffset = IntOffset(
                                            (center.x + ipToPinLayout.size.width).toInt(),
                                            center.y.toInt()
                                        ),
                                        dstSize = smallSlopeIconSize
                                    )
                                }
                            }
                        }
                        // The GPS marker is drawn only with GPS on and the location inside the
                        // hole's map image. The back bitmap goes first and the marker over it in
                        // the same square.
                        if (useGps.value && isInsideMap && myViewOffset != null) {
                            val markerTopLeft = IntOffset(
                                (myViewOffset.x - gpsMarkerCenter.x).toInt(),
                                (myViewOffset.y - gpsMarkerCenter.y).toInt()
                            )
                            drawImage(image = gpsMarkerBackBitmap, dstOffset = markerTopLeft, dstSize = gpsMarkerSize)
                            drawImage(image = gpsMarkerBitmap, dstOffset = markerTopLeft, dstSize = gpsMarkerSize)
                        }
                    }
            )
        }

        val greenCount = roundHoleInfo.holeInfo.greenLocationList.size
        val greenIndex = currentGreenPosIndex
        // The distance panels exist only while a location is known.
        selectedLocation?.let { location ->
            isInsideMap = location.insideOf(currentHoleInfo.mapImage!!)
            val targetPinLocation = if (currentGreenPosIndex != 1) {
                roundHoleInfo.userLeftPinLocation.value ?: leftPinLocation
            } else {
                roundHoleInfo.userRightPinLocation.value ?: rightPinLocation
            }
            targetPinLocation?.let { pin ->
                val targetPinAltitude = pin.getAltitude(roundHoleInfo.ccId)
                // Pin height minus the player's: positive when the pin is higher. With either
                // altitude missing it is 0.
                val heightDiff = if (myAltitude != null && targetPinAltitude != null) {
                    targetPinAltitude - myAltitude
                } else {
                    0
                }
                val rawDistance = location.distanceTo(pin)
                // The same rule as useAltitude, applied to the center distance shown in the card.
                val distance = if (useSlope == UserPreferences.UseSlope.On &&
                    App.gdsRepository.hasAltitudeData(roundHoleInfo.ccId)
                ) {
                    rawDistance + heightDiff
                } else {
                    rawDistance
                }
                val displayDistance = distance * distanceUnit
                var greenFrontText = "-"
                var greenFrontDistance = 0.0
                val displayDistanceInt = ceil(displayDistance).toInt()
                // Distances of 999 or more in the display unit show as "999+".
                val distanceText = if (displayDistanceInt >= 999) "999+" else displayDistanceInt.toString()
                var greenBackText = "-"
                var greenBackDistance = 0.0
                // Front and back are measured only inside the map and off the green. They are the
                // nearest and farthest points where the player-to-pin segment crosses the current
                // green's outline. With fewer than two crossings, the labels stay "-" and the
                // distances 0.0.
                if (isInsideMap) {
                    val pinLatLng = LatLng(pin.latitude, pin.longitude)
                    roundHoleInfo.greenPolygons.getOrNull(greenIndex)?.let { greenPolygon ->
                        val myLatLng = LatLng(location.latitude, location.longitude)
                        if (!greenPolygon.contains(myLatLng)) {
                            val intersections = greenPolygon.intersectionWith(Pair(myLatLng, pinLatLng))
                            if (intersections.size >= 2) {
                                // For example, crossings at 132 m and 158 m give front 132 and
                                // back 158, shown in yards as 145 and 173.
                                greenFrontDistance = intersections.minOf {
                                    it.distanceTo(LatLng(location.latitude, location.longitude))
                                }
                                greenBackDistance = intersections.maxOf {
                                    it.distanceTo(LatLng(location.latitude, location.longitude))
                                }
                                val frontDistanceInt = ceil(greenFrontDistance * distanceUnit).toInt()
                                greenFrontText = if (frontDistanceInt >= 999) "999+" else frontDistanceInt.toString()
                                val backDistanceInt = ceil(greenBackDistance * distanceUnit).toInt()
                                greenBackText = if (backDistanceInt >= 999) "999+" else backDistanceInt.toString()
                            }
                        }
                    }
                }
                // The callback fires again only when one of these keys changes. Single-green holes
                // report index 0. The distances are sent in meters, with no unit factor applied.
                LaunchedEffect(appMode, greenCount, currentGreenPosIndex, distance, greenFrontDistance, greenBackDistance) {
                    onClickGreen?.invoke(
                        appMode,
                        if (greenCount > 1) currentGreenPosIndex else 0,
                        distance.toDouble(),
                        greenFrontDistance,
                        greenBackDistance
                    )
                }
                // Shown at the left center whenever ipEndToGreen is set.
                if (ipEndToGreen) {
                    Image(
                        painter = painterResource(R.drawable.map_ip_to_green),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .width(80.dp)
                    )
                }
                if (!isEndedHole) {
                    // The green number buttons sit top-right. The interop filter keeps touches in
                    // this column from reaching the map's gestures.
                    Column(
                        modifier = Modifier
                            .padding(0.dp, 59.dp, 0.dp, 0.dp)
                            .align(Alignment.TopEnd)
                            .pointerInteropFilter { true }
                    ) {
                        AnimatedVisibility(
                            visible = ipFrom,
                            enter = slideInHorizontally { it } + fadeIn(),
                            exit = slideOutHorizontally { it } + fadeOut()
                        ) {
                            Column {
                                // One button per green, labeled from 1. A click reports the
                                // zero-based index. The selected green is orange, a green with a
                                // smart pin white, and the others light gray.
                                repeat(greenCount) { index ->
                                    val hasSmartPin = if (index == 1) hasRightSmartPin else hasLeftSmartPin
                                    TextWithShadow(
                                        Modifier
                                            .clickable { onClickHitCount?.invoke(appMode, index) }
                                            .padding(8.dp),
                                        "${index + 1}",
                                        style = MaterialTheme.typography.titleMedium.copy(
                                            color = when {
                                                // With no green selected, the left green is
                                                // highlighted, as for the pin.
                                                index == greenIndex -> orangeDeepColor
                                                hasSmartPin -> Color.White
                                                else -> Color.LightGray
                                            }
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // The left panel reads top to bottom as back distance, center distance card
                    // and front distance.
                    Column(
                        modifier = Modifier
                            .padding(0.dp, 70.dp, 0.dp, 0.dp)
                            .align(Alignment.TopStart)
                            .pointerInteropFilter { true }
                    ) {
                        TextWithShadow(
                            Modifier.padding(12.dp, 4.dp, 8.dp, 2.dp),
                            greenBackText,
                            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Normal)
                        )
                        Card(
                            shape = RoundedCornerShape(0, 50, 50, 0),
                            colors = CardDefaults.cardColors(
                                containerColor = Color.Black.copy(alpha = 0.5f),
                                contentColor = Color.White
                            )
                        ) {
                            Row(
                                modifier = Modifier.padding(12.dp, 4.dp, 16.dp, 4.dp),
                                verticalAlignment = Alignment.Bottom
                            ) {
                                Text(text = distanceText, style = MaterialTheme.typography.displaySmall)
                                // The height difference is shown with a sign, as in "+6" or "-4",
                                // only when altitude correction applies and the difference is not
                                // 0.
                                if (useSlope == UserPreferences.UseSlope.On &&
                                    App.gdsRepository.hasAltitudeData(roundHoleInfo.ccId) && heightDiff != 0
                                ) {
                                    Text(
                                        text = if (heightDiff > 0) "+$heightDiff" else "$heightDiff",
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                            }
                        }
                        TextWithShadow(
                            Modifier.padding(12.dp, 2.dp, 8.dp, 4.dp),
                            greenFrontText,
                            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Normal)
                        )
                    }
                }
            }
        }
    }
}

/** Map image offset to view offset for the current map origin and scale */
private fun Offset.toViewOffsetFromOrigin(
    mapOrigin: IntOffset,
    mapScale: Float
): Offset {
    // Subtract the origin, then scale. For example, image point (500, 300) with origin (400, 200)
    // and scale 2 gives (200, 200).
    return Offset(
        mapScale * (this.x - mapOrigin.x),
        mapScale * (this.y - mapOrigin.y)
    )
}

/**
 * The id's hundreds part selects the type and its last digit the number, which is printed before
 * the type's nick. Under the Driver type, a last digit of 1 gives the Driver nick and any other
 * digit a wood label. Wedge digits 1 to 4 map to PW, AW, SW and LW. Anything else gives null.
 */
fun clubIdToSimpleString(clubId: Int): String? {
    return when (clubId / 100) {
        ClubInfo.ClubType.Driver.id -> {
            if (clubId % 10 == 1) ClubInfo.ClubType.Driver.nick
            else "${clubId % 10}${ClubInfo.ClubType.Wood.nick}"
        }
        ClubInfo.ClubType.Putter.id -> ClubInfo.ClubType.Putter.nick
        ClubInfo.ClubType.Wood.id -> "${clubId % 10}${ClubInfo.ClubType.Wood.nick}"
        ClubInfo.ClubType.Hybrid.id -> "${clubId % 10}${ClubInfo.ClubType.Hybrid.nick}"
        ClubInfo.ClubType.Iron.id -> "${clubId % 10}${ClubInfo.ClubType.Iron.nick}"
        ClubInfo.ClubType.Wedge.id -> when (clubId % 10) {
            1 -> "PW"
            2 -> "AW"
            3 -> "SW"
            4 -> "LW"
            else -> null
        }
        else -> null
    }
}

/**
 * Straight-line distance in the offsets' own pixel units.
 */
fun distanceTo(from: Offset, to: Offset): Float = (from - to).getDistance()

// The hole map's conversions on its states (origin and scale, as the round's hole page keeps them)

fun toViewOffsetFromOrigin(originState: State<IntOffset>, scaleState: State<Float>, offset: Offset): Offset =
    offset.toViewOffsetFromOrigin(originState.value, scaleState.value)

/**
 * The state-based form of the conversion, reading the origin and scale at call time.
 */
fun convertLocationToViewOffset(coordinateUtil: CoordinateUtil, originState: State<IntOffset>, scaleState: State<Float>, location: AppLocation): Offset =
    toViewOffsetFromOrigin(originState, scaleState, coordinateUtil.locationToOffset(location))

fun convertLocationToViewOffset(coordinateUtil: CoordinateUtil, originState: State<IntOffset>, scaleState: State<Float>, location: Location): Offset =
    toViewOffsetFromOrigin(originState, scaleState, coordinateUtil.locationToOffset(location))

fun convertLocationToViewOffset(coordinateUtil: CoordinateUtil, originState: State<IntOffset>, scaleState: State<Float>, location: LatLng): Offset =
    toViewOffsetFromOrigin(originState, scaleState, coordinateUtil.locationToOffset(location))

/**
 * The inverse of toViewOffsetFromOrigin; note that it takes scale before origin. For example, view
 * (200, 200) at scale 2 with origin (400, 200) gives image point (500, 300).
 */
fun convertViewOffsetToMapOffset(scaleState: State<Float>, originState: State<IntOffset>, offset: Offset): Offset = Offset(
    offset.x / scaleState.value + originState.value.x,
    offset.y / scaleState.value + originState.value.y
)

/** Distance in meters, corrected by the height difference on the hole's course when useAltitude is set */
fun distanceTo(from: AppLocation, roundHoleInfo: GameViewModel.RoundHoleInfo, to: AppLocation, useAltitude: Boolean): Float {
    val fromAltitude = from.getAltitude(roundHoleInfo.ccId)
    val toAltitude = to.getAltitude(roundHoleInfo.ccId)
    // Unlike the composable's local version, this one always looks up both altitudes and applies
    // the difference only when useAltitude is set. For example, 200 m to a point 5 lower gives
    // 195.
    val targetHeight = if (useAltitude && fromAltitude != null && toAltitude != null) toAltitude - fromAltitude else 0
    return from.distanceTo(to) + targetHeight
}

/** The visible part of the image, in image pixels, and its top-left corner around the center */
fun refreshMap(viewSizeState: State<IntSize>, scaleState: State<Float>, visibleMapSizeState: MutableState<Size>, centerState: State<Offset>, originState: MutableState<IntOffset>) {
    // The visible size is written first because the origin computation reads it back from the same
    // state.
    visibleMapSizeState.value = Size(viewSizeState.value.width / scaleState.value, viewSizeState.value.height / scaleState.value)
    originState.value = IntOffset(
        (centerState.value.x - visibleMapSizeState.value.width / 2).toInt(),
        (centerState.value.y - visibleMapSizeState.value.height / 2).toInt()
    )
}

/**
 * Places the hole's IP on the straight line toward [target], at [clubDistance] from [location], by
 * scaling the latitude and longitude differences by the same ratio: with 400 m to the target and a
 * 250 m club the ratio is 0.625, so the IP lies 62.5% of the way. When the target is within
 * [clubDistance], the current IP is left unchanged.
 */
fun GameViewModel.RoundHoleInfo.placeIpToward(location: AppLocation, target: AppLocation, clubDistance: Double) {
    val totalDistance = location.distanceTo(target)
    // Also guards the division below, since the ratio is computed only when the total distance is
    // greater than the club distance.
    if (totalDistance > clubDistance) {
        val ratio = clubDistance / totalDistance
        // The latitude and longitude are interpolated linearly, so the IP lies on the straight
        // line between the two points in degree space.
        currentIpLocation.value = AppLocation(
            MapLocation(
                location.latitude + (target.latitude - location.latitude) * ratio,
                location.longitude + (target.longitude - location.longitude) * ratio
            )
        )
    }
}
