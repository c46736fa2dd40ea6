/*
 * Starts course initialization on the view model with the key, its download cache map path, the
 * course list and the record. The resulting flow is collected through a CourseCollector that uses
 * the same record.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import com.valtatix.dorravel.serverlib.model.game.record.Record
import app.collectors.CourseCollector

class CourseInitializer(
    private val viewModel: PritaNixViewModel,
    private val key: String,
    private val courses: List<GBCourseMap>,
    private val record: Record
) {
    suspend fun initialize() {
        viewModel.initCourses(key, viewModel.downloadNormevelCacheMapPath, courses, record).collect(
            CourseCollector(viewModel, record)
        )
    }
}
