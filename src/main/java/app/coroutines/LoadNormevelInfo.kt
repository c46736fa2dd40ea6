/*
 * Fetches normevel info for the course with a forced update and stores the result in the view
 * model only on success.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun LoadNormevelInfo(courseSeq: Long, viewModel: ManualScorecardViewModel) {
    // On failure, normevelInfo keeps its previous value.
    GBDataRepository.getNormevelInfo(courseSeq, useForcedUpdate = true).onSuccess {
        viewModel.normevelInfo.value = it
    }
}
