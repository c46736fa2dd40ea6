/*
 * Rewrites stored round shot data with DataStore updateData, letting ShotDataCopier build the new
 * value from the given shots.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.editRoundShotData
import com.calvoto.fyardage.viewmodel.PritaNixViewModel

suspend fun PritaNixViewModel.RoundShotDataUpdater2(shots: List<ShotModel>) {
    context.editRoundShotData.updateData {
        ShotDataCopier(shots).copy(it)
    }
}
