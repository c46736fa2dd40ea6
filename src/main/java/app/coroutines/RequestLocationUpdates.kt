/*
 * Starts high-accuracy fused location updates, delivered to the view model's callback on its
 * executor.
 */
package app.coroutines

import android.annotation.SuppressLint
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority

/**
 * This only silences lint; the caller must already hold location permission, or the request throws
 * a SecurityException.
 */
@SuppressLint("MissingPermission")
internal suspend fun RequestLocationUpdates(viewModel: InCourseInitWaitingViewModel) {
    viewModel.fusedLocationProviderClient.requestLocationUpdates(
        LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            1000L
        ).apply {
            // Fixes are requested every 1000 ms, dropped if they moved under 1 m, and may be
            // batched for up to 5000 ms.
            setMinUpdateDistanceMeters(1f)
            setMaxUpdateDelayMillis(5000)
        }.build(),
        viewModel.executor,
        viewModel.locationCallback,
    )
}
