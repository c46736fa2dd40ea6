package com.calvoto.fyardage.view

import android.app.Application
import android.content.Intent
import android.content.pm.Signature
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.oldApiRoutes
import com.calvoto.fyardage.FieldNormevel
import com.calvoto.fyardage.R
import com.calvoto.fyardage.view.record.RecordDetailFragmentActivity
import com.calvoto.fyardage.view.record.fragment.RecordScoreFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The older version's web pages and the app's side of them: a record's Score tab and its page's bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FieldNormevel::class)
class OldWebPagesTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendServer
    private lateinit var detail: ActivityController<RecordDetailFragmentActivity>

    @Before
    fun start() {
        // An installed app is signed; the app derives its local key from the signature.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("3082019ea0030201020204465a8f1e300d06092a864886f70d01010b0500"))
        server = BackendServer().apply { oldApiRoutes() }.start()
        // A record's detail opens on its Score tab, whose web view loads the web host's page.
        detail = Robolectric.buildActivity(RecordDetailFragmentActivity::class.java, Intent(app, RecordDetailFragmentActivity::class.java)
            .putExtra("roundSeq", 1L).putExtra("roundMemberSeq", 1L).putExtra("localRecordSeq", 1L)).setup()
    }

    @After
    fun stop() {
        detail.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** What the Score tab's page calls: the bridge that the fragment gives it as window.android. */
    private fun bridge() = shadowOf(detail.get().findViewById<WebView>(R.id.web_view)).getJavascriptInterface("android") as RecordScoreFragment.AndroidBridge

    private fun loadFailure() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    @Test
    fun scorePageThatSaysItLoadedKeepsTheDetailOpen() {
        bridge().iwebaction("""{"code":"ACT0000"}""")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertNull(loadFailure())
        assertFalse(detail.get().isFinishing)
    }

    @Test
    fun scorePageThatNeverSaysItLoadedEndsInTheLoadFailure() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        val dialog = loadFailure()!!
        assertEquals(app.getString(R.string.webview_load_fail_toast), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(detail.get().isFinishing)
    }

    @Test
    fun backOnTheScoreTabClosesTheDetailOnceThePageAnswers() {
        detail.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // the app asks the page (javascript:appInterface.goBack()), which answers GOBACK through the bridge
        assertEquals("javascript:appInterface.goBack()", shadowOf(detail.get().findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertFalse(detail.get().isFinishing)
        bridge().iwebaction("""{"code":"GOBACK"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(detail.get().isFinishing)
    }
}
