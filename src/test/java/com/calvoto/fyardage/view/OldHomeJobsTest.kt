package com.calvoto.fyardage.view

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.oldApiRoutes
import com.calvoto.fyardage.FieldNormevel
import com.calvoto.fyardage.R
import com.calvoto.fyardage.api.RequestClient
import com.calvoto.fyardage.auth.AuthManager
import com.calvoto.fyardage.model.NormevelInfo
import com.calvoto.fyardage.model.OnGoingRound
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper
import com.calvoto.fyardage.ormlite.RecordOrmHelper
import com.calvoto.fyardage.ormlite.tables.Record
import com.calvoto.fyardage.ormlite.tables.TelraDex
import com.calvoto.fyardage.configuration.PrefConfigurationStore
import com.calvoto.fyardage.view.main.MainActivity
import com.calvoto.fyardage.view.record.RecordDetailFragmentActivity
import com.calvoto.fyardage.view.record.RecordFragmentActivity
import com.calvoto.fyardage.yardageutil.MapDownloadManager
import com.calvoto.socialauth.api.request.AccountRequest
import com.calvoto.socialauth.session.GfsSessionManager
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The older version's figures on home and Records through a round in progress and a round's delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FieldNormevel::class)
class OldHomeJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendServer
    private val services = mutableListOf<ServiceController<*>>()
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(android.content.pm.Signature("3082019ea0030201020204465a8f1e300d06092a864886f70d01010b0500"))
        server = BackendServer().apply { oldApiRoutes() }.start()
        val downloads = Robolectric.buildService(MapDownloadManager::class.java).create().also { services += it }
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MapDownloadManager::class.java), downloads.get().onBind(Intent()))
        val account = AccountRequest().apply { userId = "golfer@example.com"; password = "secret123"; agreeYn = "Y"; agreeAge14 = "Y" }
        val api = RequestClient.getClient(app)
        api.account(account).execute()
        GfsSessionManager.updateGfsSessionId(app, api.accountAuthentication(account).execute().body()!!.gfsSessionId)
        val user = api.getUserInfo(AuthManager.getGfsSessionId(app)).execute().body()!!
        AuthManager.setLogin(app, user, user.clubs)
    }

    @After
    fun stop() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        services.forEach { it.destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    private fun <T : Activity> launch(type: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(type, Intent(app, type)).also { started += it }.setup()

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** A round of Maple Hill's two nines kept on the phone, every hole scored with [stroke]. */
    private fun localRound(stroke: Int): Record {
        val courses = listOf("East", "West").mapIndexed { index, name ->
            NormevelInfo.CourseInfo().apply {
                golfcourseSeq = 11 + index; courseNameEng = name; holeCnt = 9; status = 1
                holeList = (1..9).map { NormevelInfo.HoleInfo().apply { holeNumber = it; par = 4 } }
            }
        }
        val record = Record.createRecordWithMapInfo(NormevelInfo().apply { telradexSeq = 1001; telradexNameEng = "Maple Hill Country Club"; courseList = courses }, *courses.toTypedArray())
        val helper = RecordOrmHelper.getHelper(app)
        try {
            helper.daoRecord.create(record)
            helper.daoRecord.queryForId(record.localRecordSeq).roundCourseList.flatMap { it.roundHoleList }.forEach { it.stroke = stroke; it.isEdited = true; it.update() }
        } finally {
            helper.close()
        }
        return record
    }

    private fun exists(round: Record): Boolean {
        val helper = RecordOrmHelper.getHelper(app)
        try {
            return helper.daoRecord.queryForId(round.localRecordSeq)?.takeIf { it.isSynced } != null
        } finally {
            helper.close()
        }
    }

    @Test
    fun theFiguresGoWhenTheirRoundIsDeletedFromRecords() {
        val round = localRound(4)
        val home = launch(MainActivity::class.java)
        val lastRound = home.get().findViewById<TextView>(R.id.tvCurrRound)
        waitFor("the round shown and synced") { lastRound.text.toString() == "72" && exists(round) }
        home.pause()
        val records = launch(RecordFragmentActivity::class.java).get()
        val list = records.findViewById<ListView>(R.id.listview_main)
        val rounds = records.findViewById<TextView>(R.id.tv_header_rounds)
        waitFor("the round in the list and its figures") { list.childCount > 0 && rounds.text.toString() == "1" }
        list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(0), 0, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the round deleted and the header's figures gone") { !exists(round) && rounds.text.toString() == "0" }
        home.resume()
        assertEquals("-", lastRound.text.toString())
    }

    @Test
    fun lastRoundDuringARoundOpensTheFinishedRound() {
        val finished = localRound(4)
        val playing = localRound(5)
        PrefConfigurationStore.OnGoingRound.set(app, OnGoingRound().apply { localRecordSeq = playing.localRecordSeq; telradexSeq = 1001; telradexNameEng = "Maple Hill Country Club" })
        GcInfoOrmHelper.getHelper(app).let { helper -> try { helper.daoTelraDex.createOrUpdate(TelraDex().apply { telradexSeq = 1001 }) } finally { helper.close() } }
        val home = launch(MainActivity::class.java).get()
        waitFor("the last round") { home.findViewById<TextView>(R.id.tvCurrRound).text.toString() == "72" }
        home.findViewById<android.view.View>(R.id.btnCurrRound).performClick()
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == RecordDetailFragmentActivity::class.java.name }
        assertEquals(finished.localRecordSeq, opened.getLongExtra("localRecordSeq", -1))
    }
}
