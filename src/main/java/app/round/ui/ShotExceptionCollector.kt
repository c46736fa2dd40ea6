/*
 * Turns each ShotException emitted by a flow into a toast message, logging every value before it
 * does so. As a FlowCollector, it is attached by passing it to collect on the exception flow.
 */
package app.round.ui

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.ShotException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

object ShotExceptionCollector : FlowCollector<ShotException> {
    override suspend fun emit(value: ShotException) {
        Timber.d("uiExceptionFlow $value")
        when (value) {
            ShotException.OutOfHoleBoundary -> App.showToast(R.string.error_actwalk_oot_boundary_msg)
            // Automatic duplicate shots are only logged, with no toast, unlike the manual case
            // below.
            ShotException.DuplicateShotAuto -> {}
            ShotException.DuplicateShotManual -> App.showToast(R.string.error_manualizing_point_in_use)
            ShotException.TooManyShots -> App.showToast(R.string.error_manualizing_too_many_shots_msg)
            ShotException.TeeBoxNotFound -> App.showToast(R.string.error_manualizing_not_on_teebox)
        }
    }
}
