package playservices;

import android.content.Context;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: with no Play services app on the device, the fused location client that the
 * app asks the location library for is the stand-in over the platform's GPS provider. Registered
 * in robolectric.properties (with the library's package instrumented); the library's other
 * members stay as they are.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationStandIn(context);
    }
}
