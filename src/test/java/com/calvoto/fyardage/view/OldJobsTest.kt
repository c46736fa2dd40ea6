package com.calvoto.fyardage.view

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.oldApiRoutes
import com.calvoto.fyardage.FieldNormevel
import com.calvoto.fyardage.api.RequestClient
import com.calvoto.fyardage.auth.AuthManager
import com.calvoto.fyardage.model.NormevelInfo
import com.calvoto.fyardage.ormlite.RecordOrmHelper
import com.calvoto.fyardage.ormlite.tables.Record
import com.calvoto.fyardage.ormlite.tables.RecordHole
import com.calvoto.fyardage.yardageutil.MapDownloadManager
import com.calvoto.socialauth.api.request.AccountRequest
import com.calvoto.socialauth.session.GfsSessionManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * What the older version's job tests share: each test runs under the older version's application, signed as an
 * installed app, against the backend stand-in, with the map download service bound; the screens started are closed
 * after it ([quietClose]: a screen that fails to close is passed over).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FieldNormevel::class)
abstract class OldJobsTest(private val quietClose: Boolean = false) {
    protected val app get() = ApplicationProvider.getApplicationContext<Application>()
    protected lateinit var server: BackendServer
    private lateinit var service: ServiceController<MapDownloadManager>
    protected val downloads: MapDownloadManager get() = service.get()
    protected val started = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        // An installed app is signed; the app derives its local key from the signature.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(android.content.pm.Signature("3082019ea0030201020204465a8f1e300d06092a864886f70d01010b0500"))
        server = BackendServer().apply { oldApiRoutes() }.start()
        // The host runs the map download service that the application binds once signed in.
        service = Robolectric.buildService(MapDownloadManager::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MapDownloadManager::class.java), downloads.onBind(Intent()))
    }

    @After
    fun stop() {
        started.reversed().forEach { if (quietClose) runCatching { it.pause().stop().destroy() } else it.pause().stop().destroy() }
        service.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** Starts a screen as the host does (create, start, resume); it is closed after the test. */
    protected fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    /** Runs the main looper until [done] holds (or [seconds] pass). */
    protected fun waitFor(what: String, seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    protected fun account(email: String) = AccountRequest().apply { userId = email; password = "secret123"; agreeYn = "Y"; agreeAge14 = "Y" }

    /** Signs in as the sign-in screen does (a new account the first time): a session from the service, then the user's details kept on the phone. */
    protected fun signIn(email: String = "golfer@example.com") {
        val api = RequestClient.getClient(app)
        api.account(account(email)).execute()
        val session = api.accountAuthentication(account(email)).execute().body()!!.gfsSessionId
        GfsSessionManager.updateGfsSessionId(app, session)
        val user = api.getUserInfo(session).execute().body()!!
        AuthManager.setLogin(app, user, user.clubs)
    }

    /** A round of Maple Hill kept on the phone, a nine for each nine of [strokes] (a hole of 0 strokes unscored), [memo] on its first hole. */
    protected fun localRound(strokes: List<Int>, memo: String? = null): Record {
        val courses = strokes.chunked(9).mapIndexed { index, nine ->
            NormevelInfo.CourseInfo().apply {
                golfcourseSeq = 11 + index; courseNameEng = listOf("East", "West")[index]; holeCnt = nine.size; status = 1
                holeList = nine.indices.map { NormevelInfo.HoleInfo().apply { holeNumber = it + 1; par = PARS[it] } }
            }
        }
        val map = NormevelInfo().apply { telradexSeq = 1001; telradexNameEng = "Maple Hill Country Club"; courseList = courses }
        val record = Record.createRecordWithMapInfo(map, *courses.toTypedArray())
        val helper = RecordOrmHelper.getHelper(app)
        try {
            helper.daoRecord.create(record)
            val saved = helper.daoRecord.queryForId(record.localRecordSeq)
            saved.roundCourseList.flatMap { it.roundHoleList }.zip(strokes).forEachIndexed { index, (hole, stroke) ->
                if (stroke > 0) { hole.stroke = stroke; hole.isEdited = true }
                if (index == 0) hole.memo = memo
                hole.update()
            }
            return saved
        } finally {
            helper.close()
        }
    }

    /** The holes of the round kept on the phone as [localRecordSeq], both nines. */
    protected fun holes(localRecordSeq: Long): List<RecordHole> {
        val helper = RecordOrmHelper.getHelper(app)
        try {
            return helper.daoRecord.queryForId(localRecordSeq).roundCourseList.flatMap { it.roundHoleList }
        } finally {
            helper.close()
        }
    }

    protected companion object {
        /** The pars of the East course of the catalogue's Maple Hill. */
        val PARS = listOf(4, 4, 3, 5, 4, 4, 3, 5, 4)
    }
}
