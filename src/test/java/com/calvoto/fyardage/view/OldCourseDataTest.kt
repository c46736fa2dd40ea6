/*
 * Drives the older app's course and statistics screens under Robolectric against the BackendServer
 * that the base class starts. Each test first builds a state: the splash's first start filling the
 * course tables, a sign-in, a downloaded map, or rounds posted to the server. It then opens a
 * screen, polls the main looper with waitFor until the views fill, and checks what they show, or
 * what the tables and server hold after a click. The tests call signIn before postRounds,
 * roundsOnThePhone and myCourses touch the server.
 */
package com.calvoto.fyardage.view

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.calvoto.fyardage.R
import com.calvoto.fyardage.api.RequestClient
import com.calvoto.fyardage.model.NormevelInfo
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper
import com.calvoto.fyardage.ormlite.RecordOrmHelper
import com.calvoto.fyardage.ormlite.tables.Record
import com.calvoto.fyardage.ormlite.tables.TelraDex
import com.calvoto.fyardage.view.course.CourseFragmentActivity
import com.calvoto.fyardage.view.course.fragment.RoundSettingFragment
import com.calvoto.fyardage.view.main.MainActivity
import com.calvoto.fyardage.view.record.RecordDetailFragmentActivity
import com.calvoto.fyardage.view.record.RecordFragmentActivity
import com.calvoto.fyardage.view.splash.SplashActivity
import com.calvoto.fyardage.yardageutil.MapDownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/** The older version's course tables (the asset the start copies out), the country lists, club status and statistics. */
class OldCourseDataTest : OldJobsTest() {
    /** The app's first start: the splash runs its launch items (the course tables copied out of the assets), then shows its notice. */
    private fun firstStart() {
        // A phone's storage has room (Robolectric's reports none free).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 8_000_000, 8_000_000)
        // The splash goes into started, so the base class closes it after the test. The wait below
        // is what gives its launch items main looper time to run.
        launch(SplashActivity::class.java)
        // getLatestDialog is null until the splash shows a dialog, hence the safe call. firstStart
        // returns only once a dialog is showing.
        waitFor("the notice") { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun countriesListTheirClubs() {
        // The country and club lists below are read from the tables that the first start copies
        // out.
        firstStart()
        signIn()
        // isScoreInput is false here. myCourses passes true in the long-press test, whose list
        // then has a header row.
        val courses = launch(CourseFragmentActivity::class.java, Intent(app, CourseFragmentActivity::class.java).putExtra("isScoreInput", false))
        val countries = courses.findViewById<ListView>(R.id.listview_countries)
        // The adapter's items are compared in list order, so Korea is at position 0, which the
        // click below opens.
        assertEquals(listOf("Korea", "United States"), (0 until countries.adapter.count).map { countries.adapter.getItem(it) })
        // The click passes a null view, so it depends only on position 0. idle() then runs what
        // the click posted.
        countries.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val clubs = courses.findViewById<ListView>(R.id.listview_gc)
        // childCount counts rows laid out, so this waits until at least one club row has been
        // drawn, not merely loaded.
        waitFor("Korea's clubs") { clubs.childCount > 0 }
        // Only the rows on screen are read, so both clubs must be laid out for the comparison to
        // pass.
        assertEquals(listOf("Maple Hill Country Club", "Sea Breeze Golf Resort"),
            (0 until clubs.childCount).map { clubs.getChildAt(it).findViewById<TextView>(R.id.tv_course_name).text.toString() })
    }

    @Test
    fun selectCourseTakesTheClubsStatus() {
        firstStart()
        signIn()
        // The club's map changed on the server since the tables were made.
        val tables = GcInfoOrmHelper.getHelper(app)
        // Writes 1 into club 1001's normevelModifyDate. The check at the end then tells the
        // server's value apart from this one. The finally closes the helper even if the query or
        // update throws.
        try { tables.daoTelraDex.queryForId(1001).apply { normevelModifyDate = 1 }.update() } finally { tables.close() }
        // Fine location is granted and the GPS provider enabled so that the nearby list can take
        // the simulated fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = shadowOf(app.getSystemService(LocationManager::class.java)).apply { setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
        val courses = launch(CourseFragmentActivity::class.java, Intent(app, CourseFragmentActivity::class.java).putExtra("isScoreInput", false))
        val list = courses.findViewById<ListView>(R.id.nearby_listview)
        waitFor("Maple Hill nearby") {
            // A new fix stamped with the current time is sent on every poll, since the screen may
            // begin listening only after some looper turns.
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.2410; longitude = 127.1727; time = System.currentTimeMillis() })
            list.childCount > 0
        }
        // The first nearby row's download-map button is the click that leads to round setup.
        list.getChildAt(0).findViewById<View>(R.id.btnDownloadMap).performClick()
        waitFor("round setup") { courses.supportFragmentManager.findFragmentById(R.id.content_course) is RoundSettingFragment }
        val club = GcInfoOrmHelper.getHelper(app).let { try { it.daoTelraDex.queryForId(1001) } finally { it.close() } }
        // Once round setup is showing, row 1001 holds the server's value in place of the 1 written
        // above.
        assertEquals(1717200000000L, club.normevelModifyDate)
    }

