package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.calvoto.fyardage.support.ServerSetting
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * The phone's sign-in pages, which are not rebuilt: Facebook's (the SDK's FacebookActivity) and
 * Google's (the Play services sign-in that the library's SignInHubActivity opens). Each answers the
 * app at once as a user who signs in with a made-up account: Facebook's signs the account in at
 * Facebook's stand-in (stubs/backend/FacebookRoutes.kt) and hands its access token back; Google's
 * hands back the account with a made-up ID token. The Play services app is installed with them.
 */
object SignInPages {
    const val FACEBOOK_ACCOUNT = "fb.golfer@example.com"
    const val GOOGLE_ACCOUNT = "google.golfer@example.com"
    private const val GOOGLE_SIGN_IN = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity"

    /** The Play services app is on the phone (playservices.ShadowGoogleSignIn answers from its presence). */
    fun installPlayServices(context: Context) = shadowOf(context.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.google.android.gms"
        applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.gms"; enabled = true }
    })

    /** Answers [started], which [activity] started for its result, when it is a sign-in page; false for any other screen. */
    fun answer(activity: Activity, started: Intent): Boolean {
        val result = when (started.component?.className) {
            FacebookActivity::class.java.name -> facebook(started)
            GOOGLE_SIGN_IN -> google()
            else -> return false
        }
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result)
        return true
    }

    private fun facebook(started: Intent): Intent {
        @Suppress("DEPRECATION")
        val request = started.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val connection = URL(ServerSetting.url("https://graph.facebook.com/oauth/access_token")).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("email=$FACEBOOK_ACCOUNT".toByteArray()) }
        val answer = JSONObject(connection.inputStream.use { it.readBytes().decodeToString() })
        val token = AccessToken(answer.getString("access_token"), request.applicationId, answer.getString("user_id"),
            request.permissions, null, null, AccessTokenSource.WEB_VIEW, null, null, null)
        return Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
    }

    private fun google(): Intent {
        val account = GoogleSignInAccount.zaa("1" + GOOGLE_ACCOUNT.hashCode().toUInt(), "id-token-" + UUID.randomUUID(), GOOGLE_ACCOUNT,
            GOOGLE_ACCOUNT.substringBefore('@'), null, null, null, System.currentTimeMillis() / 1000 + 3600, GOOGLE_ACCOUNT, emptySet<Scope>())
        return Intent().putExtra("googleSignInAccount", account)
    }
}
