package com.calvoto.fyardage.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import app.coroutines.AddDistanceUpdate
import app.coroutines.CollectHealthInfoAction
import app.coroutines.CollectRoundInfoAction
import app.coroutines.CollectRoundPreferencesAction
import app.coroutines.GameRoundInfoObserver
import app.coroutines.GpsTickLoop
import app.coroutines.LocationUpdateRequester
import app.coroutines.NormevelExportProducer
import app.coroutines.ObserveRegisteredDevices
import app.coroutines.RoundInfoUpdater
import app.coroutines.RoundScoreObserver
import app.coroutines.SaveRoundRecordFlow
import app.coroutines.roundShotDataObserver
import app.coroutines.roundTutorialLoader
import app.coroutines.saveRoundPreferences
import app.coroutines.scorecardCountdown
import app.coroutines.shotExceptionEmitter
import app.coroutines.tutorialShownAction
import app.coroutines.DeviceWarningException
import app.round.ui.FinishRoundAction
import app.round.ui.GameScreenRoundStatusCollector
import app.round.ui.courseSelectionCoroutine
import com.calvoto.fyardage.support.datastore.RoundHealthInfo
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.RoundPreferences
import com.calvoto.fyardage.support.datastore.RoundScoreData
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.onRoundHealthInfo
import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.support.datastore.onRoundScoreData
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.gds.data.UndulationData
import com.valtatix.gds.getUndulationDataList
import com.valtatix.smartpin.SmartPinInfo
import com.valtatix.smartpin.SmartPinLib
import com.valtatix.smartpin.SmartPinLibCallback
import com.valtatix.smartpin.SmartPinServiceState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.ixvito.geok.LatLng
import me.ixvito.geok.geometry.AdvPolygon
import timber.log.Timber

/**
 * The state of a round in play: the holes of the round, where the player is, which hole is played
 * (found from the GPS fixes), the shots and scores of the round (kept in the on-round stores), the
 * connected golf devices and smart pins, and the timers that turn GPS off and close the score card.
 */
@SuppressLint("StaticFieldLeak", "MissingPermission")
class GameViewModel(val context: Context) : ViewModel(), SmartPinLibCallback {

    /**
     * Where the round stands. HoleFinding until the first hole is found, Rounding while a hole is
     * played, HoleOutPrepared / CourseOutPrepared once the player is at its green (CourseOut... for
     * the last hole of a course), HoleOut / CourseOut when the hole or the course is finished, and
     * CourseFinished once the player has closed the course.
     */
    sealed class RoundStatus {
        data object HoleFinding : RoundStatus()
        data class Rounding(val holeIndex: Int) : RoundStatus()
        data class HoleOutPrepared(val holeIndex: Int) : RoundStatus()
        data class HoleOut(val holeIndex: Int) : RoundStatus()
        data class CourseOutPrepared(val holeIndex: Int) : RoundStatus()
        data class CourseOut(val holeIndex: Int) : RoundStatus()
        data object CourseFinished : RoundStatus()
    }

    /** Distances in meters from the player to the front, center and back of a hole's green. */
    data class DistanceUiProperty(
        val greenIndex: Int,
        val front: Double?,
        val center: Double?,
        val back: Double?,
    )

