/*
 * Applies an edited shot by kind, always on a background IO coroutine: kind 0 rewrites the stored
 * shot data itself, and other kinds call one of two savers with the context, the shot list and the
 * edited shot.
 */
package app.round.ui

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ralnedex.RoundShotSaver as RalneDexRoundShotSaver

internal class ShotInfoUpdateHandler(
    private val kind: Int,
    private val context: Context,
    private val shotList: SnapshotStateList<RoundShotInfo>,
) : (RoundShotInfo) -> Unit {
    override fun invoke(updatedShotInfo: RoundShotInfo) {
        // Each call starts its own coroutine, and nothing waits for it to finish.
        when (kind) {
            0 -> {
                // Replace the stored shot that has the same hole and shot order
                CoroutineScope(Dispatchers.IO).launch {
                    // The stored list is rebuilt from shotList, copied when the coroutine runs,
                    // not from the stored value; every entry that matches both hole index and hole
                    // shot order is swapped.
                    context.onRoundShotData.updateData { shots ->
                        shots.copy(shotList.toList().map { if (it.roundHoleIdx == updatedShotInfo.roundHoleIdx && it.holeShotOrderNo == updatedShotInfo.holeShotOrderNo) updatedShotInfo else it })
                    }
                }
            }
            1 -> {
                // Kind 1 uses this package's saver, and any other kind uses the ralnedex saver.
                CoroutineScope(Dispatchers.IO).launch {
                    RoundShotSaver(context, shotList, updatedShotInfo)
                }
            }
            else -> {
                CoroutineScope(Dispatchers.IO).launch {
                    RalneDexRoundShotSaver(context, shotList, updatedShotInfo)
                }
            }
        }
    }
}
