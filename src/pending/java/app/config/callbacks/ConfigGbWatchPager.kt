/*
 * Renders one page of a GbWatchDevice settings pager, picking the content by the page index the
 * pager passes in. All shown values and callbacks are constructor vals passed unchanged to
 * CommonConfigPage, CourseListPage or ScorecardPage, so showing new settings needs a new instance.
 * The pager calls invoke with its PagerScope and the index of each page it composes, and the scope
 * is never read. The isEnabled flag dims every page alike.
 */
package app.config.callbacks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

import com.calvoto.fyardage.ui.screen.main.device.config.CommonConfigPage
import com.calvoto.fyardage.ui.screen.main.device.config.CourseListPage
import com.calvoto.fyardage.ui.screen.main.device.config.ScorecardPage
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

/**
 * GbWatch 설정 페이저 컴포넌트
 * 일반설정, 코스 목록, 스코어카드 페이지 포함
 */
class ConfigGbWatchPager(
    private val isEnabled: Boolean,
    private val showCommonPage: Boolean,
    private val distanceUnit: GbWatchDevice.DistanceUnit,
    private val showAdvanced: Boolean,
    private val scoreType: GbWatchDevice.ScoreType,
    private val showTrace: Boolean,
    private val backlightDuration: GbWatchDevice.BacklightDuration,
    private val onDistanceUnitChange: (GbWatchDevice.DistanceUnit) -> Unit,
    private val onScoreTypeChange: (GbWatchDevice.ScoreType) -> Unit,
    private val onBacklightChange: (GbWatchDevice.BacklightDuration) -> Unit,
    private val onPageChange: (Int) -> Unit,
    private val onCommonAction: (Boolean) -> Unit,
    private val onCommonConfirm: () -> Unit,
    private val courseList: List<Course>,
    private val onCourseSelected: () -> Unit,
    private val courseName: String,
    private val showFrontNine: Boolean,
    private val showBackNine: Boolean,
    private val onScoreEdit: () -> Unit,
    private val onScoreSave: () -> Unit
) : @Composable PagerScope.(Int) -> Unit {

    /**
     * The pager composes this once for each page index it shows, and it keeps no state between
     * calls, so each recomposition rebuilds the page from the constructor values.
     */
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // Fills the page and sets alpha to 0.5 when disabled and 1.0 otherwise; the alpha applies
        // to everything in the Box, both the page content and the Surface.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(if (!isEnabled) 0.5f else 1.0f)
        ) {
            // 비활성 상태에서는 페이지 위에 Surface를 표시
            if (!isEnabled) {
                Surface(
                    modifier = Modifier.fillMaxWidth()
                ) {
                }
            }

            // An index outside 0..2 matches no branch, which leaves only the Box, plus the Surface
            // when disabled.
            when (page) {
                0 -> {
                    // When showCommonPage is false, page 0 still exists in the pager but shows no
                    // content; indexes do not shift, so the course list stays at 1 and the
                    // scorecard at 2.
                    if (showCommonPage) {
                        CommonConfigPage(
                            distanceUnit = distanceUnit,
                            showAdvanced = showAdvanced,
                            scoreType = scoreType,
                            showTrace = showTrace,
                            backlightDuration = backlightDuration,
                            onDistanceUnitChange = onDistanceUnitChange,
                            onScoreTypeChange = onScoreTypeChange,
                            onBacklightChange = onBacklightChange,
                            onPageChange = onPageChange,
                            onCommonAction = onCommonAction,
                            onCommonConfirm = onCommonConfirm
                        )
                    }
                }
                1 -> {
                    CourseListPage(
                        courseList = courseList,
                        onCourseSelected = onCourseSelected
                    )
                }
                2 -> {
                    ScorecardPage(
                        courseName = courseName,
                        showFrontNine = showFrontNine,
                        showBackNine = showBackNine,
                        onScoreEdit = onScoreEdit,
                        onScoreSave = onScoreSave
                    )
                }
            }
        }
    }
}
