/*
 * Watches the size of partnerPlayerList through snapshotFlow and passes each changed count to
 * RootRecordSync with code 1. The call suspends until its coroutine is cancelled.
 */
package mibeto.ui.lambdas

import androidx.compose.runtime.snapshotFlow

import com.calvoto.fyardage.viewmodel.MibeToViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel

import kotlinx.coroutines.flow.distinctUntilChanged

import app.config.callbacks.RootRecordSync

class PartnerCountObserver(
    private val viewModel: MibeToViewModel,
    private val rootViewModel: RootViewModel
) {
    /**
     * distinctUntilChanged drops repeated counts, so the sequence 2, 2, 3 forwards only 2 and 3.
     */
    suspend operator fun invoke() = snapshotFlow(MibeToStateLambda(viewModel, 1))
        .distinctUntilChanged()
        .collect(RootRecordSync(rootViewModel, 1))
}
