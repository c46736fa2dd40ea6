package com.calvoto.fyardage.view

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.oldApiRoutes
import com.calvoto.fyardage.FieldNormevel
import com.calvoto.socialauth.session.GfsSessionManager
import com.calvoto.socialauth.api.request.AccountRequest
import com.calvoto.fyardage.auth.AuthManager
import com.calvoto.fyardage.api.RequestClient
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper
import com.calvoto.fyardage.view.course.CourseFragmentActivity
import com.calvoto.fyardage.view.splash.launchitems.LaunchItmeGcDBInit
import com.calvoto.fyardage.yardageutil.MapDownloadManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** The older version's course tables (the asset the start copies out), the country lists, club status and statistics. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FieldNormevel::class)
class OldCourseDataTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendServer
    private val services = mutableListOf<ServiceController<*>>()
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        // An installed app is signed; the app derives its local key from the signature.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(android.content.pm.Signature("3082019ea0030201020204465a8f1e300d06092a864886f70d01010b0500"))
        server = BackendServer().apply { oldApiRoutes() }.start()
        val downloads = Robolectric.buildService(MapDownloadManager::class.java).create().also { services += it }
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MapDownloadManager::class.java), downloads.get().onBind(Intent()))
    }

    @After
    fun stop() {
        started.reversed().forEach { it.pause().stop().destroy() }
        services.forEach { it.destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    private fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The launch screen's first step: the course tables copied out of the app's assets. */
    private fun setUpCourseTables() {
        // A phone's storage has room (Robolectric's reports none free).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 8_000_000, 8_000_000)
        val latch = CountDownLatch(1)
        LaunchItmeGcDBInit(app, ArrayList()).apply { setCountDownLatch(latch) }.execute()
        waitFor("the course tables") { latch.count == 0L }
    }

    private fun account(email: String) = AccountRequest().apply { userId = email; password = "secret123"; agreeYn = "Y"; agreeAge14 = "Y" }

    /** Signs in as the sign-in screen does: a session from the service, then the user's details kept on the phone. */
    private fun signIn(email: String = "golfer@example.com") {
        val api = RequestClient.getClient(app)
        api.account(account(email)).execute()
        val session = api.accountAuthentication(account(email)).execute().body()!!.gfsSessionId
        GfsSessionManager.updateGfsSessionId(app, session)
        val user = api.getUserInfo(session).execute().body()!!
        AuthManager.setLogin(app, user, user.clubs)
    }

    /** The clubs that the Round tab lists for the country tapped on its Countries page. */
    private fun clubsOf(country: String): Pair<CourseFragmentActivity, ListView> {
        val courses = launch(CourseFragmentActivity::class.java, Intent(app, CourseFragmentActivity::class.java).putExtra("isScoreInput", false))
        val countries = courses.findViewById<ListView>(R.id.listview_countries)
        val at = (0 until countries.adapter.count).first { countries.adapter.getItem(it) == country }
        countries.performItemClick(null, at, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val clubs = courses.findViewById<ListView>(R.id.listview_gc)
        waitFor("the clubs of $country") { clubs.adapter.count > 0 && clubs.childCount > 0 }
        return courses to clubs
    }

    @Test
    fun countriesListTheirClubs() {
        setUpCourseTables()
        signIn()
        val (_, clubs) = clubsOf("Korea")
        assertEquals(listOf("Maple Hill Country Club", "Sea Breeze Golf Resort"),
            (0 until clubs.childCount).map { clubs.getChildAt(it).findViewById<TextView>(R.id.tv_course_name).text.toString() })
    }
}
