/*
 * Two Robolectric tests, each with its own application class. The first signs up on the server
 * library, fetches club 1001's course info through the shared service, then sets the service's
 * lastSyncTime an hour back and expects the same call to fail. The second signs the package,
 * starts a local backend, binds the map download service, and creates and signs in an account
 * through the request client. It then stores a two-hole record with one edited hole, syncs it to
 * the server, opens the record detail activity and reads the page its web view loaded.
 */
package com.calvoto.fyardage.view

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.oldApiRoutes
import com.calvoto.fyardage.FieldNormevel
import com.calvoto.fyardage.TestApp
import com.calvoto.fyardage.api.RequestClient
import com.calvoto.fyardage.auth.AuthManager
import com.calvoto.fyardage.model.NormevelInfo
import com.calvoto.fyardage.ormlite.RecordOrmHelper
import com.calvoto.fyardage.ormlite.tables.Record
import com.calvoto.fyardage.view.record.RecordDetailFragmentActivity
import com.calvoto.fyardage.yardageutil.MapDownloadManager
import com.calvoto.fyardage.yardageutil.RecordSyncManager
import com.calvoto.socialauth.api.request.AccountRequest
import com.calvoto.socialauth.session.GfsSessionManager
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The jobs that go with the encrypted session token (the SecurityKeys library's session key): the
 * server library's course map, and the older version's record Score page on the web host.
 */
@RunWith(RobolectricTestRunner::class)
class EncryptedSessionJobsTest {
    /**
     * A getter, so the context is read on each use, after Robolectric has set up the test's
     * configured application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    @Config(application = TestApp::class)
    fun theCourseMapGoesWithTheSessionTokenAndAStaleTokenIsRefused() = runBlocking {
        ServerLibBackend.start(app)
        ServerLibBackend.signUp("keys-token@example.com", "eagle")
        val service = GBDataRepository.gbService
        // With the clock just synced by the sign-up, the call succeeds and returns club 1001.
        assertEquals(1001L, service.getNormevelInfo(1001).getOrThrow().telradexSeq)
        // A server clock an hour behind the phone's that was never synced: the token is an hour off.
        service.lastSyncTime = -60 * 60 * 1000L
        // The service returns a Result, so the refusal shows up as isFailure rather than as a
        // thrown exception.
        assertTrue(service.getNormevelInfo(1001).isFailure)
    }

    @Test
    @Config(application = FieldNormevel::class)
    fun theRecordsScoreTabShowsTheRoundPostedForTheSession() {
        // An installed app is signed; the app derives its local key (the kept session's) from the signature.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(android.content.pm.Signature("3082019ea0030201020204465a8f1e300d06092a864886f70d01010b0500"))
        // The backend serves the routes added by oldApiRoutes and is stopped in the outer finally.
        val server = BackendServer().apply { oldApiRoutes() }.start()
        // The host runs the map download service that the application binds once signed in.
        val downloads = Robolectric.buildService(MapDownloadManager::class.java).create()
        // Registering the service's binder under its ComponentName lets the application's
        // bindService connect to this created instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MapDownloadManager::class.java), downloads.get().onBind(Intent()))
        try {
            val api = RequestClient.getClient(app)
            val account = AccountRequest().apply { userId = "scores@example.com"; password = "secret123"; agreeYn = "Y"; agreeAge14 = "Y" }
            api.account(account).execute()
            // body()!! throws if authentication gives no body, which would stop the test right
            // here.
            val session = api.accountAuthentication(account).execute().body()!!.gfsSessionId
            // The session id is kept so that requests the app makes on its own carry it, including
            // the sync below.
            GfsSessionManager.updateGfsSessionId(app, session)
            val user = api.getUserInfo(session).execute().body()!!
            AuthManager.setLogin(app, user, user.clubs)

            val course = NormevelInfo.CourseInfo().apply {
                golfcourseSeq = 11; courseNameEng = "East"; holeCnt = 2; status = 1
                // Hole numbers are the index plus one: pars 4 and 3 become hole 1 par 4 and hole 2
                // par 3.
                holeList = listOf(4, 3).mapIndexed { i, par -> NormevelInfo.HoleInfo().apply { holeNumber = i + 1; this.par = par } }
            }
            val map = NormevelInfo().apply { telradexSeq = 1001; telradexNameEng = "Maple Hill Country Club"; courseList = listOf(course) }
            val helper = RecordOrmHelper.getHelper(app)
            val record: Record
            try {
                helper.daoRecord.create(Record.createRecordWithMapInfo(map, course).also { it.roundDate = System.currentTimeMillis() })
                // single requires the record table to hold only the record just created.
                record = helper.daoRecord.queryForAll().single()
                // Only hole 1 gets strokes and the edited flag, and update writes that hole's row
                // back; hole 2 stays untouched, which is why the page shows "-" for it.
                record.roundCourseList.first().roundHoleList.first().apply { stroke = 5; isEdited = true }.update()
                // The record is read again by id so that the sync works from the rows as stored
                // after the hole update.
                RecordSyncManager.instance.synchronizeSaveToServer(app, helper.daoRecord.queryForId(record.localRecordSeq))
            } finally {
                // The helper is closed even if create or the sync throws.
                helper.close()
            }

            val detail = Robolectric.buildActivity(RecordDetailFragmentActivity::class.java,
                Intent(app, RecordDetailFragmentActivity::class.java).putExtra("localRecordSeq", record.localRecordSeq)).setup().get()
            // Idling the main looper runs the work the activity posted while starting, including
            // the web view's load.
            shadowOf(Looper.getMainLooper()).idle()
            val web = detail.findViewById<WebView>(com.calvoto.fyardage.R.id.web_view)
            // The URL the web view was told to load is fetched directly, and the page text is
            // checked for the club and both holes.
            val page = URL(shadowOf(web).lastLoadedUrl).readText()
            assertTrue(page, page.contains("Maple Hill Country Club") && page.contains("Hole 1: par 4, score 5") && page.contains("Hole 2: par 3, score -"))
        } finally {
            downloads.destroy()
            server.stop()
        }
    }
}
