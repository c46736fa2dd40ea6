/*
 * Sends Boolean results for one course through a channel. It runs the view model's round-info
 * producer on the IO dispatcher, then stays open until the channel closes.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

suspend inline fun ProducerScope<Boolean>.courseTeeboxProducer(
    viewModel: RootViewModel,
    course: NormevelInfo.CourseInfo
) {
    // This job has a fresh scope of its own, so it is not a child of the producer coroutine.
    CoroutineScope(Dispatchers.IO).launch {
        viewModel.RoundInfoProducer2(this@courseTeeboxProducer, course)
    }
    // Without this suspension the producer would return at once and close the channel.
    awaitClose {
    }
}
