package playservices;

import android.content.Context;
import android.content.pm.PackageManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of Google sign-in (the Play services app, not rebuilt): Play services is
 * available when the phone has its package (the launcher installs it; Robolectric's phone has
 * none), a client's connection to it is made at once, and it has no earlier access to revoke. The
 * sign-in page itself is answered by the phone (launcher.SignInPages). Registered in
 * robolectric.properties with the library classes instrumented (two are named as the library's
 * build names them); their other members stay as they are.
 */
public class ShadowGoogleSignIn {
    @Implements(className = "com.google.android.gms.common.GooglePlayServicesUtilLight")
    public static class Availability {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            try {
                context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                return ConnectionResult.SUCCESS;
            } catch (PackageManager.NameNotFoundException e) {
                return ConnectionResult.SERVICE_MISSING;
            }
        }
    }

    /** The library's GoogleApiClient. */
    @Implements(className = "com.google.android.gms.common.api.internal.zabe")
    public static class Client {
        @Implementation
        protected ConnectionResult blockingConnect() {
            return ConnectionResult.RESULT_SUCCESS;
        }
    }

    /** The library's Auth.GoogleSignInApi. */
    @Implements(className = "com.google.android.gms.auth.api.signin.internal.zbd")
    public static class SignInApi {
        @Implementation
        protected PendingResult<Status> revokeAccess(GoogleApiClient client) {
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    }
}
