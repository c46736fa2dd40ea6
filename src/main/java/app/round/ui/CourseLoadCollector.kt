/*
 * Reacts to each value from a loading flow by starting course initialization in the game view
 * model. It then routes the resulting flow into a CourseInitCollector, which receives the root
 * view model, the game view model, the nav controller and the loading flag. The course sequence
 * list it passes depends on whether the hole screen is a preview or a live round.
 */
package app.round.ui

import androidx.compose.runtime.MutableState

import com.calvoto.fyardage.App
import com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class CourseLoadCollector(
    private val viewModel: GameViewModel,
    private val groupKey: String,
    private val normevelInfo: NormevelInfo,
    private val selectedCourses: List<Pair<NormevelInfo.CourseInfo, NormevelInfo.HoleInfo>>,
    private val screenType: HoleScreenType,
    private val rootViewModel: RootViewModel,
    private val navController: androidx.navigation.NavHostController,
    private val loadingState: MutableState<Boolean>
) : FlowCollector<Boolean> {
    /**
     * The emitted Boolean is never read, so true and false both start initialization. Emit
     * suspends until the initCourses flow finishes collecting, which holds the upstream flow back
     * until then.
     */
    override suspend fun emit(value: Boolean) {
        // The end time is only logged, to time the load step against initCourses.
        Timber.d("%%%% loadGds End ${System.currentTimeMillis()}")
        Timber.d("%%%% initCourses Start ${System.currentTimeMillis()}")
        viewModel.initCourses(
            groupKey,
            App.downloadNormevelMapPath,
            normevelInfo,
            selectedCourses,
            // A preview uses every course; a round only its out and in courses
            if (screenType == HoleScreenType.PREVIEW) {
                normevelInfo.courseList.map { it.golfcourseSeq }
            } else {
                // listOfNotNull drops missing sequences. With no round info the list is empty, and
                // with only an out course such as seq 12 it is just [12].
                listOfNotNull(
                    rootViewModel.onRoundInfo.value?.outCourseSeq,
                    rootViewModel.onRoundInfo.value?.inCourseSeq
                )
            }
        ).collect(
            CourseInitCollector(
                rootViewModel, viewModel, navController, loadingState
            )
        )
    }
}