    /** Maple Hill's map downloaded, then Courses opened (in score input or not) on its My courses page. */
    private fun myCourses(isScoreInput: Boolean): Pair<CourseFragmentActivity, ListView> {
        firstStart()
        signIn()
        // Asks the bound download service to fetch club 1001's map.
        downloads.addDownloadTelradex(1001)
        // The wait passes when getMapInfo returns a non-null result that is not a
        // MapDownloadManager.DownloadItem. A TelraDex with only telradexSeq set is enough for the
        // lookup.
        waitFor("the map's download") { downloads.getMapInfo(TelraDex().apply { telradexSeq = 1001 }).let { it != null && it !is MapDownloadManager.DownloadItem } }
        val courses = launch(CourseFragmentActivity::class.java, Intent(app, CourseFragmentActivity::class.java).putExtra("isScoreInput", isScoreInput))
        // Page 2 of the course pager is the My courses page.
        courses.findViewById<ViewPager>(R.id.pager_select_course).currentItem = 2
        val list = courses.findViewById<ListView>(R.id.my_course_listview)
        // Both the adapter count and the drawn children must exceed the header rows. A club row
        // then exists and is laid out before the callers click it.
        waitFor("Maple Hill in My courses") { list.adapter.count > list.headerViewsCount && list.childCount > list.headerViewsCount }
        return courses to list
    }

    @Test
    fun myCoursesFirstClubOpensRoundSetup() {
        val (courses, list) = myCourses(isScoreInput = false)
        // With isScoreInput false, position 0 is clicked as the club itself. In the score-input
        // list, position 0 is the header.
        list.performItemClick(list.getChildAt(0), 0, 0)
        waitFor("round setup") { courses.supportFragmentManager.findFragmentById(R.id.content_course) is RoundSettingFragment }
    }

    @Test
    fun roundSetupOpensWithNoCourseChosenOnARowOfEachList() {
        val (courses, list) = myCourses(isScoreInput = false)
        list.performItemClick(list.getChildAt(0), 0, 0)
        // This is a lambda, so each call looks the spinners up again. mapNotNull drops any spinner
        // not yet in the view tree.
        val lists = { listOf(R.id.spinner_out_course, R.id.spinner_in_course).mapNotNull { courses.findViewById<Spinner>(it) } }
        // Each spinner needs more than one item, that is, at least one course besides its last
        // row.
        waitFor("the club's courses") { lists().size == 2 && lists().all { it.adapter.count > 1 } }
        // Each list stands on its "not selected" row, its last.
        assertEquals(lists().map { it.adapter.count - 1 }, lists().map { it.selectedItemPosition })
    }

