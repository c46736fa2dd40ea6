/*
 * Persists a shot by building a RoundShotMerge from the current shot list, the given shot and a
 * null third argument. It then passes that merge to updateData on the context's editRoundShotData.
 */
package app.ralnedex

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.calvoto.fyardage.support.datastore.editRoundShotData
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

suspend fun RoundShotSaver(
    context: Context,
    shots: SnapshotStateList<RoundShotInfo>,
    shot: RoundShotInfo?,
) {
    val updater = RoundShotMerge(
        shots,
        shot,
        null
    )
    context.editRoundShotData.updateData(updater)
}
