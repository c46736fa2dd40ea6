/*
 * Runs a bound foreground service that asks the fused location provider for high-accuracy fixes
 * and passes them to a LocationChangedListener built with this service. A client binds, calls
 * startLocationUpdates with a notification to go foreground and begin updates, then calls
 * stopLocationUpdates to end both. The locationUpdatesActive flag pairs each request with one
 * removal, so repeated calls never register twice.
 */
package com.calvoto.golfbuddydevicemanager.service

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import app.devices.flows.LocationChangedListener
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.Executors

/**
 * Lint's permission check is silenced, so location permission must already be granted before
 * startLocationUpdates runs.
 */
@SuppressLint("MissingPermission")
class LocationService : LifecycleService() {
    companion object {
        /**
         * Kept distinct from the 3080 id that DorraVelDeviceService uses for its foreground
         * notification.
         */
        const val NOTIFICATION_ID = 3090
    }
    private var locationUpdatesActive = false
    /**
     * Callbacks run on this one thread, in order; it is shut down in onDestroy.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }

    /**
     * replay = 1 hands the latest location to a collector that subscribes late.
     */
    internal val locationFlow: MutableSharedFlow<Location> = MutableSharedFlow(replay = 1)

    override fun onDestroy() {
        super.onDestroy()
        // Removes updates a client left running, so the provider stops calling into a destroyed
        // service.
        if (locationUpdatesActive) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
            locationUpdatesActive = false
        }
        executor.shutdown()
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY
    }

    private val locationCallback = LocationChangedListener(this)

    private val binder = ServiceBinder()

    inner class ServiceBinder: Binder() {
        val locationFlow: MutableSharedFlow<Location>
            get() = this@LocationService.locationFlow

        fun startLocationUpdates(locationNotification: Notification) {
            // Called on every start, even when updates already run, so the notification is
            // replaced.
            startForeground(NOTIFICATION_ID, locationNotification)
            if (!locationUpdatesActive) {
                // Asks for a fix every 1000 ms, but one is delivered only after at least 1 m of
                // movement.
                val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).apply {
                    setMinUpdateDistanceMeters(1f)
                }.build()

                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    executor,
                    locationCallback
                )
                locationUpdatesActive = true
            }
        }

        fun stopLocationUpdates() {
            if (locationUpdatesActive) {
                fusedLocationClient.removeLocationUpdates(locationCallback)
                locationUpdatesActive = false
            }
            // STOP_FOREGROUND_REMOVE also dismisses the notification.
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
    }
}