    /**
     * One hole of the round: its course and hole data, the map images, the geometry the round
     * searches in (green, teebox and perimeter polygons), and the hole's own state on the map.
     */
    class RoundHoleInfo(
        val courseInfo: NormevelInfo.CourseInfo,
        val holeInfo: NormevelInfo.HoleInfo,
        val ccId: String,
        val nGreenImagePath: String?,
        val gGreenImagePath: String?,
    ) {
        val undulationDataList = mutableListOf<UndulationData>()

        /** The player's position on this hole when GPS is not used (moved by hand). */
        val currentLocation = mutableStateOf<AppLocation?>(null)
        val currentIpLocation = mutableStateOf<AppLocation?>(null)
        val userLeftPinLocation = mutableStateOf<AppLocation?>(null)
        val userRightPinLocation = mutableStateOf<AppLocation?>(null)
        val leftSmartPinInfo = mutableStateOf<SmartPinInfo?>(null)
        val rightSmartPinInfo = mutableStateOf<SmartPinInfo?>(null)
        val useGreenView = mutableStateOf(false)

        /** 0: left (or only) green, 1: right green. */
        val currentGreenIndex = mutableStateOf(0)

        val satelliteRalneDex: Bitmap? by lazy { nGreenImagePath?.let { BitmapFactory.decodeFile(it) } }
        val graphicSatelliteRalneDex: Bitmap? by lazy { gGreenImagePath?.let { BitmapFactory.decodeFile(it) } }

        val greenPolygons: List<AdvPolygon> by lazy(GreenPolygons(this))
        val expandedGreenPolygons: List<AdvPolygon> by lazy(GreenPolygonsExpanded5(this))
        private val nearGreenPolygons: List<AdvPolygon> by lazy(GreenPolygonsExpanded50(this))
        private val teeBoxPolygons: List<AdvPolygon> by lazy(TeeboxPolygonsExpanded3(this))
        private val wideTeeBoxPolygons: List<AdvPolygon> by lazy(TeeboxPolygonsExpanded20(this))
        private val ultraWideTeeBoxPolygons: List<AdvPolygon> by lazy(TeeboxPolygonsExpanded40(this))

        val perimeterPolygon: AdvPolygon? by lazy {
            holeInfo.perimeterList.takeIf { isMapSupported() && it.size > 2 }
                ?.let { list -> AdvPolygon(list.map { LatLng(it.latitude, it.longitude) }) }
        }

        /** A hole has a map when the course data gives its image corners and its outline. */
        fun isMapSupported(): Boolean = holeInfo.mapImage != null && holeInfo.perimeterList.size > 2

        fun containsInGreen(latLng: LatLng): Boolean = expandedGreenPolygons.any { it.contains(latLng) }

        fun containsInPerimeter(latLng: LatLng): Boolean = perimeterPolygon?.contains(latLng) ?: false

        fun containsInUltraWideTeeBox(latLng: LatLng): Boolean = ultraWideTeeBoxPolygons.any { it.contains(latLng) }

        internal fun containsInTeeBox(latLng: LatLng): Boolean =
            teeBoxPolygons.any { it.contains(latLng) } || wideTeeBoxPolygons.any { it.contains(latLng) }

        internal fun containsNearGreen(latLng: LatLng): Boolean = nearGreenPolygons.any { it.contains(latLng) }

        /** The player's choice of green; an index the hole has no green for is ignored. */
        fun moveGreenIndex(index: Int) {
            if (index in holeInfo.greenLocationList.indices) currentGreenIndex.value = index
        }

        /** A smart pin stands on the green of this index, so that green is the one played. */
        fun applySmartPinGreenIndex(index: Int) {
            currentGreenIndex.value = index
        }
    }

    val roundStatus = mutableStateOf<RoundStatus?>(null)

    /**
     * The index (in [roundHoleInfos]) of the hole played. Each change is written to the round info,
     * whose observer moves [currentHoleIndexState] and sets the shown page to the new hole (the
     * page index is cleared for it, as for the first hole).
     */
    var currentHoleIndex: Int? = null
        set(value) {
            field = value
            if (value != null) {
                if (value != currentHoleIndexState.value) gameScreenPageIndex.value = null
                viewModelScope.launch { RoundInfoUpdater(this@GameViewModel, value).update() }
            }
        }
    var previousHoleIndex: Int? = null
    val currentHoleIndexState = mutableStateOf<Int?>(null)

    /** A hole the player seems to have walked into, waiting for [pendingHoleSearch] to confirm it. */
    var ambiguousHoleIndex: Int? = null
    var ambiguousHoleSearchedTime: Long? = null
    var pendingHoleSearch: Job? = null

    val roundHoleInfos = mutableStateOf<List<RoundHoleInfo>>(emptyList())
    val roundHoleInfosPerCourseMap = mutableMapOf<Long, SnapshotStateList<RoundHoleInfo>>()

    val shotCacheList = mutableStateListOf<RoundShotInfo>()
    val scoreCacheList = mutableStateListOf<RoundScoreInfo>()
    val onRoundInfo = mutableStateOf<RoundInfo?>(null)
    val onRoundHealthInfo = mutableStateOf<RoundHealthInfo?>(null)
    val onRoundPreferences = mutableStateOf<RoundPreferences?>(null)

