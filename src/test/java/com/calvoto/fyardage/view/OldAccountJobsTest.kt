/*
 * Exercises account screens against a local backend, through the base OldJobsTest, which supplies
 * app, server, signIn, launch, waitFor and started. Each test signs in, drives an activity or
 * fragment directly by clicks, spinner selections, menu items and dialog buttons, then polls with
 * waitFor until the phone's state or the server's user record shows the change. serverUser fetches
 * the user again on each call, so every poll sees the server's current value. MyClubManager's
 * instance is cleared before each test. Two tests recreate an activity while its request is on its
 * way and then wait for the late answer.
 */
package com.calvoto.fyardage.view

import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import com.calvoto.fyardage.R
import com.calvoto.fyardage.api.RequestClient
import com.calvoto.fyardage.api.response.ClubInfo
import com.calvoto.fyardage.auth.AuthManager
import com.calvoto.fyardage.configuration.PrefConfigurationStore
import com.calvoto.fyardage.model.club.ClubGroup
import com.calvoto.fyardage.util.Utils
import com.calvoto.fyardage.view.login.MarkerLoginActivity
import com.calvoto.fyardage.view.main.MainActivity
import com.calvoto.fyardage.view.payment.PaymentFragmentActivity
import com.calvoto.fyardage.view.request.RequestFragmentActivity
import com.calvoto.fyardage.view.setting.SettingFragmentActivity
import com.calvoto.fyardage.view.setting.fragment.AddClubFragment
import com.calvoto.fyardage.view.setting.fragment.ContactUsFragment
import com.calvoto.fyardage.view.setting.fragment.ProfileFragment
import com.calvoto.fyardage.view.splash.launchitems.LaunchItmeLoadAppConfig
import com.calvoto.fyardage.yardageutil.MyClubManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** The older version's account jobs (settings' switches, profile photo, purchases, golf clubs, course request) against the backend stand-in. */
class OldAccountJobsTest : OldJobsTest() {
    /** The phone's clubs are read again for each test's account. */
    @Before
    fun forgetTheClubs() {
        // Without this, the club list read for an earlier test's account would remain and counts
        // such as size == 1 would be off.
        MyClubManager.instance = null
    }

    /**
     * The user is fetched with the session id kept on the phone; body()!! throws when the server
     * sends no body.
     */
    private fun serverUser() = RequestClient.getClient(app).getUserInfo(AuthManager.getGfsSessionId(app)).execute().body()!!

    /** The splash's configuration step, run as the splash runs it. */
    private fun loadConfiguration(): List<PendingIntent> {
        // The config step adds any pending intents it wants shown to this list; the latch lets the
        // test wait until execute has finished, as the splash does.
        val intents = ArrayList<PendingIntent>()
        val done = CountDownLatch(1)
        LaunchItmeLoadAppConfig(app, intents).apply { setCountDownLatch(done) }.execute()
        waitFor("the configuration") { done.count == 0L }
        return intents
    }

    @Test
    fun splashTakesTheImageServerWithoutUpdateOrBanner() {
        // An empty list and no dialog mean no update prompt or banner; the profile image URL is
        // then built on the image server's path under server.baseUrl.
        assertEquals(emptyList<PendingIntent>(), loadConfiguration())
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals("${server.baseUrl}/maps-cdn.example/nickImg/a.jpg", Utils.getProfileImg("/a.jpg"))
    }

    @Test
    fun keptUserDetailsThatNoLongerReadSignOut() {
        signIn()
        // The user's details as an earlier signing of the app kept them: they no longer decrypt.
        app.getSharedPreferences("User", 0).edit().putString("pref_key_userInfo", "00".repeat(15)).commit()
        // Details that can't be read give null, and isLogin then reports signed out.
        assertEquals(null, AuthManager.getLoginUserInfo(app))
        assertEquals(false, AuthManager.isLogin(app))
    }

    @Test
    fun morePushSwitchIsKeptByTheAccount() {
        signIn()
        val settings = launch(SettingFragmentActivity::class.java)
        // Each click flips the switch and sends the choice; the server keeps it as pushPermit "Y"
        // or "N".
        settings.findViewById<View>(R.id.ivPush).performClick()
        waitFor("push on at the server") { serverUser().pushPermit == "Y" }
        // The switch's look is checked through the drawable resource its background was created
        // from.
        waitFor("the switch on") { shadowOf(settings.findViewById<View>(R.id.ivPush).background).createdFromResId == R.drawable.icn_switch_on }
        settings.findViewById<View>(R.id.ivPush).performClick()
        waitFor("push off at the server") { serverUser().pushPermit == "N" }
    }

