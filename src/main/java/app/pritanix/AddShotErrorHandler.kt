/*
 * Adds a shot to a hole through the view model and turns the returned ShotException into a toast,
 * acting as a one-argument callback.
 */
package app.pritanix

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import com.calvoto.fyardage.viewmodel.ShotException

class AddShotErrorHandler(private val roundViewModel: PritaNixViewModel) : Function1<Int, Unit> {

    override fun invoke(holeIndex: Int) {
        when (roundViewModel.addShot(holeIndex)) {
            ShotException.OutOfHoleBoundary -> App.Companion.showToast(R.string.shot_out_of_hole)
            // An automatic duplicate is dropped silently, while a manual duplicate shows an error;
            // results not listed here show nothing.
            ShotException.DuplicateShotAuto -> {}
            ShotException.DuplicateShotManual -> App.Companion.showToast(R.string.error_dupl_shot)
            ShotException.TooManyShots -> App.Companion.showToast(R.string.error_too_many_shots)
            ShotException.TeeBoxNotFound -> App.Companion.showToast(R.string.error_tee_not_found)
            else -> {}
        }
    }
}
