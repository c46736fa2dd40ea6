/*
 * Starts high-accuracy fused location updates, delivered to the view model's callback on the view
 * model's looper.
 */
package app.coroutines

import android.annotation.SuppressLint
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority

@SuppressLint("MissingPermission")
class LocationUpdateRequester(private val viewModel: GameViewModel) {
    fun request() {
        // Asks for a fix every 1000 ms, skips updates until the device has moved at least 1 m, and
        // lets updates be batched for up to 10000 ms.
        viewModel.fusedLocationProviderClient.requestLocationUpdates(
            LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000)
                .apply {
                    setMinUpdateDistanceMeters(1f)
                    setMaxUpdateDelayMillis(10000)
                }
                .build(),
            viewModel.locationCallback,
            viewModel.looper
        )
    }
}