    @Test
    fun myCoursesInScoreInputDeleteAClubOnLongPressButNotTheHeader() {
        val (_, list) = myCourses(isScoreInput = true)
        // the header row (enter a course by hand) is no club to delete
        assertFalse(list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(0), 0, 0))
        // Position 1 is Maple Hill. true means the press was handled and a confirm dialog opened.
        assertTrue(list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(1), 1, 0))
        // lBtnRight in the latest dialog confirms the delete. The idle below lets it run.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lBtnRight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The map is gone from the download service, and the list is left with only its header
        // rows.
        assertNull(downloads.getMapInfo(TelraDex().apply { telradexSeq = 1001 }))
        assertEquals(list.headerViewsCount, list.adapter.count)
    }

    /** A round of Maple Hill's two nines saved to the server [daysAgo], with [strokes] on each hole (0: not entered) and two putts on each scored hole. */
    private fun postRound(daysAgo: Int, strokes: (par: Int) -> Int, holes: Int = 18): Long {
        // Index 0 gives EAST as course 10011 and index 1 gives WEST as course 10012. Each has nine
        // holes numbered from 1.
        val courses = listOf(EAST, WEST).mapIndexed { index, pars ->
            NormevelInfo.CourseInfo().apply {
                golfcourseSeq = 10011 + index; holeCnt = 9
                holeList = pars.mapIndexed { n, par -> NormevelInfo.HoleInfo().apply { holeNumber = n + 1; this.par = par } }
            }
        }
        val record = Record.createRecordWithMapInfo(NormevelInfo().apply { telradexSeq = 1001; telradexNameEng = "Maple Hill Country Club" }, *courses.toTypedArray())
        // Moves roundDate back whole days of 86,400,000 ms. daysAgo 2 places the round two days
        // before now, ahead of the 1 and 0 of the rounds posted after it.
        record.roundDate = System.currentTimeMillis() - daysAgo * 86_400_000L
        // Only the first holes get strokes(par) and two putts. With holes = 9, the West nine stays
        // at 0; at par, the East nine then adds to 36 strokes and 18 putts.
        record.roundCourseList.flatMap { it.roundHoleList }.take(holes).forEach { it.stroke = strokes(it.par); it.putting = 2 }
        // Returns the roundMemberSeq from the save response. The !! fails the test if the response
        // has no body.
        return RequestClient.getClient(app).saveRecord(record).execute().body()!!.roundMemberSeq
    }

    /** Two finished rounds (72 with every green in regulation, then 90, a bogey on each hole) and a round left after nine holes. */
    private fun postRounds(): Long {
        // Par on every hole, so 36 + 36 = 72 strokes and 36 putts.
        val best = postRound(2, { it })
        // One over par on all 18 holes, so 72 + 18 = 90.
        postRound(1, { it + 1 })
        // Only the East nine is scored, so the round is left unfinished.
        postRound(0, { it }, holes = 9)
        return best
    }

    /** The home screen brings the account's rounds down to the phone. */
    private fun roundsOnThePhone(roundMemberSeq: Long) {
        // Starting the home screen is what pulls the account's rounds into the local records
        // table.
        launch(MainActivity::class.java)
        waitFor("the rounds on the phone") {
            // A helper is opened and closed on every poll so that each check reads the table
            // again.
            val helper = RecordOrmHelper.getHelper(app)
            try { helper.records.any { it.roundMemberSeq == roundMemberSeq } } finally { helper.close() }
        }
    }

    @Test
    fun homeShowsTheBestScoreThatOpensItsRound() {
        signIn()
        val best = postRounds()
        val main = launch(MainActivity::class.java)
        // Best 72, average (72 + 90) / 2 = 81.0 and putts 36.0, because each finished round has 18
        // holes of two putts. The 36-stroke half round would be a lower best, so it is not counted
        // here.
        waitFor("the summary") { main.findViewById<TextView>(R.id.tvBestScore).text.toString() == "72" }
        assertEquals("81.0", main.findViewById<TextView>(R.id.tvAvgScore).text.toString())
        assertEquals("36.0", main.findViewById<TextView>(R.id.tvAvgPuttingCount).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.lChartInfo).visibility)
        // The best one's detail opens from the score, once the rounds are on the phone.
        roundsOnThePhone(best)
        main.findViewById<View>(R.id.btnBestScore).performClick()
        // Started intents are drained in order until the detail's intent turns up. first() throws
        // if the sequence ends without it, failing the test.
        val detail = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == RecordDetailFragmentActivity::class.java.name }
        // The detail is keyed by the server roundMemberSeq that postRounds returned for the 72.
        assertEquals(best, detail.getLongExtra("roundMemberSeq", -1))
    }

    @Test
    fun recordsTabShowsTheFinishedRoundsFigures() {
        signIn()
        // The rounds must be in the local table before the Records tab can count them.
        roundsOnThePhone(postRounds())
        val records = launch(RecordFragmentActivity::class.java)
        waitFor("the figures") { records.findViewById<TextView>(R.id.tv_header_best).text.toString() == "72" }
        // GIR is 50.0% because par with two putts reaches each green in par − 2 strokes, and bogey
        // with two putts never does. That makes 18 of 36 holes.
        assertEquals(listOf("2", "81.0", "36.0", "50.0%"), listOf(R.id.tv_header_rounds, R.id.tv_header_avg_score, R.id.tv_header_avg_putts, R.id.tv_header_gir)
            .map { records.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun summaryAveragesTheLastGamesAndKeepsTheBestOfAll() {
        signIn()
        postRounds()
        // The client is made with "-1", and the summary is asked for with true and 1.
        val summary = RequestClient.getClient(app, "-1").getStatisticsSummaryGames(true, 1).execute().body()!!
        // Best 72 comes from all rounds. Average 90, 100 bogey, 0 par and 0 GIR match the bogey
        // round alone, the latest finished one.
        assertEquals(listOf(72f, 90f, 0f, 100f, 0f), listOf(summary.bestScore.toFloat(), summary.avgScore, summary.avgPar, summary.avgBogey, summary.avgGIR))
    }

    @Test
    fun statisticsKeepToTheYearAndTheAppAsked() {
        signIn()
        postRounds()
        // Year "2001" holds none of the rounds, which were all posted within the last days.
        assertEquals(0, RequestClient.getClient(app, "-1").getStatistics("2001", true).execute().body()!!.completeRoundCount)
        // The rounds were played in this app (service 0), none in the one named 3.
        assertEquals(0, RequestClient.getClient(app, "3").getStatistics("", true).execute().body()!!.completeRoundCount)
        // Service "0" counts the two finished rounds, so the nine-hole round is not included.
        assertEquals(2, RequestClient.getClient(app, "0").getStatistics("", true).execute().body()!!.completeRoundCount)
    }

    private companion object {
        /** The pars of the catalogue's Maple Hill, East and West. */
        val EAST = listOf(4, 4, 3, 5, 4, 4, 3, 5, 4)
        /**
         * WEST's pars also add to 36, so the two nines together are par 72.
         */
        val WEST = listOf(4, 5, 3, 4, 4, 3, 4, 5, 4)
    }
}