    @Test
    fun homeMarketingDialogSendsThePushChoice() {
        signIn()
        launch(MainActivity::class.java)
        val found = ArrayList<View>()
        waitFor("the marketing dialog") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
                ?.findViewsWithText(found.apply { clear() }, app.getString(R.string.marketing_push), View.FIND_VIEWS_WITH_TEXT)
            found.isNotEmpty()
        }
        // single also checks that the text appears only once.
        found.single().performClick()
        waitFor("push on at the server") { serverUser().pushPermit == "Y" }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun profilePhotoIsUploadedAndShownAgainAfterSigningInAgain() {
        // A named account, so the second sign-in below reaches the same user.
        signIn("photo@example.com")
        // The configuration is loaded first so that getProfileImg has the image server path.
        loadConfiguration()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val activity = launch(SettingFragmentActivity::class.java, Intent(app, SettingFragmentActivity::class.java).putExtra("fragment", ProfileFragment::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        // The upload must keep these bytes unchanged, which the byte comparison below checks.
        val photo = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3, 4)) }
        // The upload is called directly with the file path, without going through a picker.
        profile.uploadUserProfileThumb(photo.path)
        waitFor("the photo's path on the phone") { AuthManager.getLoginUserInfo(app).profile != null }
        val shown = Utils.getProfileImg(AuthManager.getLoginUserInfo(app).profile)
        // The URL built from the stored profile path serves exactly the uploaded bytes.
        assertArrayEquals(photo.readBytes(), URL(shown).readBytes())
        // signed out and in again, the account gives the same photo
        AuthManager.setLogout(app)
        signIn("photo@example.com")
        // After signing out and in, the same URL comes back, so the path is kept by the account
        // and not only on the phone.
        assertEquals(shown, Utils.getProfileImg(AuthManager.getLoginUserInfo(app).profile))
    }

    @Test
    fun manageShowsNoPurchaseForAnUnpaidAccount() {
        signIn()
        val manage = launch(PaymentFragmentActivity::class.java, Intent(app, PaymentFragmentActivity::class.java).putExtra("type", "Manage"))
        val list = manage.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The adapter is set once the purchases answer arrives; an unpaid account gives no items
        // and the empty view.
        waitFor("the purchases") { list.adapter != null }
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, manage.findViewById<View>(R.id.lEmpty).visibility)
    }

    /** More → golf clubs → add (or a club's page): the club screen in the settings host. */
    private fun clubScreen(type: AddClubFragment.TYPE, club: ClubInfo? = null): Pair<AppCompatActivity, AddClubFragment> {
        // The club fragment goes into the settings host's content view, with the club only when
        // one is given; idling commits the transaction so that exactly one AddClubFragment can be
        // found.
        val settings = launch(SettingFragmentActivity::class.java)
        if (club == null) AddClubFragment.invoke(settings, R.id.content, type) else AddClubFragment.invoke(settings, R.id.content, type, club)
        shadowOf(Looper.getMainLooper()).idle()
        return settings to settings.supportFragmentManager.fragments.filterIsInstance<AddClubFragment>().single()
    }

    private fun pick(screen: AppCompatActivity, spinner: Int, position: Int) {
        screen.findViewById<Spinner>(spinner).setSelection(position)
        // Idling after setSelection lets the spinner's selection listener run before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun golfClubIsAddedEditedAndDeleted() {
        signIn()
        val (add, addFragment) = clubScreen(AddClubFragment.TYPE.ADD)
        // The spinner position is taken from ClubGroup.Iron's ordinal, so this relies on the
        // spinner listing groups in the enum's order.
        pick(add, R.id.clubSpinner, ClubGroup.Iron.ordinal)
        pick(add, R.id.numberSpinner, 4)
        // The add menu item is handed to the fragment directly, as the toolbar would.
        addFragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_add_club))
        waitFor("the club on the phone") { MyClubManager.getInstance(app).size == 1 }
        val club = serverUser().clubs.single()
        // The club on the phone carries the server's clubSeq, so both sides describe the same
        // club.
        assertEquals(club.clubSeq, MyClubManager.getInstance(app).single().clubSeq)

        val (edit, editFragment) = clubScreen(AddClubFragment.TYPE.MODIFY, club)
        // Unchecking active and saving must turn activeYn to 0 both on the phone and on the
        // server.
        edit.findViewById<android.widget.CompoundButton>(R.id.active).isChecked = false
        editFragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_add_club))
        waitFor("the club inactive on the phone") { MyClubManager.getInstance(app).single().activeYn == 0 }
        assertEquals(0, serverUser().clubs.single().activeYn)

        // The removal opens on the server's current club, and the dialog's positive button
        // confirms it.
        val (remove, _) = clubScreen(AddClubFragment.TYPE.MODIFY, serverUser().clubs.single())
        remove.findViewById<View>(R.id.btnRemove).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("no club on the phone") { MyClubManager.getInstance(app).isEmpty() }
        assertEquals(0, serverUser().clubs.size)
    }

    @Test
    fun theSameClubTwiceIsRefused() {
        signIn()
        val (add, addFragment) = clubScreen(AddClubFragment.TYPE.ADD)
        pick(add, R.id.clubSpinner, ClubGroup.Iron.ordinal)
        pick(add, R.id.numberSpinner, 4)
        addFragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_add_club))
        waitFor("the club on the phone") { MyClubManager.getInstance(app).size == 1 }
        val (again, againFragment) = clubScreen(AddClubFragment.TYPE.ADD)
        pick(again, R.id.clubSpinner, ClubGroup.Iron.ordinal)
        pick(again, R.id.numberSpinner, 4)
        againFragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_add_club))
        // The refusal toast is read with no waiting, so it is raised during the menu call itself.
        assertEquals(app.getString(R.string.is_exist_club), ShadowToast.getTextOfLatestToast())
        // Half a second of looper time lets any request that went out finish before the server's
        // club count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, serverUser().clubs.size)
    }

    @Test
    fun contactAnsweredAfterTheScreenTurnedIsPassedOver() {
        signIn()
        // The activity is built here rather than with launch so the test keeps the controller and
        // can recreate it; it is added to started as well.
        val host = Robolectric.buildActivity(SettingFragmentActivity::class.java).also { started += it }.setup()
        ContactUsFragment.invoke(host.get(), R.id.content)
        shadowOf(Looper.getMainLooper()).idle()
        host.get().findViewById<EditText>(R.id.etext_contact_us_title).setText("Scorecard")
        host.get().findViewById<EditText>(R.id.etext_contact_detail).setText("The 7th hole shows par 5")
        host.get().supportFragmentManager.fragments.filterIsInstance<ContactUsFragment>().single().onOptionsItemSelected(RoboMenuItem(R.id.menu_contact_us_done))
        // The phone turns while the message is on its way: the screen is made anew.
        host.recreate()
        val answered = System.currentTimeMillis() + 2000
        // The test waits two seconds for the answer to come back to the destroyed screen, and it
        // passes if nothing fails meanwhile.
        waitFor("the server's answer") { System.currentTimeMillis() > answered }
    }

    @Test
    fun markerLoginAnsweredAfterTheScreenTurnedIsPassedOver() {
        // On a phone, an exception that no thread catches ends the app.
        val crashes = mutableListOf<Throwable>()
        // The previous handler is restored in finally so that later tests see it unchanged.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions no thread catches are collected rather than ending the run, so the test can
        // assert that there were none.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val host = Robolectric.buildActivity(MarkerLoginActivity::class.java, Intent(app, MarkerLoginActivity::class.java)
                .putExtra(MarkerLoginActivity.EXTRA_KEY_MARKER_ID, "M-1")).also { started += it }.setup()
            // The phone turns while the login is on its way: the screen is made anew.
            host.recreate()
            // The stand-in knows no marker: the new screen's login fails and closes it.
            waitFor("the new screen's login") { host.get().isFinishing }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun courseRequestIsSent() {
        signIn()
        val request = launch(RequestFragmentActivity::class.java, Intent(app, RequestFragmentActivity::class.java).putExtra("type", RequestFragmentActivity.TYPE.ADD_REQUEST))
        request.findViewById<EditText>(R.id.etext_request_golf_course).setText("Pine Valley")
        // The save menu item sends the request; the activity finishes when the answer arrives, and
        // the success toast follows.
        request.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        waitFor("the request's answer") { request.isFinishing }
        assertEquals(app.getString(R.string.contact_us_success), ShadowToast.getTextOfLatestToast())
    }
}
