/*
 * Chooses one of two actions by caseIndex: zero asks the view model to check GPS state and yields
 * Unit, while any other index returns the system LocationManager.
 */
package app.ui.lambda2

import android.content.Context
import android.location.LocationManager

import com.calvoto.fyardage.viewmodel.MainCoursesViewModel

internal class GpsStateOrLocationLambda(private val viewModel: MainCoursesViewModel, private val caseIndex: Int) : () -> Any?
{
    override fun invoke(): Any? = when (caseIndex) {
        0    -> { viewModel.checkGpsState(); Unit }
        else -> viewModel.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
}
