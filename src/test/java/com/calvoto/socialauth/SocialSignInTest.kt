package com.calvoto.socialauth

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.facebookRoutes
import backend.oldApiRoutes
import com.calvoto.fyardage.FieldNormevel
import com.calvoto.fyardage.R
import com.calvoto.fyardage.auth.AuthManager
import com.calvoto.fyardage.view.AccountActivity
import com.calvoto.fyardage.view.login.LoginActivity
import com.calvoto.fyardage.yardageutil.MapDownloadManager
import com.gun0912.tedpermission.provider.TedPermissionProvider
import java.time.Duration
import launcher.SignInPages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older version's social sign-in, from its sign-in screen, with the phone's sign-in pages answering. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FieldNormevel::class)
class SocialSignInTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendServer

    @Before
    fun start() {
        // An installed app is signed; the app derives its local key from the signature.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("3082019ea0030201020204465a8f1e300d06092a864886f70d01010b0500"))
        server = BackendServer().apply { oldApiRoutes(); facebookRoutes() }.start()
        // The host runs the map download service that the application binds once signed in.
        val downloads = Robolectric.buildService(MapDownloadManager::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MapDownloadManager::class.java), downloads.get().onBind(Intent()))
        // and the permission library's provider, as its manifest entry asks
        Robolectric.setupContentProvider(TedPermissionProvider::class.java, "com.calvoto.fyardage.tedpermissionprovider")
    }

    @After
    fun stop() = server.stop()

    /** Taps [button] on the sign-in screen, lets the phone's sign-in page answer, and waits for the new account's profile. */
    private fun signInWith(button: Int) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(button).performClick()
        var opened: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (opened?.component?.className != AccountActivity::class.java.name) {
            assertTrue("timed out waiting for the profile", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
            opened = shadowOf(app).nextStartedActivity?.takeUnless { SignInPages.answer(login, it) } ?: opened
        }
    }

    @Test
    fun googleSignInOfANewAccountOpensItsProfile() {
        SignInPages.installPlayServices(app)
        signInWith(R.id.btn_google_signup)
        assertEquals(SignInPages.GOOGLE_ACCOUNT, AuthManager.getLoginUserInfo(app).usrId)
    }

    @Test
    fun facebookSignInOfANewAccountOpensItsProfile() {
        signInWith(R.id.btn_facebook_signup)
        assertEquals(SignInPages.FACEBOOK_ACCOUNT, AuthManager.getLoginUserInfo(app).usrId)
    }
}
