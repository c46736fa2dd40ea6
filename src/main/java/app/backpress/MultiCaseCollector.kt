/*
 * Applies values emitted by several unrelated flows to a target object. The kind fixed at
 * construction decides both what the target is cast to and what the value does to it. Casts are
 * unchecked, so each kind must be paired with a target and flow of the matching types, or the
 * first emission throws ClassCastException.
 */
package app.backpress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.calvoto.fyardage.support.datastore.RoundScoreData
import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.calvoto.fyardage.viewmodel.MibeToViewModel
import com.calvoto.fyardage.viewmodel.RoundDiaryViewModel
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

// One collector shared by several flows; [kind] selects how an emitted value is applied to [target].
class MultiCaseCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {
    /**
     * Branches that call suspend functions hold back the flow's next value until they return,
     * while kind 8 launches its work and returns at once.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Counts active presses and focuses: Press or Focus adds one, and Release, Unfocus or
            // Cancel subtracts one. Press then Focus gives 2, and a Release then gives 1, so a
            // nonzero count means some interaction is active.
            2 -> {
                when (value) {
                    is PressInteraction.Press, is FocusInteraction.Focus -> (target as MutableIntState).intValue++
                    is PressInteraction.Release, is FocusInteraction.Unfocus, is PressInteraction.Cancel -> (target as MutableIntState).intValue--
                }
            }
            // The lambda is read from the state at each emission, so a lambda replaced in the
            // state receives later values.
            3 -> (target as State<(Boolean) -> Unit>).value(value as Boolean)
            5 -> {
                val mutableState = target as MutableState<PurchaseResponse?>
                // An empty list, or one where every entry has a cancel date, gives null.
                mutableState.value = (value as SnapshotStateList<PurchaseResponse>).firstOrNull {
                    it.cancelDate.isNullOrEmpty()
                }
            }
            // Any Number is accepted, so an Int 3 animates to 3.0f.
            6 -> applyFloat((value as Number).toFloat())
            7 -> (target as InCourseInitWaitingViewModel).searchCurrentCourseByNormevelInfo(value as NormevelInfo)
            8 -> {
                val status = value as ConnectionStatus
                val viewModel = target as ConfigGbWatchViewModel
                // Only GattReady counts as connected; every other status sets the flag to false.
                val isConnected = status is ConnectionStatus.GattReady
                if (isConnected) {
                    // checkUpdate runs in its own coroutine and is not awaited, so isConnected is
                    // already true before it finishes.
                    viewModel.viewModelScope.launch { viewModel.checkUpdate() }
                    viewModel.isConnected().value = true
                } else {
                    viewModel.isConnected().value = false
                }
            }
            9 -> {
                val status = value as ConnectionStatus
                if (status is ConnectionStatus.GattReady) {
                    (target as ConfigVoiceXLViewModel).isVoiceXLRCDeviceConnected.value = true
                } else {
                    (target as ConfigVoiceXLViewModel).isVoiceXLRCDeviceConnected.value = false
                }
            }
            10 -> {
                val scoreList = (value as RoundScoreData).scoreList
                val viewModel = target as ManualScorecardViewModel
                // Makes the cache equal to scoreList by trimming surplus entries, then overwriting
                // or appending by index. With 5 cached and 3 new, indices 3 and 4 are removed and
                // 0 to 2 are overwritten. With 2 cached and 4 new, 0 and 1 are overwritten and two
                // are appended.
                if (viewModel.scoreCacheList.size > scoreList.size) {
                    viewModel.scoreCacheList.removeRange(scoreList.size, viewModel.scoreCacheList.size)
                }
                scoreList.forEachIndexed { i, new ->
                    if (viewModel.scoreCacheList.size > i) viewModel.scoreCacheList[i] = new
                    else viewModel.scoreCacheList.add(new)
                }
            }
            11 -> {
                val holeNo = (value as Number).toInt()
                val viewModel = target as MibeToViewModel
                // Load the next page once the position gets near the end of what is loaded
                if (!viewModel.searchKeyword.isBlank() && viewModel.totalScore - viewModel.holeCount / 2 < holeNo) {
                    // The offset is raised before startSearch, and each qualifying emission raises
                    // it again.
                    viewModel.searchOffset++
                    viewModel.startSearch()
                }
            }
            12 -> {
                val data = value as List<Record>
                val viewModel = target as RoundDiaryViewModel
                viewModel.roundDiaryRecords.clear()
                // Keep only records whose first hole of the first course has a memo or score photos
                viewModel.roundDiaryRecords.addAll(data.filter {
                    // A record with no first course, a null hole list or no hole numbered 1 yields
                    // null, which == true turns into exclusion.
                    it.roundCourseList.getOrNull(0)?.roundHoleList?.firstOrNull { it.holeNo == 1 }?.let {
                        !it.memo.isNullOrEmpty() || it.scorePhotoList.isNotEmpty()
                    } == true
                })
            }
            13 -> {
                val pair = value as Pair<Pair<UUID, UUID>, ByteArray>
                (target as GbWatchDevice).bleManager.write(pair.first, pair.second)
            }
            // Kinds 0, 1, 4, 14 and 15 (library internals, a missing state holder) are left out of the build
            // (src/pending/java/app/backpress/MultiCaseCollector.kt).
            else -> (target as MutableCollection<in Any?>).add(value)
        }
    }

    /**
     * Kind 6 suspends until the animation to the value ends, so the next value waits for it.
     */
    private suspend fun applyFloat(value: Float) {
        (target as Animatable<Float, AnimationVector1D>).animateTo(value)
    }
}
