package app.coroutines

import androidx.lifecycle.viewModelScope
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/**
 * Launches the account deletion operation in the ViewModel scope and waits until the producer is closed.
 */
suspend fun AccountDeletionProducer(producer: ProducerScope<Boolean>, viewModel: RootViewModel) {
    viewModel.viewModelScope.launch { AccountDeleteSender(producer) }
    // Keeps the producer open until AccountDeleteSender closes it after its single send.
    producer.awaitClose()
}
