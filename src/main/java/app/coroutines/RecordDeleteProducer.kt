/*
 * Deletes one record in the view model's scope, sends a single Boolean result through the producer
 * channel, and then closes it.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import com.calvoto.fyardage.viewmodel.MainRoundsViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.record.Record
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class RecordDeleteProducer(
  private val viewModel: MainRoundsViewModel,
  private val record: Record,
) {
  suspend fun ProducerScope<Boolean>.deleteAndSend() {
    viewModel.viewModelScope.launch {
      // A failed deletion is reported as false
      send(GBDataRepository.deleteRecord(record).getOrDefault(false))
      // Closing after the single send lets awaitClose return and ends the collector's flow.
      close()
    }
    awaitClose {}
  }
}
