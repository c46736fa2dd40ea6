package com.calvoto.fyardage.ui.screen

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.NavHostController
import java.time.Duration
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.calvoto.fyardage.ui.navigation.mainTabGraph
import com.calvoto.fyardage.ui.navigation.rootGraph
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.GameRoundInfo
import com.valtatix.dorravel.serverlib.model.game.record.Record
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The screens as RootScreen shows them: the root graph and the main tabs' graph on one controller,
 * under the locals that RootScreen provides, opened at a route.
 */
class ScoreScreenHost(start: String) {
    lateinit var rootViewModel: RootViewModel
    lateinit var navController: NavHostController
    val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    init {
        // Each test has its own App and Koin; the compose locals would keep the first one's.
        activity.setContent { KoinContext { Host(start) } }
        idle()
    }

    @androidx.compose.runtime.Composable
    private fun Host(start: String) {
        rootViewModel = koinViewModel()
        navController = rememberNavController()
        CompositionLocalProvider(LocalRootViewModel provides rootViewModel, LocalRootNavController provides navController) {
            GolfGPSTheme { NavHost(navController, startDestination = start) { rootGraph(); mainTabGraph() } }
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    companion object {
        /** A round at club 2001 (two nine-hole courses), every hole played one over par, saved on the server. */
        suspend fun playedRound(memo: String? = null): Record {
            val record = GBDataRepository.createRoundRecord(
                GameRoundInfo(telradexSeq = 2001, outCourseSeq = 20011, inCourseSeq = 20012, teeName = "Blue", roundDate = 1_730_000_000_000)
            ).getOrThrow()
            val played = record.copy(roundCourseList = record.roundCourseList.map { course ->
                course.copy(roundHoleList = course.roundHoleList.map { it.copy(score = it.par + 1, putting = 2) })
            }).setRoundDiary(memo, emptyList())
            GBDataRepository.syncRecord(played, isScorecard = false).getOrThrow()
            return GBDataRepository.getRecordList().getOrThrow().single { it.roundSeq == record.roundSeq }
        }
    }
}

/** Holds the press while the main looper, where the screens' gestures wait, passes the long-press time. */
fun SemanticsNodeInteraction.longPress() {
    performTouchInput { down(center) }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
    performTouchInput { up() }
}
