/*
 * Starts high-accuracy location updates on the view model's fused location client, delivering them
 * to locationCallback on its executor.
 */
package app.coroutines

import android.annotation.SuppressLint
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority

/**
 * The permission check is suppressed, so callers must already hold location permission.
 */
@SuppressLint("MissingPermission")
internal suspend fun GameWaitingViewModel.locationUpdateRequest(
) {
    fusedLocationProviderClient.requestLocationUpdates(
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).apply {
            setMinUpdateDistanceMeters(1.0f)
            setMaxUpdateDelayMillis(5000)
        }.build(),
        executor,
        locationCallback
    )
}
