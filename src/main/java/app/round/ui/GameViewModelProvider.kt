/*
 * Returns, by kind, either the result of a GameViewModel action or a platform client built from
 * the view model's context, so one zero-argument function can serve several call sites; callers
 * must cast the Any? result themselves.
 */
package app.round.ui

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.location.LocationManager
import androidx.core.app.NotificationManagerCompat
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.google.android.gms.location.LocationServices

internal class GameViewModelProvider(
    private val kind: Int,
    private val viewModel: GameViewModel,
) : () -> Any? {
    // Kinds 0-3 run an action and yield Unit; the others create a system service
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                viewModel.toggleGps()
                Unit
            }
            1 -> {
                viewModel.turnOffGPS()
                Unit
            }
            2 -> {
                // Kind 2 only clears the course-change flag; nothing here sets it back.
                viewModel.isCourseChangeAllowed.value = false
                Unit
            }
            3 -> {
                viewModel.closeTutorial()
                Unit
            }
            4 -> {
                LocationServices.getFusedLocationProviderClient(viewModel.context)
            }
            5 -> {
                viewModel.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }
            6 -> {
                NotificationManagerCompat.from(viewModel.context)
            }
            else -> {
                // The vibrator lookup splits at API 31 (S): newer devices get the default vibrator
                // from VibratorManager, and older ones read VIBRATOR_SERVICE directly; every kind
                // from 7 up, and any negative kind, lands here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val vibratorManager =
                        viewModel.context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                    vibratorManager.defaultVibrator
                } else {
                    viewModel.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }
            }
        }
    }
}
