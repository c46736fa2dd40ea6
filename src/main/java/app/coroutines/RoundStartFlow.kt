/*
 * Runs the round's course update on the IO dispatcher and keeps the producer open until that
 * update closes it.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

suspend fun ProducerScope<Boolean>.roundStartFlow(viewModel: RootViewModel, courseInfo: NormevelInfo.CourseInfo) {
    // This is a standalone scope, so the job is not a child of the producer.
    CoroutineScope(Dispatchers.IO).launch {
        roundInfoUpdater2(viewModel, this@roundStartFlow, courseInfo)
    }
    awaitClose()
}
