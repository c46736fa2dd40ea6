/*
 * Feeds each round shot data emission to a RootRecordSync for this view model, suspending while it
 * collects.
 */
package app.coroutines

import app.config.callbacks.RootRecordSync
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.calvoto.fyardage.viewmodel.RootViewModel

suspend fun RootViewModel.ShotDataCollector() {
    context.onRoundShotData.data.collect(RootRecordSync(this, 7))
}
