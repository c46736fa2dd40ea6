package playservices

import android.content.Context
import android.location.Location
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The host's part of the older location API (LocationApiStandIn): with no Play services app on the
 * device, a client built with LocationServices.API is the stand-in client, and the library's
 * FusedLocationApi and SettingsApi objects answer through the stand-in. Other clients (sign-in)
 * are built as the library builds them. Registered in robolectric.properties.
 */
@Implements(GoogleApiClient.Builder::class)
class ShadowGoogleApiClientBuilder {
    @RealObject
    private lateinit var builder: GoogleApiClient.Builder
    private lateinit var context: Context
    private val callbacks = mutableListOf<GoogleApiClient.ConnectionCallbacks>()
    /**
     * Set by an identity check against the LocationServices.API singleton; once true it stays
     * true, whatever APIs are added later.
     */
    private var location = false

    @Implementation
    protected fun __constructor__(context: Context) {
        this.context = context
        // Runs the real constructor on the real builder, so that builder is ready for the calls
        // passed on to it and can build a non-location client.
        Shadow.invokeConstructor(GoogleApiClient.Builder::class.java, builder, ClassParameter.from(Context::class.java, context))
    }

    @Implementation
    protected fun addConnectionCallbacks(listener: GoogleApiClient.ConnectionCallbacks): GoogleApiClient.Builder =
        reflector(Direct_::class.java, builder).addConnectionCallbacks(listener.also { callbacks += it })

    @Implementation
    protected fun addApi(api: Api<out Api.ApiOptions.NotRequiredOptions>): GoogleApiClient.Builder =
        reflector(Direct_::class.java, builder).addApi(api.also { location = location || it === LocationServices.API })

    @Implementation
    protected fun build(): GoogleApiClient =
        if (location) LocationApiClientStandIn(context, callbacks) else reflector(Direct_::class.java, builder).build()

    @ForType(GoogleApiClient.Builder::class)
    interface Direct_ {
        @Direct fun addConnectionCallbacks(listener: GoogleApiClient.ConnectionCallbacks): GoogleApiClient.Builder
        @Direct fun addApi(api: Api<out Api.ApiOptions.NotRequiredOptions>): GoogleApiClient.Builder
        @Direct fun build(): GoogleApiClient
    }
}

/** LocationServices.FusedLocationApi (the library's own class of it). */
@Implements(className = "com.google.android.gms.internal.location.zzbb")
class ShadowFusedLocationApi {
    @Implementation
    protected fun getLastLocation(client: GoogleApiClient): Location? = LocationApiStandIn.getLastLocation(client)

    @Implementation
    protected fun requestLocationUpdates(client: GoogleApiClient, request: LocationRequest, listener: LocationListener): PendingResult<Status> =
        LocationApiStandIn.requestLocationUpdates(client, request, listener)

    @Implementation
    protected fun removeLocationUpdates(client: GoogleApiClient, listener: LocationListener): PendingResult<Status> =
        LocationApiStandIn.removeLocationUpdates(client, listener)
}

/** LocationServices.SettingsApi (the library's own class of it). */
@Implements(className = "com.google.android.gms.internal.location.zzcz")
class ShadowSettingsApi {
    /**
     * The LocationSettingsRequest is dropped; the answer depends only on the client.
     */
    @Implementation
    protected fun checkLocationSettings(client: GoogleApiClient, request: LocationSettingsRequest): PendingResult<LocationSettingsResult> =
        LocationApiStandIn.checkLocationSettings(client)
}
