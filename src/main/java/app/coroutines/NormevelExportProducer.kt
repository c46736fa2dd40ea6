/*
 * Starts a GpsRoundLoader on the IO dispatcher and hands it this producer scope, so the loader
 * itself sends the Boolean results into the channel.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.GpsRoundLoader
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class NormevelExportProducer(
  private val viewModel: GameViewModel,
  private val name: String,
  private val records: List<Pair<NormevelInfo.CourseInfo, NormevelInfo.HoleInfo>>,
  private val filters: List<Number>,
  private val file: File,
  private val normevelInfo: NormevelInfo,
) {
  suspend fun ProducerScope<Boolean>.export() {
    // This scope has its own job, so cancelling the producer does not cancel the loader.
    val scope = CoroutineScope(Dispatchers.IO)
    scope.launch { with(GpsRoundLoader(viewModel, name, records, filters, this@export, file, normevelInfo)) { load() } }
    // Keeps the producer open until the channel closes, and does nothing on close.
    awaitClose {}
  }
}
