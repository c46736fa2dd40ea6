/*
 * Inserts a shot at a given hole, shot position and location through the view model. The returned
 * ShotException is mapped to a toast, so the class serves as a three-argument callback.
 */
package app.pritanix

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import com.calvoto.fyardage.viewmodel.ShotException

class InsertShotErrorHandler(private val roundViewModel: PritaNixViewModel) : Function3<Int, Int, AppLocation, Unit> {

    override fun invoke(holeIndex: Int, shotIndex: Int, location: AppLocation) {
        when (roundViewModel.insertShot(holeIndex, shotIndex, location)) {
            ShotException.OutOfHoleBoundary -> App.Companion.showToast(R.string.shot_out_of_hole)
            // An automatic duplicate is ignored without a message, as is any result not matched
            // here.
            ShotException.DuplicateShotAuto -> {}
            ShotException.DuplicateShotManual -> App.Companion.showToast(R.string.error_dupl_shot)
            ShotException.TooManyShots -> App.Companion.showToast(R.string.error_too_many_shots)
            ShotException.TeeBoxNotFound -> App.Companion.showToast(R.string.error_tee_not_found)
            else -> {}
        }
    }
}
