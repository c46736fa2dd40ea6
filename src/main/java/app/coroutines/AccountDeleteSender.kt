package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlinx.coroutines.channels.ProducerScope

/**
 * Emits a boolean result for account deletion operation and closes the channel.
 */
suspend fun AccountDeleteSender(producer: ProducerScope<Boolean>) {
    val result = GBDataRepository.deleteAccount()
    // Exactly one branch runs, so the channel gets one value, then closes.
    result.onSuccess {
        producer.trySend(true)
        producer.close()
    }
    result.onFailure {
        producer.trySend(false)
        producer.close()
    }
}
