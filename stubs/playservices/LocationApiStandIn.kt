/*
 * Stand-in for the Google Play services app's side of the older location API that the older
 * version's GPS screens use (GoogleApiClient with LocationServices.API, FusedLocationApi,
 * SettingsApi), which the served library answers only through the Play services app. The client
 * connects at once; locations come from the platform's GPS provider (under Robolectric:
 * ShadowLocationManager.simulateLocation) and the location settings are usable while that provider
 * is on. The host hands them out for the builder's build() and the library's API objects.
 */
package playservices

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import java.io.FileDescriptor
import java.io.PrintWriter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/** A client of the location API: connect() reports the connection to its callbacks on the main looper. */
class LocationApiClientStandIn(private val context: Context, callbacks: List<GoogleApiClient.ConnectionCallbacks>) : GoogleApiClient() {
    private val callbacks = callbacks.toMutableList()
    private var connected = false

    override fun getContext(): Context = context
    override fun getLooper(): Looper = Looper.getMainLooper()
    override fun connect() {
        connected = true
        Handler(Looper.getMainLooper()).post { callbacks.toList().forEach { if (connected) it.onConnected(null) } }
    }
    override fun blockingConnect(): ConnectionResult = ConnectionResult.RESULT_SUCCESS.also { connected = true }
    override fun blockingConnect(timeout: Long, unit: TimeUnit): ConnectionResult = blockingConnect()
    override fun disconnect() { connected = false }
    override fun reconnect() { disconnect(); connect() }
    override fun isConnected() = connected
    override fun isConnecting() = false
    override fun hasConnectedApi(api: Api<*>) = connected
    override fun getConnectionResult(api: Api<*>): ConnectionResult = ConnectionResult.RESULT_SUCCESS
    override fun clearDefaultAccountAndReconnect(): PendingResult<Status> = PendingResults.immediatePendingResult(Status.RESULT_SUCCESS)
    override fun registerConnectionCallbacks(listener: ConnectionCallbacks) { callbacks += listener }
    override fun unregisterConnectionCallbacks(listener: ConnectionCallbacks) { callbacks -= listener }
    override fun isConnectionCallbacksRegistered(listener: ConnectionCallbacks) = listener in callbacks
    override fun registerConnectionFailedListener(listener: OnConnectionFailedListener) {}
    override fun unregisterConnectionFailedListener(listener: OnConnectionFailedListener) {}
    override fun isConnectionFailedListenerRegistered(listener: OnConnectionFailedListener) = false
    override fun stopAutoManage(activity: FragmentActivity) {}
    override fun dump(prefix: String, fd: FileDescriptor, writer: PrintWriter, args: Array<String>) {}
}

/** FusedLocationApi and SettingsApi over the platform's GPS provider. */
@SuppressLint("MissingPermission")
object LocationApiStandIn {
    /** Each listener's listener on the platform provider. */
    private val listeners = ConcurrentHashMap<LocationListener, android.location.LocationListener>()

    private fun gps(client: GoogleApiClient) = client.context.getSystemService(LocationManager::class.java)

    fun getLastLocation(client: GoogleApiClient): Location? = gps(client).getLastKnownLocation(LocationManager.GPS_PROVIDER)

    fun requestLocationUpdates(client: GoogleApiClient, request: LocationRequest, listener: LocationListener): PendingResult<Status> {
        removeLocationUpdates(client, listener)
        val platform = android.location.LocationListener { listener.onLocationChanged(it) }.also { listeners[listener] = it }
        gps(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.minUpdateIntervalMillis, 0f, platform, Looper.getMainLooper())
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS)
    }

    fun removeLocationUpdates(client: GoogleApiClient, listener: LocationListener): PendingResult<Status> {
        listeners.remove(listener)?.let { gps(client).removeUpdates(it) }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS)
    }

    fun checkLocationSettings(client: GoogleApiClient): PendingResult<LocationSettingsResult> = PendingResults.immediatePendingResult(
        LocationSettingsResult(
            if (gps(client).isProviderEnabled(LocationManager.GPS_PROVIDER)) Status.RESULT_SUCCESS else Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE),
            null,
        )
    )
}
