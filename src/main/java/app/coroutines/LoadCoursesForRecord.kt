/*
 * Asks the view model to initialise the given courses for one round, using its download cache map
 * path, and hands every value the resulting flow emits to a course collector.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import app.collectors.CourseCollector
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

/**
 * 코스 정보를 초기화하는 흐름을 수집해 [PritaNixViewModel]에 반영
 */
class LoadCoursesForRecord(
    private val model: PritaNixViewModel,
    private val roundId: String,
    private val courses: List<Pair<NormevelInfo.HoleInfo, NormevelInfo.CourseInfo>>,
    private val record: Record,
) {
    /**
     * Suspends until the course flow completes, so the calling coroutine stays busy for the whole
     * initialisation.
     */
    suspend fun load() {
        model.initCourses(roundId, model.downloadNormevelCacheMapPath, courses, record)
            .collect(CourseCollector(model, record))
    }
}
