/*
 * Saves an edited shot through updateData on context.onRoundShotData, which delegates to
 * RoundShotListUpdater. shotList is read when the update runs, not when the saver is built.
 */
package app.round.ui

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

internal class RoundShotSaver(
    private val context: Context,
    private val shotList: SnapshotStateList<RoundShotInfo>,
    private val shotInfo: RoundShotInfo,
) {
    suspend operator fun invoke() {
        context.onRoundShotData.updateData { shotData ->
            RoundShotListUpdater(shotList, shotInfo).invoke(shotData)
        }
    }
}
