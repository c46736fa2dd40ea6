/*
 * Runs the app's screens one job at a time. Each test prepares what it needs (server accounts,
 * local rounds, settings or Bluetooth state), launches the screen a host would start, acts on its
 * views, then checks stored data, server answers, the next started activity or the latest toast.
 * Server calls go through RequestClient, local records through RecordOrmHelper and settings
 * through the configuration stores, so a test sees what a screen wrote without reaching into the
 * screen. Work posted to the main looper runs only when a test idles it, so most steps that show a
 * dialog or handle a tap are followed by an idle. The Bluetooth tests share pairedLaser, and the
 * laser service is built by the test and handed to the screen through binding.
 */
package com.calvoto.fyardage.view

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calvoto.fyardage.R
import com.calvoto.fyardage.api.RequestClient
import com.calvoto.fyardage.auth.AuthManager
import com.calvoto.fyardage.configuration.SettingValuesStore
import com.calvoto.fyardage.model.NormevelInfo
import com.calvoto.fyardage.model.UnitDistance
import com.calvoto.fyardage.ormlite.RecordOrmHelper
import com.calvoto.fyardage.ormlite.tables.Record
import com.calvoto.fyardage.view.course.CourseFragmentActivity
import com.calvoto.fyardage.view.gbconnect.activity.GBConnectModeActivity
import com.calvoto.fyardage.view.gbconnect.activity.GBConnectScanActivity
import com.calvoto.fyardage.view.gbconnect.fragment.GBConnectFragment
import com.calvoto.fyardage.view.login.LoginActivity
import com.calvoto.fyardage.view.main.MainActivity
import com.calvoto.fyardage.view.record.RecordDetailFragmentActivity
import com.calvoto.fyardage.view.record.RecordFragmentActivity
import com.calvoto.fyardage.view.scorecard.ScoreCardFragmentActivity
import com.calvoto.fyardage.view.setting.SettingFragmentActivity
import com.calvoto.fyardage.view.setting.fragment.ProfileFragment
import com.calvoto.fyardage.view.statistics.StatisticsFragmentActivity
import com.calvoto.fyardage.view.tutorial.TutorialActivity
import com.calvoto.golfbuddydevicemanager.L20Peer
import com.dorravel.devicelib.source.laser.DorraVelLaserDeviceTypeA
import com.dorravel.devicelib.source.service.DorraVelLaserDeviceService
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The older version's jobs, each from the screen that its host starts, under its own application. */
class OldViewJobsTest : OldJobsTest() {
    /** A finger's tap on the middle of [view] (a label inside a control too), as the touch screen delivers it to its window. */
    private fun touch(view: View) {
        // The frames that lay out what changed come with the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Window coordinates are used because the events go to the root view, which hit-tests down
        // to whatever lies under the point. That lets a tap on a label inside a control reach the
        // control.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // A down and an up at the same point, both at time 0, form a tap rather than a long press.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { type ->
            MotionEvent.obtain(0, 0, type, at[0] + view.width / 2f, at[1] + view.height / 2f, 0).also { view.rootView.dispatchTouchEvent(it) }.recycle()
        }
        // A tap's click is posted when the up event is handled, so the looper is idled to run it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun logInWithEmailOpensTheMainScreen() {
        // The account has to exist on the server before the sign-in form is used.
        RequestClient.getClient(app).account(account("golfer@example.com")).execute()
        // The host creates the permission library's provider, as its manifest entry asks.
        Robolectric.setupContentProvider(TedPermissionProvider::class.java, "com.calvoto.fyardage.tedpermissionprovider")
        val login = launch(LoginActivity::class.java)
        // The email button first reveals the email form, and the idle lets it appear.
        login.findViewById<View>(R.id.btn_email_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<EditText>(R.id.etext_email).setText("golfer@example.com")
        login.findViewById<EditText>(R.id.etext_password).setText("secret123")
        login.findViewById<View>(R.id.btn_login_email).performClick()
        waitFor("the main screen") {
            // Each check drains every started intent until none is left, then looks for the main
            // screen among them.
            generateSequence { shadowOf(login).nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name }
        }
        assertTrue(AuthManager.isLogin(app))
        // The signed-in user's id is the email that was typed.
        assertEquals("golfer@example.com", AuthManager.getLoginUserInfo(app).usrId)
    }

