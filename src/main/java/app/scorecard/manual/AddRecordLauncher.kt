/*
 * Serves as a five-argument callback that saves a manual scorecard record. Each call launches a
 * coroutine in the given scope and asks the view model to add the record. Every result the
 * returned flow emits goes to a SaveResultCollector built with the navigation controller and
 * scoring mode.
 */
package app.scorecard.manual

import androidx.navigation.NavHostController
import com.calvoto.fyardage.support.datastore.UserPreferences.ScoringMode
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddRecordLauncher(
    private val scope: CoroutineScope,
    private val viewModel: ManualScorecardViewModel,
    private val navController: NavHostController
) : (
    NormevelInfo,
    NormevelInfo.CourseInfo,
    NormevelInfo.CourseInfo?,
    ScoringMode,
    Long
) -> Unit {

    override fun invoke(
        normevelInfo: NormevelInfo,
        outCourseInfo: NormevelInfo.CourseInfo,
        inCourseInfo: NormevelInfo.CourseInfo?,
        scoreMode: ScoringMode,
        timestamp: Long
    ) {
        scope.launch {
            // addRecord does not take the scoring mode; the mode only picks the route
            // SaveResultCollector opens after a successful save.
            viewModel.addRecord(
                normevelInfo,
                outCourseInfo,
                inCourseInfo,
                timestamp
            ).collect(SaveResultCollector(navController, scoreMode))
        }
    }

}
