/*
 * Replaces the shot list stored in the editRoundShotData DataStore with the given shots, letting
 * RoundShotListUpdater build the new value inside updateData's read-modify-write.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.editRoundShotData
import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

class RoundShotDataUpdater(
    private val viewModel: PritaNixViewModel,
    private val shots: List<RoundShotInfo>
) {
    suspend fun update() {
        viewModel
            .context
            .editRoundShotData
            .updateData { RoundShotListUpdater(shots).update(it) }
    }
}
