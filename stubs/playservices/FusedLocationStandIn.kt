/*
 * Stand-in for the Google Play services app's fused location provider, which the served
 * play-services-location library binds to and which is not rebuilt here. It answers the client
 * calls that the app makes (location updates to a LocationCallback, on a looper or an executor,
 * or to a LocationListener on an executor, and their removal) from the platform's GPS provider (android.location.LocationManager), which
 * the host feeds its fixes (under Robolectric: ShadowLocationManager.simulateLocation). The host
 * hands it out for LocationServices.getFusedLocationProviderClient; the calls that the app makes
 * nowhere answer with a failed task.
 */
package playservices

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.common.api.Api
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

@SuppressLint("MissingPermission")
class FusedLocationStandIn(context: Context) : FusedLocationProviderClient {
    private val locationManager = context.getSystemService(LocationManager::class.java)

    /** Each callback's listener on the platform provider, so that a callback is registered once. */
    private val listeners = ConcurrentHashMap<LocationCallback, android.location.LocationListener>()

    private fun listenerOf(callback: LocationCallback): android.location.LocationListener {
        removeLocationUpdates(callback)
        return android.location.LocationListener { location -> callback.onLocationResult(LocationResult.create(listOf(location))) }
            .also { listeners[callback] = it }
    }

    override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, request.minUpdateIntervalMillis, request.minUpdateDistanceMeters,
            listenerOf(callback), looper ?: Looper.myLooper(),
        )
        return Tasks.forResult(null)
    }

    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, callback: LocationCallback): Task<Void> {
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, request.minUpdateIntervalMillis, request.minUpdateDistanceMeters,
            executor, listenerOf(callback),
        )
        return Tasks.forResult(null)
    }

    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    private fun <T> notServed(): Task<T> = Tasks.forException(UnsupportedOperationException("not in the fused location stand-in"))

    override fun getLastLocation(): Task<Location> = notServed()
    override fun getLastLocation(request: LastLocationRequest): Task<Location> = notServed()
    override fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location> = notServed()
    override fun getCurrentLocation(request: CurrentLocationRequest, token: CancellationToken?): Task<Location> = notServed()
    override fun getLocationAvailability(): Task<LocationAvailability> = notServed()
    /** A listener's updates go through a callback of its own. */
    private val listenerCallbacks = ConcurrentHashMap<LocationListener, LocationCallback>()

    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, listener: LocationListener): Task<Void> {
        removeLocationUpdates(listener)
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) = result.locations.forEach(listener::onLocationChanged)
        }
        return requestLocationUpdates(request, executor, callback.also { listenerCallbacks[listener] = it })
    }

    override fun removeLocationUpdates(listener: LocationListener): Task<Void> =
        listenerCallbacks.remove(listener)?.let { removeLocationUpdates(it) } ?: Tasks.forResult(null)
    override fun requestLocationUpdates(request: LocationRequest, listener: LocationListener, looper: Looper?): Task<Void> = notServed()
    override fun requestLocationUpdates(request: LocationRequest, intent: PendingIntent): Task<Void> = notServed()
    override fun removeLocationUpdates(intent: PendingIntent): Task<Void> = notServed()
    override fun flushLocations(): Task<Void> = notServed()
    override fun setMockMode(mockMode: Boolean): Task<Void> = notServed()
    override fun setMockLocation(location: Location): Task<Void> = notServed()
    override fun requestDeviceOrientationUpdates(request: DeviceOrientationRequest, executor: Executor, listener: DeviceOrientationListener): Task<Void> = notServed()
    override fun requestDeviceOrientationUpdates(request: DeviceOrientationRequest, listener: DeviceOrientationListener, looper: Looper?): Task<Void> = notServed()
    override fun removeDeviceOrientationUpdates(listener: DeviceOrientationListener): Task<Void> = notServed()
    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = throw UnsupportedOperationException("not in the fused location stand-in")
}
