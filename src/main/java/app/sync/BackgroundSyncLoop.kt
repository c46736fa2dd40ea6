/*
 * Keeps draining App.backgroundSyncRecords: each pass starts one RecordSyncTask per entry on the
 * IO dispatcher and awaits them all, and the loop repeats while the given scope is active.
 */
package app.sync

import com.calvoto.fyardage.App
import com.valtatix.dorravel.serverlib.model.game.record.Record
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class BackgroundSyncLoop : suspend (CoroutineScope) -> Unit {

    suspend override operator fun invoke(scope: CoroutineScope) {
        val pending = mutableListOf<Deferred<Result<Record>>>()
        do {
            App.backgroundSyncRecords.forEach { (roundSeq, record) ->
                pending += CoroutineScope(Dispatchers.IO).async {
                    RecordSyncTask(record, roundSeq).invoke()
                }
            }
            pending.forEach { task -> task.await() }
            pending.clear()
            // Tasks remove their entry only on success, so leftover entries are retried at once;
            // the two-second pause runs only when none remain.
            if (App.backgroundSyncRecords.isEmpty()) {
                delay(2000)
            }
        } while (scope.isActive)
    }
}
