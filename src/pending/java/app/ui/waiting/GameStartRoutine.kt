/*
 * Starts a round from the waiting screen in fixed order: save settings, log a round_start
 * analytics event, check the map files, download them if any are missing, then initialise the
 * round. Each flow is collected to completion before the next step, so run suspends until both the
 * download and the initialisation flows finish. Both collectors share the scope and RootViewModel
 * passed in here, and use navController2 to go back.
 */
package app.ui.waiting

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.google.firebase.analytics.ParametersBuilder
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** 라운드 설정 저장 후 맵 파일이 없으면 다운로드하고 라운드를 시작 */
internal class GameStartRoutine(
    private val waitingViewModel: GameWaitingViewModel,
    private val normevelInfo: NormevelInfo,
    private val normevelKey: Long?,
    private val scope2: CoroutineScope,
    private val rootViewModel2: RootViewModel,
    private val navController2: NavHostController,
    private val courseInfo: NormevelInfo.CourseInfo,
    private val gameViewModel: GameViewModel,
    private val navController3: NavHostController,
) {
    suspend fun run() {
        // Settings are saved before the roundUnit and other setting values are read for
        // initOnRound below.
        waitingViewModel.saveRoundSettings()

        App.firebaseAnalytics.logEvent(
            "round_start",
            ParametersBuilder().apply {
                // These !! throw when the name or club id is null, ending run before any file
                // check, download or initialisation.
                param("club_name", normevelInfo.telradexNameEng!!)
                param("club_id", normevelInfo.clubId!!)
            }.bundle,
        )

        var needMapDownloadFlag = false
        // Maps count as present only when every hole of every course has both files. Example:
        // course 12, hole 3 needs 12/3_HOLE_G.jpg and 12/3_HOLE_N.jpg under
        // downloadNormevelMapPath. The first missing file stops the scan; empty lists need no
        // download.
        loop@ for (target in normevelInfo.courseList) {
            val courseId = target.courseId
            val holeList = target.holeList
            for (info in holeList) {
                val holeId = info.holeId
                val greenTargetFile =
                    File(
                        App.downloadNormevelMapPath,
                        "$courseId/${holeId}_HOLE_G.jpg",
                    )
                val normalTargetFile =
                    File(
                        App.downloadNormevelMapPath,
                        "$courseId/${holeId}_HOLE_N.jpg",
                    )
                val completed = greenTargetFile.exists() && normalTargetFile.exists()
                if (!completed) {
                    needMapDownloadFlag = true
                    // break@loop leaves both loops at once; a plain break would end only the hole
                    // loop and keep scanning the courses.
                    break@loop
                }
            }
        }
        // element true means initialisation may go ahead. It stays true when no file is missing
        // and is reset to false before a download, so only a Downloaded state sets it back.
        val needMapDownload = Ref.BooleanRef().apply { element = true }
        if (needMapDownloadFlag) {
            needMapDownload.element = false
            // collect suspends until the download flow completes. If the flow ends without
            // Downloaded, for example after Failed, element stays false and initOnRound is
            // skipped.
            App.mapDownloadManager
                .requestMapDownload(normevelInfo)
                .collect(
                    DownloadStateCollector(
                        downloadedFlag = needMapDownload,
                        normevelId = normevelKey,
                        scope = scope2,
                        rootViewModel = rootViewModel2,
                        navController = navController2,
                    ),
                )
        }
        // Example: hole 3 of course 12 lacks 3_HOLE_N.jpg, so a download runs and emits
        // Downloaded. element becomes true, and the round is initialised with the saved unit,
        // slope, map type and auto score card values.
        if (needMapDownload.element) {
            // On success navigation goes through navController3; both failure paths pop
            // navController2.
            rootViewModel2
                .initOnRound(
                    normevelInfo,
                    courseInfo,
                    waitingViewModel.roundUnit.value,
                    waitingViewModel.roundSlope.value,
                    waitingViewModel.roundMapType.value,
                    waitingViewModel.roundAutoScoreCard.value,
                ).collect(
                    InitOnRoundCollector(
                        scope = scope2,
                        courseInfo = courseInfo,
                        gameViewModel = gameViewModel,
                        rootViewModel = rootViewModel2,
                        navController = navController3,
                        backNavController = navController2,
                    ),
                )
        }
    }
}