    @Test
    fun wrongPasswordKeepsTheSignInScreen() {
        RequestClient.getClient(app).account(account("golfer@example.com")).execute()
        Robolectric.setupContentProvider(TedPermissionProvider::class.java, "com.calvoto.fyardage.tedpermissionprovider")
        val login = launch(LoginActivity::class.java)
        login.findViewById<View>(R.id.btn_email_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<EditText>(R.id.etext_email).setText("golfer@example.com")
        login.findViewById<EditText>(R.id.etext_password).setText("wrong-one")
        login.findViewById<View>(R.id.btn_login_email).performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.invalid_login_info) }
        // The started intents are drained again. None of them may be the main screen, and the user
        // stays signed out.
        assertTrue(generateSequence { shadowOf(login).nextStartedActivity }.none { it.component?.className == MainActivity::class.java.name })
        assertTrue(!AuthManager.isLogin(app))
    }

    @Test
    fun roundsSavedOnTheServerComeDownToThePhone() {
        signIn()
        // a round this account saved from another phone
        val course = NormevelInfo.CourseInfo().apply {
            // Two par-4 holes on course 11 are enough to build a record.
            golfcourseSeq = 11; courseNameEng = "East"; holeCnt = 2; holeList = (1..2).map { n -> NormevelInfo.HoleInfo().apply { holeNumber = n; par = 4 } }
        }
        val elsewhere = Record.createRecordWithMapInfo(NormevelInfo().apply { telradexSeq = 1001; telradexNameEng = "Maple Hill Country Club" }, course)
        // Saved through the client before the main screen starts, so the phone holds no copy of
        // the round yet.
        val saved = RequestClient.getClient(app).saveRecord(elsewhere).execute().body()!!
        // Starting the main screen is what must bring the server's rounds down to the phone.
        launch(MainActivity::class.java)
        waitFor("the round on the phone") {
            // Each check opens and closes its own helper and matches the round by the
            // roundMemberSeq that the server returned.
            val helper = RecordOrmHelper.getHelper(app)
            try { helper.records.any { it.roundMemberSeq == saved.roundMemberSeq } } finally { helper.close() }
        }
    }

    @Test
    fun mainScreenShowsTheLastRoundsScore() {
        // The nine strokes sum to 38 (4+5+3+6+4+4+3+5+4), the figure the main screen must show for
        // its last round.
        localRound(listOf(4, 5, 3, 6, 4, 4, 3, 5, 4))
        val main = launch(MainActivity::class.java)
        waitFor("the last round") { main.findViewById<TextView>(R.id.tvCurrRound)?.text?.toString() == "38" }
    }

    @Test
    fun courseSearchListsTheClubsFound() {
        val courses = launch(CourseFragmentActivity::class.java, Intent(app, CourseFragmentActivity::class.java).putExtra("isScoreInput", false))
        // The search field is looked up only after the menu item is handled and the looper idled.
        courses.onOptionsItemSelected(RoboMenuItem(R.id.menu_search))
        shadowOf(Looper.getMainLooper()).idle()
        val search = courses.findViewById<EditText>(R.id.etext_search)
        search.setText("maple")
        // The keyboard's Done action starts the search.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val list = courses.findViewById<ListView>(R.id.search_listview)
        // Adapter, count and a non-null first item are all checked, so an adapter set up ahead of
        // its results does not end the wait.
        waitFor("the club found") { list.adapter != null && list.adapter.count > 0 && list.adapter.getItem(0) != null }
        // Rows that are not TelraDex, or that have no English name, are dropped before the names
        // are compared.
        val names = (0 until list.adapter.count).mapNotNull { (list.adapter.getItem(it) as? com.calvoto.fyardage.ormlite.tables.TelraDex)?.telradexNameEng }
        assertEquals(listOf("Maple Hill Country Club"), names)
    }

    @Test
    fun courseSearchWithoutAClubShowsTheMappingRequest() {
        val courses = launch(CourseFragmentActivity::class.java, Intent(app, CourseFragmentActivity::class.java).putExtra("isScoreInput", false))
        courses.onOptionsItemSelected(RoboMenuItem(R.id.menu_search))
        shadowOf(Looper.getMainLooper()).idle()
        courses.findViewById<EditText>(R.id.etext_search).apply { setText("zzzz") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The server answers no club on no page.
        waitFor("the no-result view", 5) { courses.findViewById<View>(R.id.view_no_search_result).visibility == View.VISIBLE }
        // With no results, the list footer stays hidden.
        assertEquals(View.GONE, courses.findViewById<View>(R.id.view_footer_content).visibility)
    }

    @Test
    fun recordListOpensTheRoundsDetail() {
        val round = localRound(listOf(4, 4, 4, 4, 4, 4, 4, 4, 4))
        // The main screen is launched before the records screen, as the host would open them.
        launch(MainActivity::class.java)
        val records = launch(RecordFragmentActivity::class.java)
        val list = records.findViewById<ListView>(R.id.listview_main)
        waitFor("the round in the list") { list.adapter != null && list.adapter.count > 0 && list.childCount > 0 }
        // Clicking row 0 starts the detail screen. The intent is captured here, not run.
        list.performItemClick(list.getChildAt(0), 0, 0)
        val detail = shadowOf(records).nextStartedActivity
        assertEquals(RecordDetailFragmentActivity::class.java.name, detail.component!!.className)
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals(round.localRecordSeq, detail.getLongExtra("localRecordSeq", -1))
        // Launching the detail screen with that intent checks that it opens on the round.
        launch(RecordDetailFragmentActivity::class.java, detail)
    }

    @Test
    fun scoreCardStoresTheStrokesEntered() {
        val round = localRound(List(9) { 0 })
        val intent = Intent(app, ScoreCardFragmentActivity::class.java).putExtra("localRecordSeq", round.localRecordSeq)
        val card = launch(ScoreCardFragmentActivity::class.java, intent)
        val pager = card.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager_detail)
        waitFor("the hole pages") { pager.adapter != null && pager.childCount > 0 }
        // The page is found by the first hole's tag, or else taken as the pager's first child. Its
        // second child is used as the strokes picker.
        val stroke = (pager.findViewWithTag<View>(holes(round.localRecordSeq).first()) as? android.view.ViewGroup
            ?: pager.getChildAt(0) as android.view.ViewGroup).getChildAt(1) as android.widget.NumberPicker
        stroke.value = 5
        // NumberPicker.setValue does not call the change listener, so the test calls it with old 4
        // and new 5, as a user's spin would.
        shadowOf(stroke).onValueChangeListener.onValueChange(stroke, 4, 5)
        val first = holes(round.localRecordSeq).first()
        assertEquals(5, first.stroke)
        // A stroke changed on the card marks the hole as edited.
        assertTrue(first.isEdited)
    }

    @Test
    fun scoreCardSaveKeepsTheRoundsDiaryMemo() {
        val round = localRound(List(9) { 4 }, memo = "Windy day")
        val card = launch(ScoreCardFragmentActivity::class.java, Intent(app, ScoreCardFragmentActivity::class.java).putExtra("localRecordSeq", round.localRecordSeq))
        shadowOf(Looper.getMainLooper()).idle()
        card.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        // Four seconds of looper time let delayed work from the save run before the memo is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The round's memo is still on its first hole after the save.
        assertEquals("Windy day", holes(round.localRecordSeq).first().memo)
    }

    @Test
    fun statisticsPageGetsTheRoundsFigures() {
        localRound(listOf(3, 4, 5, 4, 4, 6, 4, 4, 4))
        val stats = launch(StatisticsFragmentActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val web = stats.findViewById<android.webkit.WebView>(R.id.webview)
        // The statistics page asks the app for the rounds of its local records through its native proxy.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "nativeproxy://statistics?statisticsSize=10&callback=showStatistics")
        // The app answers by loading a javascript: URL that calls the callback named in the
        // request with a JSON object.
        val answer = shadowOf(web).lastLoadedUrl
        assertTrue(answer, answer.startsWith("javascript:showStatistics({"))
        // One round of 3+4+5+4+4+6+4+4+4 = 38 strokes gives an average score of 38.
        assertTrue(answer, answer.contains("\"avgScore\":38"))
    }

    @Test
    fun statisticsPageGetsTheFiguresOfARoundWithoutAParThree() {
        // A single hole of 5 strokes must still produce figures, with an average of 5.
        localRound(listOf(5))
        val stats = launch(StatisticsFragmentActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val web = stats.findViewById<android.webkit.WebView>(R.id.webview)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "nativeproxy://statistics?statisticsSize=10&callback=showStatistics")
        val answer = shadowOf(web).lastLoadedUrl
        assertTrue(answer, answer.startsWith("javascript:showStatistics({") && answer.contains("\"avgScore\":5"))
    }

    @Test
    fun settingsChangeTheDistanceUnit() {
        signIn()
        // Metres are set first, so picking the second row is a real change to yards.
        SettingValuesStore.UnitDistnace.setValue(app, UnitDistance.Meter)
        val settings = launch(SettingFragmentActivity::class.java)
        settings.findViewById<View>(R.id.btnDistanceType).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val rows = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's list has not been laid out in the test, so it is measured and laid out at
        // 1000 × 1000 px to create its rows.
        val exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        rows.measure(exactly, exactly); rows.layout(0, 0, 1000, 1000)
        // Row 1, the second row, is the yards choice. The settings screen's label must follow the
        // stored setting.
        rows.getChildAt(1).findViewById<View>(R.id.rLayout).performClick()
        assertEquals(UnitDistance.Yard, SettingValuesStore.UnitDistnace.getValue(app, UnitDistance::class.java))
        assertEquals("Yards", settings.findViewById<TextView>(R.id.tvDistanceType).text.toString())
    }

    /** A stand-in L20 in range, Bluetooth on and its permissions granted, paired beforehand in the phone's Bluetooth settings (pin 123456). */
    private fun pairedLaser(address: String): L20Peer {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        val laser = L20Peer(address).apply { advertise() }
        // The peer's device is listed as bonded, as if it had been paired in the phone's settings.
        shadowOf(adapter).setBondedDevices(setOf(laser.device))
        return laser
    }

    @Test
    fun gbConnectFindsTheLaserAndSetsItsUnit() {
        val laser = pairedLaser("00:11:22:33:44:55")

        val scan = launch(GBConnectScanActivity::class.java)
        scan.findViewById<View>(R.id.btnSearch).performClick()
        val list = scan.findViewById<RecyclerView>(R.id.scanListView)
        // Exactly one row is expected: the one laser.
        waitFor("the laser in the scan list") { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        // The row's setting icon starts the mode screen, with the laser's address as DEVICE_ADDR.
        list.getChildAt(0).findViewById<View>(R.id.ivSetting).performClick()
        val next = shadowOf(scan).nextStartedActivity
        assertEquals(GBConnectModeActivity::class.java.name, next.component!!.className)
        assertEquals("00:11:22:33:44:55", next.getStringExtra("DEVICE_ADDR"))

        // The host creates the laser service, binds it and hands it the start the screen asks for.
        val service = Robolectric.buildService(DorraVelLaserDeviceService::class.java).create()
        // Any bind to the laser service now returns this service's binder, so the mode screen
        // talks to the service built here.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DorraVelLaserDeviceService::class.java), service.get().onBind(Intent()))
        val mode = launch(GBConnectModeActivity::class.java, next)
        // The start that the mode screen asked for is taken from the started services and run as
        // start id 1.
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        val yard = mode.findViewById<View>(R.id.unitYardButton)
        // The yard button's selected background shows the unit that the laser reports, yards.
        waitFor("the laser's unit (yards) on screen") { yard.background != null && shadowOf(yard.background).createdFromResId == R.drawable.bg_select_right }
        mode.findViewById<View>(R.id.unitMeterButton).performClick()
        // Tapping metres must reach the laser as the unit UNITM.
        waitFor("the laser in metres") { laser.unit == "UNITM" }
    }

    @Test
    fun backLeavesTheGbConnectPage() {
        signIn()
        val host = launch(SettingFragmentActivity::class.java)
        // Adds the GB Connect fragment into the host's content view.
        GBConnectFragment.invoke(host, R.id.content)
        shadowOf(Looper.getMainLooper()).idle()
        // Back goes through the dispatcher, as a system back press does.
        host.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, host.supportFragmentManager.fragments.filterIsInstance<GBConnectFragment>().size)
    }

    @Test
    fun theLaserServiceConnectsAnAddressWrittenInLowerCase() {
        val laser = pairedLaser("C0:FF:EE:00:00:55")
        // The service takes an address in either case.
        val start = Intent(app, DorraVelLaserDeviceService::class.java).putExtra("DEVICE_NAME", laser.name).putExtra("DEVICE_ADDRESS", "c0:ff:ee:00:00:55")
        // The start intent is given both to creation and to onBind.
        val service = Robolectric.buildService(DorraVelLaserDeviceService::class.java, start).create()
        var found = ""
        (service.get().onBind(start) as DorraVelLaserDeviceService.DeviceBinder).addCallback(object : DorraVelLaserDeviceService.Callback {
            override fun onDiscoverService(deviceAddress: String, laserDevice: DorraVelLaserDeviceTypeA) { found = deviceAddress }
            override fun onDeviceResponseTimeout(deviceAddress: String) {}
        })
        // The callback then reports the address as it was given, in lower case, although the
        // bonded device uses upper case.
        service.startCommand(0, 1)
        waitFor("the laser's services") { found == "c0:ff:ee:00:00:55" }
    }

    @Test
    fun aLaserServiceStoppedWhileItsLinkComesUpDoesNotReconnectTheLaser() {
        val laser = pairedLaser("C0:FF:EE:00:00:56")
        val start = Intent(app, DorraVelLaserDeviceService::class.java).putExtra("DEVICE_NAME", laser.name).putExtra("DEVICE_ADDRESS", laser.device.address)
        // The service is created, started and destroyed at once, while its link is still coming
        // up.
        Robolectric.buildService(DorraVelLaserDeviceService::class.java, start).create().startCommand(0, 1).destroy()
        // The link comes up after all, then the laser goes out of range.
        val link = shadowOf(shadowOf(laser.device).bluetoothGatts.single())
        // The link still comes up after the service is gone.
        waitFor("the link") { link.isConnected }
        // The laser then drops out of range.
        link.notifyDisconnection(laser.device.address)
        // Two seconds of looper time let any delayed reconnect run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The device still has one GATT, so no second connection was opened after the drop.
        assertEquals(1, shadowOf(laser.device).bluetoothGatts.size)
    }

    @Test
    fun theTutorialShowsOnTheFirstStartOnly() {
        // The first start of the main screen starts the tutorial.
        val first = shadowOf(launch(MainActivity::class.java)).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, first.component!!.className)
        // Once the tutorial has run, a new main screen starts nothing.
        launch(TutorialActivity::class.java, first)
        assertEquals(null, shadowOf(launch(MainActivity::class.java)).nextStartedActivity)
    }

    @Test
    fun bottomBarLabelsOpenTheirScreens() {
        val main = launch(MainActivity::class.java)
        // Each label is tapped in turn, and the started intents are drained after every tap, so
        // each tap is judged on its own starts.
        val opened = listOf(R.id.tvBtnRound, R.id.tvBtnRoundRecord, R.id.tvBtnStats, R.id.tvBtnSetting).map { label ->
            touch(main.findViewById(label))
            // The most recent start comes first (the tutorial of the first start stands behind).
            generateSequence { shadowOf(main).nextStartedActivity }.toList().first().component!!.className
        }
        assertEquals(listOf(CourseFragmentActivity::class.java, RecordFragmentActivity::class.java, StatisticsFragmentActivity::class.java,
            SettingFragmentActivity::class.java).map { it.name }, opened)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun profileRowsTakeTheGenderAndOpenTheHandicap() {
        // Signed in, so the profile has a server user to update.
        signIn()
        // The host creates the picture library's provider, as its manifest entry asks.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        // The settings host opens straight on ProfileFragment through its fragment extra.
        val profile = launch(SettingFragmentActivity::class.java, Intent(app, SettingFragmentActivity::class.java).putExtra("fragment", ProfileFragment::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        // After a tap on the female button, the server's gender for the session must become 2.
        touch(profile.findViewById<RadioButton>(R.id.rb_female))
        val api = RequestClient.getClient(app)
        waitFor("the gender on the server") { api.getUserInfo(AuthManager.getGfsSessionId(app)).execute().body()!!.gender == 2 }
        // The handicap row's first child is tapped. A dialog with a view carrying the handicap
        // title must follow.
        touch((profile.findViewById<android.view.ViewGroup>(R.id.view_hcp)).getChildAt(0))
        val titled = ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, app.getString(R.string.profile_hcp), View.FIND_VIEWS_WITH_TEXT) }
        assertTrue("the handicap dialog", titled.isNotEmpty())
    }

    @Test
    fun deletingTheAccountSignsOutAndEndsIt() {
        signIn("leaving@example.com")
        val profile = launch(SettingFragmentActivity::class.java, Intent(app, SettingFragmentActivity::class.java).putExtra("fragment", ProfileFragment::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        profile.findViewById<View>(R.id.btnDeleteAccount).performClick()
        // lBtnRight confirms the deletion in the dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lBtnRight).performClick()
        waitFor("the sign-out") { !AuthManager.isLogin(app) }
        // Once the account is gone, authenticating the same address returns result 0.
        assertEquals(0, RequestClient.getClient(app).accountAuthentication(account("leaving@example.com")).execute().body()!!.result)
    }

    @Test
    fun nearbyListsTheClubsAroundTheFix() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A local GPS shadow with the provider turned on, set up after fine location is granted.
        val gps = shadowOf(app.getSystemService(LocationManager::class.java)).apply { setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
        val courses = launch(CourseFragmentActivity::class.java, Intent(app, CourseFragmentActivity::class.java).putExtra("isScoreInput", false))
        val list = courses.findViewById<ListView>(R.id.nearby_listview)
        waitFor("Maple Hill, 425 m from the first tee") {
            // The fix is resent on every check at the first tee's point. Unlike the round tests'
            // fixes, it carries no accuracy or elapsed time.
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.2410; longitude = 127.1727; time = System.currentTimeMillis() })
            list.childCount > 0 && list.getChildAt(0).findViewById<TextView>(R.id.tv_course_name_first).text.toString() == "Maple Hill Country Club"
        }
        // The distance is compared as the exact label text: metres, with no space.
        assertEquals("425m", list.getChildAt(0).findViewById<TextView>(R.id.tv_distance).text.toString())
    }

    @Test
    fun recordFilterOffersTheRecordsYears() {
        localRound(listOf(4, 4, 4, 4, 4, 4, 4, 4, 4))
        launch(MainActivity::class.java)
        val records = launch(RecordFragmentActivity::class.java)
        val list = records.findViewById<ListView>(R.id.listview_main)
        waitFor("the round in the list") { list.adapter != null && list.adapter.count > 0 }
        records.findViewById<View>(R.id.btn_header_filter).performClick()
        val filter = ShadowDialog.getLatestDialog()
        // The first year choice must read the current year in yyyy form.
        assertEquals(java.text.SimpleDateFormat("yyyy").format(java.util.Date()), filter.findViewById<RadioButton>(R.id.rYear01).text.toString())
        // With rounds from one year only, the second year choice is hidden.
        assertEquals(View.GONE, filter.findViewById<RadioButton>(R.id.rYear02).visibility)
    }
}
