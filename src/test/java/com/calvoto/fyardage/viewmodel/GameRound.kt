package com.calvoto.fyardage.viewmodel

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.calvoto.fyardage.App
import com.calvoto.fyardage.viewmodel.GameViewModel.RoundStatus
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.google.android.gms.location.LocationResult
import com.valtatix.smartpin.SmartPinService
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the round tests share: the device's location set-up, GPS fixes, the main looper's clock. */
object GameRound {
    fun allowLocation(app: Application) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The round's loader binds the smart pin service, which the host hands its binder
        val intent = Intent(app, SmartPinService::class.java)
        val service = Robolectric.buildService(SmartPinService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, SmartPinService::class.java), service.onBind(intent))
    }

    /** Lets the main looper's clock run (in 50 ms steps) until [done] holds. */
    fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** The first value of [flow], collected away from the main thread while its looper runs. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> firstOf(flow: Flow<T>): T {
        val value = CoroutineScope(Dispatchers.IO).async { flow.first() }
        awaitMain { value.isCompleted }
        return value.getCompleted()
    }

    /** A fix as the location service delivers it to the round. */
    fun fix(viewModel: GameViewModel, at: MapLocation) {
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = at.latitude; longitude = at.longitude }
        viewModel.locationCallback.onLocationResult(LocationResult.create(listOf(location)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A fix as the device's GPS gives it, to whatever asked for locations (the fused location
     * stand-in over the platform's provider). The clock then moves on past the 1 s that the app's
     * requests ask between fixes.
     */
    fun feed(app: Application, at: MapLocation) {
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = at.latitude
            longitude = at.longitude
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    fun offset(at: MapLocation, dLat: Double) = MapLocation(at.latitude + dLat, at.longitude)

    /**
     * The club's hole maps in place, as its map download leaves them. The club's fetch deletes its
     * old maps on an IO thread that it does not await, so they are put back for a second after it.
     */
    fun placeMaps(club: NormevelInfo) {
        val maps = club.courseList.flatMap { course ->
            course.holeList.flatMap { hole -> listOf("G", "N").map { File(App.downloadNormevelMapPath, "${course.courseId}/${hole.holeId}_HOLE_$it.jpg") } }
        }
        val end = System.currentTimeMillis() + 1_000
        do {
            maps.filterNot { it.exists() }.forEach { runCatching { it.parentFile!!.mkdirs(); it.writeBytes(byteArrayOf(1)) } }
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end || !maps.all { it.exists() })
    }

    /** The holes loaded as the game screen loads them, their maps in place. */
    fun loadHoles(game: GameViewModel, club: NormevelInfo, pairs: List<Pair<NormevelInfo.CourseInfo, NormevelInfo.HoleInfo>>) {
        placeMaps(club)
        assertTrue(firstOf(game.initCourses(club.ccid!!, App.downloadNormevelMapPath, club, pairs, emptyList())))
    }

    /** A navigation controller over the given routes, as the game's navigation host holds it. */
    fun navController(app: Application, vararg routes: String) = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = routes[0]) { routes.forEach { composable(it) {} } }
    }

    /**
     * A round on the first course of a club, prepared as the waiting screen does it, with the
     * player found at the first tee.
     */
    suspend fun playing(app: Application, email: String): Pair<GameViewModel, List<NormevelInfo.HoleInfo>> {
        ServerLibBackend.signUp(email, "eagle-putt")
        val club = GBDataRepository.getNormevelInfo(1001).getOrThrow()
        val course = club.courseList[0]
        val holes = course.holeList.sortedBy { it.holeNumber }
        val waiting = GameWaitingViewModel(app)
        awaitMain { waiting.isLoaded.value }
        waiting.prepareGame(club, course, null)
        val game = GameViewModel(app)
        loadHoles(game, club, holes.map { course to it })
        game.startRound()
        fix(game, holes[0].teeLocationList[0])
        awaitMain { game.roundStatus.value == RoundStatus.Rounding(0) && game.onRoundInfo.value?.outCourseSeq == course.golfcourseSeq }
        return game to holes
    }
}