    /** Distances to the green of each hole index, from where the player is. */
    val distanceMap = mutableStateMapOf<Int, DistanceUiProperty>()

    val gameScreenPageIndex = mutableStateOf<Int?>(null)
    var keepGameScreenPageIndex = false
    val userScreenPageIndex = mutableStateOf(0)

    val isCourseInfoShowed = mutableStateOf(false)
    val isCourseChangeAllowed = mutableStateOf(true)
    val isRoundTutorialShowed = mutableStateOf(true)

    /** Null: never opened; true while the score card that a hole-out opens is shown. */
    val isAutoScorecardOpened = mutableStateOf<Boolean?>(null)
    val countdown = AtomicInteger(AUTO_SCORECARD_SECONDS)
    private var autoScorecardJob: Job? = null

    val shotExceptionFlow = MutableSharedFlow<ShotException>(extraBufferCapacity = 10)
    val globalWarningException = mutableStateOf<DeviceWarningException?>(null)

    // GPS
    val useGps = mutableStateOf(false)
    val gpsLocation = mutableStateOf<AppLocation?>(null)

    /** False once GPS is switched off for the whole screen (the course preview). */
    var gpsEnabled = true
    var useGpsInternal = false
        private set
    val isGpsMode: Boolean get() = useGps.value
    val gpsTimeoutCounter = AtomicInteger(GPS_TIMEOUT_SECONDS)
    private var gpsTimerJob: Job? = null
    var locationJob: Job? = null
    val looper: Looper = Looper.getMainLooper()
    val fusedLocationProviderClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let { onLocation(AppLocation(it)) }
        }
    }
    private var lastHealthLocation: AppLocation? = null

    // Devices and smart pins
    var useBleDevice = false
        private set
    val deviceConnectionList = mutableStateListOf<GBDevice>()
    val deviceConnectionCheckJobMap = mutableMapOf<GBDevice, Job>()
    val voiceXLRCCommunicationJobMap = mutableMapOf<GBDevice, Job>()
    val l20CommunicationJobMap = mutableMapOf<GBDevice, Job>()
    val l20AliveJobMap = mutableMapOf<GBDevice, Job>()
    val smartPinLatLngMap = mutableMapOf<Pair<Int, Int>, SmartPinInfo>()

    init {
        viewModelScope.launch { CollectHealthInfoAction(this@GameViewModel)() }
        viewModelScope.launch { CollectRoundPreferencesAction(this@GameViewModel)() }
        viewModelScope.launch { CollectRoundInfoAction(this@GameViewModel)() }
        viewModelScope.launch { GameRoundInfoObserver(this@GameViewModel).run() }
        viewModelScope.launch { roundShotDataObserver(this@GameViewModel) }
        viewModelScope.launch { RoundScoreObserver(this@GameViewModel).observe() }
        viewModelScope.launch { roundTutorialLoader(this@GameViewModel) }
    }

    /**
     * Loads the holes of the round with their maps (downloaded first where missing), the saved
     * green choice, undulation and smart pins, then starts the smart pin service and the location
     * updates; the flow gives false when the maps could not be had; once loaded, the score card has a line a hole.
     */
    fun initCourses(
        ccid: String,
        mapRootDir: File,
        normevelInfo: NormevelInfo,
        courseHolePairs: List<Pair<NormevelInfo.CourseInfo, NormevelInfo.HoleInfo>>,
        courseSeqs: List<Long>,
    ): Flow<Boolean> = callbackFlow {
        with(NormevelExportProducer(this@GameViewModel, ccid, courseHolePairs, courseSeqs, mapRootDir, normevelInfo)) { export() }
    }.onEach { if (it) updateScoreCard() }

    /**
     * The countdown before the round is over: hole finding starts, with GPS on where the device
     * gives fixes, and smart pins are followed.
     */
    fun startRound() {
        roundStatus.value = RoundStatus.HoleFinding
        updateUseGpsInternal(checkGpsState() && gpsEnabled)
        restartGpsTimer()
        SmartPinLib.addCallback(this)
        startLocationUpdates()
    }

    /** The waiting screen has prepared the round: the game starts with hole finding. */
    fun startGame(
        normevelInfo: NormevelInfo,
        courseInfo: NormevelInfo.CourseInfo,
        navController: NavHostController,
        gameNavController: NavHostController,
    ) {
        Timber.d("startGame ${normevelInfo.telradexSeq} ${courseInfo.golfcourseSeq} ${navController.currentDestination?.route}")
        roundStatus.value = RoundStatus.HoleFinding
        currentHoleIndex = null
        isCourseInfoShowed.value = false
        isCourseChangeAllowed.value = true
        gameNavController.navigate(GameNav.Start.route)
    }

    fun onEnterGameScreen(screenType: HoleScreenType) {
        setUseBleDevice(true)
        if (screenType == HoleScreenType.PREVIEW) disableGPS()
    }

    fun onLeaveGameScreen(screenType: HoleScreenType) {
        Timber.d("GameScreen left $screenType")
        setUseBleDevice(false)
    }

    /** Hole-outs open the score card; a course-out leads to the course's result. */
    suspend fun onRoundStatusChanged(screenType: HoleScreenType, gameNavController: NavHostController) {
        if (screenType == HoleScreenType.GAME) {
            roundStatus.value?.let { GameScreenRoundStatusCollector(this, gameNavController).emit(it) }
        }
    }

    fun setUseBleDevice(use: Boolean) {
        useBleDevice = use
    }

    /** Collects the registered golf devices and each one's connection once the BLE service runs. */
    suspend fun collectDeviceConnection() {
        ObserveRegisteredDevices(this).observe()
    }

    suspend fun initDevice() {
        collectDeviceConnection()
    }

    // ---- Location ----

    fun checkGpsState(): Boolean {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return granted && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun updateUseGpsInternal(use: Boolean) {
        useGpsInternal = use
        useGps.value = use
    }

    /** Location updates run once per view model; they start with the first call. */
    fun startLocationUpdates() {
        if (locationJob == null && checkGpsState()) {
            locationJob = viewModelScope.launch { requestLocationUpdates() }
        }
    }

    suspend fun requestLocationUpdates() {
        LocationUpdateRequester(this).request()
        // The golf devices' shots take the phone's place from the device service's GPS tracking.
        GBDeviceManager.serviceBinder?.startLocationUpdates(App.createNotification(App.Companion.NotificationType.NOTI_CHANNEL_SYNC, R.string.device_manager_my_devices))
    }

    /** GPS on (when the device can) or off; the player switches it. */
    fun toggleGps() {
        if (useGps.value) {
            turnOffGPS()
        } else {
            updateUseGpsInternal(checkGpsState() && gpsEnabled)
            restartGpsTimer()
        }
    }

    fun turnOffGPS() {
        updateUseGpsInternal(false)
        gpsTimerJob?.cancel()
    }

    /** The course preview uses no GPS at all. */
    fun disableGPS() {
        gpsEnabled = false
        turnOffGPS()
    }

    /** GPS turns itself off after [GPS_TIMEOUT_SECONDS] without the player touching the screen. */
    fun restartGpsTimer() {
        gpsTimeoutCounter.set(GPS_TIMEOUT_SECONDS)
        if (useGps.value && gpsTimerJob?.isActive != true) {
            gpsTimerJob = viewModelScope.launch { GpsTickLoop(this@GameViewModel)() }
        }
    }

    fun onGpsTimeout(timedOut: Boolean) {
        Timber.d("GPS timeout $timedOut")
        if (timedOut) turnOffGPS()
    }

    fun onUserInteraction() {
        restartGpsTimer()
        restartAutoScorecardTimer()
    }

    /**
     * A fix from the location service: the player's position, the walked distance of the round,
     * the distances to the greens and the hole search.
     */
    internal fun onLocation(location: AppLocation) {
        Timber.d("GPS fix ${location.latitude} ${location.longitude}")
        if (useGps.value) gpsLocation.value = location
        val status = roundStatus.value ?: return
        if (status != RoundStatus.CourseFinished) {
            lastHealthLocation?.let { last ->
                val delta = last.distanceTo(location)
                viewModelScope.launch {
                    context.onRoundHealthInfo.updateData { AddDistanceUpdate(delta).update(it) }
                }
            }
            lastHealthLocation = location
        }
        updateGameInfo()
        searchHole(status, location)
    }

    /**
     * The hole search: the first hole is the one whose teebox (or outline) the player stands in;
     * close to the green of the played hole the hole-out is prepared; the next hole's teebox then
     * finishes the hole at once, another hole's outline after [AMBIGUOUS_HOLE_MILLIS] there; leaving
     * the last green of a course finishes the course.
     */
    private fun searchHole(status: RoundStatus, location: AppLocation) {
        val holes = roundHoleInfos.value
        if (holes.isEmpty()) return
        val latLng = location.latLng
        val current = currentHoleIndex
        if (status == RoundStatus.HoleFinding || current == null) {
            // Hole finding (at the start of a course, or after its countdown) has no hole played:
            // the hole found is not the end of one
            if (status == RoundStatus.HoleFinding) currentHoleIndex = null
            val index = holes.indexOfFirst { it.containsInTeeBox(latLng) }.takeIf { it >= 0 } ?: findHoleByLocation(location)
            if (index != null && pendingHoleSearch?.isActive != true) {
                pendingHoleSearch = viewModelScope.launch {
                    ApplyHoleResultSearchLambda(this@GameViewModel, index to location)()
                    roundStatus.value = RoundStatus.Rounding(index)
                }
            }
            return
        }
        val hole = holes.getOrNull(current) ?: return
        when (status) {
            is RoundStatus.Rounding -> if (hole.containsNearGreen(latLng)) {
                roundStatus.value = if (isLastHoleOfCourse(current)) {
                    RoundStatus.CourseOutPrepared(current)
                } else {
                    RoundStatus.HoleOutPrepared(current)
                }
            }
            is RoundStatus.HoleOutPrepared -> {
                val next = holes.getOrNull(current + 1)
                if (next != null && next.containsInTeeBox(latLng)) {
                    pendingHoleSearch?.cancel()
                    pendingHoleSearch = viewModelScope.launch {
                        ApplyHoleResultLambda(this@GameViewModel, (current + 1) to location)()
                        roundStatus.value = RoundStatus.Rounding(current + 1)
                    }
                } else {
                    searchAmbiguousHole(current, hole, location)
                }
            }
            is RoundStatus.CourseOutPrepared -> if (!hole.containsNearGreen(latLng)) {
                roundStatus.value = RoundStatus.CourseOut(current)
            }
            else -> Unit
        }
    }

    private fun searchAmbiguousHole(current: Int, hole: RoundHoleInfo, location: AppLocation) {
        val index = findHoleByLocation(location)
        if (index == null || index == current || hole.containsNearGreen(location.latLng)) {
            if (ambiguousHoleIndex != null) {
                pendingHoleSearch?.cancel()
                ambiguousHoleIndex = null
                ambiguousHoleSearchedTime = null
            }
        } else if (index != ambiguousHoleIndex) {
            pendingHoleSearch?.cancel()
            ambiguousHoleIndex = index
            ambiguousHoleSearchedTime = System.currentTimeMillis()
            pendingHoleSearch = viewModelScope.launch {
                delay(AMBIGUOUS_HOLE_MILLIS)
                ApplyHoleResultDelayedLambda(this@GameViewModel, index to location)()
                roundStatus.value = RoundStatus.Rounding(index)
            }
        }
    }

    /** The last hole of its course in the round (the out course's 9th hole of an 18-hole round). */
    private fun isLastHoleOfCourse(index: Int): Boolean {
        val holes = roundHoleInfos.value
        return holes.getOrNull(index + 1)?.courseInfo?.golfcourseSeq != holes[index].courseInfo.golfcourseSeq
    }

    /**
     * The hole whose outline holds the location: the played hole first, then the next one, then
     * the first other one in round order; null outside every hole.
     */
    fun findHoleByLocation(location: AppLocation): Int? {
        val holes = roundHoleInfos.value
        val latLng = location.latLng
        val current = currentHoleIndex
        return listOfNotNull(current, current?.plus(1)).plus(holes.indices)
            .firstOrNull { holes.getOrNull(it)?.containsInPerimeter(latLng) == true }
    }

    /** The player chose a hole (or a shot was made on it): it becomes the played hole. */
    fun selectHole(index: Int) {
        if (index != currentHoleIndex && index in roundHoleInfos.value.indices) {
            previousHoleIndex = currentHoleIndex
            currentHoleIndex = index
            roundStatus.value = RoundStatus.Rounding(index)
        }
    }

    /**
     * The player chose another course for the round (while no shot is made): the round's courses
     * change, and the game screen starts again on them.
     */
    suspend fun changeCourse(rootViewModel: RootViewModel, courseInfo: NormevelInfo.CourseInfo, navController: NavHostController) {
        courseSelectionCoroutine(rootViewModel, this, courseInfo, navController, isCourseInfoShowed)
    }

    /** The player moves to the next hole himself: the played hole is finished. */
    fun changeHoleByUserInteraction(index: Int) {
        val current = currentHoleIndex ?: return selectHole(index)
        if (index == current + 1 && index in roundHoleInfos.value.indices) {
            viewModelScope.launch {
                AdvanceHoleIndexLambda(this@GameViewModel, current, roundHoleInfos.value[current].holeInfo.holeNumber)()
                roundStatus.value = RoundStatus.Rounding(index)
            }
        } else {
            selectHole(index)
        }
    }

    fun moveToCurrentHole(pageIndex: Int) {
        gameScreenPageIndex.value = currentHoleIndex ?: pageIndex
    }

    fun setGameScreenPageIndex(index: Int) {
        userScreenPageIndex.value = index
    }

    fun changeScreenPage(index: Int) {
        setGameScreenPageIndex(index)
        restartGpsTimer()
    }

    /** Without GPS the player sets his position on a hole's map. */
    fun moveLocationManual(holeIndex: Int, location: AppLocation) {
        roundHoleInfos.value.getOrNull(holeIndex)?.currentLocation?.value = location
        updateGameInfo()
    }

    /** The green played on a hole of two greens; the choice holds for the rest of the round. */
    fun selectGreen(holeIndex: Int, greenIndex: Int) {
        roundHoleInfos.value.getOrNull(holeIndex)?.moveGreenIndex(greenIndex)
        updateGameInfo()
        viewModelScope.launch { saveRoundPreferences(greenIndex) }
    }

    /**
     * Distances from where the player is (the GPS fix, or his position set on the hole) to the
     * front, center and back of each hole's chosen green.
     */
    fun updateGameInfo() {
        roundHoleInfos.value.forEachIndexed { index, hole ->
            val from = (if (isGpsMode) gpsLocation.value else null) ?: hole.currentLocation.value
            val greenIndex = hole.currentGreenIndex.value
            val green = hole.holeInfo.greenLocationList.getOrNull(greenIndex)
            if (from == null || green == null) {
                distanceMap.remove(index)
            } else {
                fun distance(target: com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation?) =
                    target?.let { from.distanceTo(AppLocation(it)).toDouble() }
                distanceMap[index] = DistanceUiProperty(greenIndex, distance(green.front), distance(green.center), distance(green.back))
            }
        }
    }

    // ---- Shots ----

    /** A shot where the device (laser, speaker button) or the player says: on the hole it lies in. */
    suspend fun addShotByLocation(location: AppLocation) {
        try {
            AddShotByLocationLambda(this, location)()
        } catch (e: ShotException) {
            shotExceptionEmitter(this, e)
        }
    }

    /** A shot on the given hole, where the player is (GPS fix, or his position on the hole). */
    fun addShotManual(holeIndex: Int) {
        viewModelScope.launch {
            try {
                AddShotManualLambda(this@GameViewModel, holeIndex)()
            } catch (e: ShotException) {
                shotExceptionEmitter(this@GameViewModel, e)
            }
        }
    }

    /** One tap: a shot at the player's position on the hole shown. */
    fun magicShot() {
        restartGpsTimer()
        val location = if (isGpsMode) gpsLocation.value else null
        if (location != null) {
            viewModelScope.launch { addShotByLocation(location) }
        } else {
            addShotManual(userScreenPageIndex.value)
        }
    }

    /** Moves a shot of a hole (its index among the hole's shots) to where the player put it. */
    fun updateShot(holeIndex: Int, shotIndex: Int, latitude: Double, longitude: Double, distance: Double) {
        Timber.d("updateShot $holeIndex $shotIndex $distance")
        viewModelScope.launch {
            context.onRoundShotData.updateData { data ->
                val target = data.getRoundHoleShotInfo(holeIndex).getOrNull(shotIndex) ?: return@updateData data
                data.copy(shotList = data.shotList.map {
                    if (it === target) it.copy(latitude = latitude, longitude = longitude) else it
                })
            }
        }
    }

    /** Removes a shot of a hole; the later shots of the hole move up one number. */
    fun deleteShot(holeIndex: Int, shotIndex: Int) {
        viewModelScope.launch {
            context.onRoundShotData.updateData { data ->
                val holeShots = data.getRoundHoleShotInfo(holeIndex)
                val target = holeShots.getOrNull(shotIndex) ?: return@updateData data
                data.copy(shotList = data.shotList.filter { it !== target }.map {
                    if (it.roundHoleIdx == holeIndex && it.holeShotOrderNo > target.holeShotOrderNo) {
                        it.copy(holeShotOrderNo = it.holeShotOrderNo - 1)
                    } else {
                        it
                    }
                })
            }
        }
    }

    // ---- Score card ----

    /** The score card of the round: the saved scores, and an empty entry for each hole without one. */
    suspend fun updateScoreCard() {
        val saved = context.onRoundScoreData.data.first().scoreList
        val scores = roundHoleInfos.value.mapIndexed { index, hole ->
            saved.firstOrNull { it.roundHoleIdx == index } ?: RoundScoreInfo(
                courseSeq = hole.courseInfo.golfcourseSeq,
                roundHoleIdx = index,
                courseHoleNo = hole.holeInfo.holeNumber,
                par = hole.holeInfo.par,
            )
        }
        if (scores != scoreCacheList.toList()) {
            scoreCacheList.clear()
            scoreCacheList.addAll(scores)
        }
    }

    /** Keeps the score card as the player has filled it in. */
    fun saveScore() {
        val scores = scoreCacheList.toList()
        viewModelScope.launch { context.onRoundScoreData.updateData { RoundScoreData(scores) } }
    }

    /** Opens the score card after a hole-out, if the round uses it; false when it does not. */
    fun startAutoScorecardTimer(): Boolean {
        if (onRoundPreferences.value?.autoScoreCard == UserPreferences.UseAutoScoreCard.Off) return false
        countdown.set(AUTO_SCORECARD_SECONDS)
        autoScorecardJob?.cancel()
        autoScorecardJob = viewModelScope.launch { scorecardCountdown(this@GameViewModel) }
        return true
    }

    fun restartAutoScorecardTimer() {
        if (isAutoScorecardOpened.value == true) countdown.set(AUTO_SCORECARD_SECONDS)
    }

    fun cancelAutoScorecardTimer() {
        autoScorecardJob?.cancel()
        if (isAutoScorecardOpened.value == true) isAutoScorecardOpened.value = false
    }

    /** The score card is closed: its scores are kept, and a finished course goes to its result. */
    fun onCloseAutoScorecard(gameNavController: NavHostController) {
        saveScore()
        FinishRoundAction(this, gameNavController)()
    }

    /** Saves the round as a record on the server, to be synced with the shots and scores. */
    fun uploadOnRoundRecordToServer(): Flow<Boolean> = callbackFlow {
        SaveRoundRecordFlow(this@GameViewModel, this)
    }

    // ---- Tutorial ----

    fun setRoundTutorialShowed() {
        viewModelScope.launch { tutorialShownAction(this@GameViewModel) }
    }

    fun closeTutorial() {
        setRoundTutorialShowed()
    }

    // ---- Smart pins ----

    override fun onChangeBluetoothState(enabled: Boolean) {
        Timber.d("smart pin bluetooth $enabled")
    }

    override fun onChangeServiceState(state: SmartPinServiceState) {
        Timber.d("smart pin service $state")
    }

    override fun onUpdateSmartPin(
        courseId: Int,
        holeNum: Int,
        smartPinInfo: SmartPinInfo,
        clientCourseIdx: Int?,
        clientHoleIdx: Int?,
    ) {
        viewModelScope.launch { UpdateSmartPinRoutine(this, smartPinInfo, courseId, holeNum) }
    }

    override fun onCleared() {
        SmartPinLib.removeCallback(this)
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        GBDeviceManager.serviceBinder?.stopLocationUpdates()
        super.onCleared()
    }

    companion object {
        const val GPS_TIMEOUT_SECONDS = 300
        const val AUTO_SCORECARD_SECONDS = 10
        const val AMBIGUOUS_HOLE_MILLIS = 30_000L
    }
}
