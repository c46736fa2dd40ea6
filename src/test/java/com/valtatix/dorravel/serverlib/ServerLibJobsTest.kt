package com.valtatix.dorravel.serverlib

import android.app.Application
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import com.valtatix.dorravel.serverlib.GBDataRepository.AuthResult
import com.valtatix.dorravel.serverlib.GBDataRepository.DownloadResult
import com.valtatix.dorravel.serverlib.GBDataRepository.NearbyCoursesResult
import com.valtatix.dorravel.serverlib.GBDataRepository.SignUpResult
import com.valtatix.dorravel.serverlib.model.game.GameRoundInfo
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server library's jobs, called on GBDataRepository as the app calls them. */
@RunWith(RobolectricTestRunner::class)
class ServerLibJobsTest {
    private val backend = ServerLibBackend

    @Before
    fun setUp() = backend.start(ApplicationProvider.getApplicationContext<Application>())

    @After
    fun tearDown() = backend.removeRealmFiles()

    @Test
    fun signUpThenSignInAndManageTheAccount() = runBlocking {
        val email = "srvtest-account@example.com"
        val signUp = GBDataRepository.signUpEmail(email, "green-fee-7").getOrThrow()
        assertEquals(email, (signUp as SignUpResult.Success).userInfo.usrId)
        backend.signIn(email, "green-fee-7")

        assertEquals(true, GBDataRepository.setMarketingPermit(true).getOrThrow())
        assertEquals("Y", backend.lib.accounts.getValue(email).marketingPermit)
        assertEquals(1, GBDataRepository.resetPasswordMail(email).getOrThrow().result)
        assertEquals(email, backend.lib.sentMails.last().first)
        assertEquals(emptyList<Any>(), GBDataRepository.getPurchases().getOrThrow())

        assertEquals(true, GBDataRepository.deleteAccount().getOrThrow())
        assertEquals(AuthResult.AuthorizationFailed, GBDataRepository.signInEmail(email, "green-fee-7").getOrThrow())
    }

    @Test
    fun searchACourseAndDownloadItsMap() = runBlocking {
        GBDataRepository.signUpEmail("srvtest-map@example.com", "par-four")
        backend.signIn("srvtest-map@example.com", "par-four")

        val club = GBDataRepository.searchCoursesByKeyword("breeze").getOrThrow().single()
        assertEquals("Sea Breeze Golf Resort", club.telradexNameEng)
        val map = GBDataRepository.getNormevelInfo(club.telradexSeq, null, useForcedUpdate = false, isUserDownload = true).getOrThrow()
        assertEquals(listOf("Ocean", "Forest"), map.courseList.map { it.courseNameEng })
        assertEquals(listOf(club.telradexSeq), GBDataRepository.getNormevelInfoListFlow()!!.first().map { it.telradexSeq })

        val holes = map.courseList.sumOf { it.holeList.size }
        val states = GBDataRepository.downloadAndExtractNormevelMapFile(map.mapZipFilePath!!, holes).toList()
        assertEquals(DownloadResult.Success, states.last())
        map.courseList.forEach { course ->
            course.holeList.forEach { hole ->
                assertTrue(File(backend.mapDir, "${course.courseId}/${hole.holeId}_HOLE_G.jpg").isFile)
                assertTrue(File(backend.mapDir, "${course.courseId}/${hole.holeId}_HOLE_N.jpg").isFile)
            }
        }
    }

    @Test
    fun findNearbyClubsByDistance() = runBlocking {
        val nearYongin = Location("test").apply { latitude = 37.30; longitude = 127.10 }
        val result = GBDataRepository.getNearbyCourses(nearYongin).getOrThrow() as NearbyCoursesResult.Success
        assertEquals(listOf(1001L), result.data.map { it.telraDexSeq })
        assertEquals(9.6, result.data.single().distance!!, 0.5)
        assertEquals(NearbyCoursesResult.GpsUnavailable, GBDataRepository.getNearbyCourses(null).getOrThrow())
    }

    @Test
    fun createListSyncAndDeleteARoundRecord() = runBlocking {
        GBDataRepository.signUpEmail("srvtest-round@example.com", "birdie-3")
        backend.signIn("srvtest-round@example.com", "birdie-3")

        val round = GameRoundInfo(telradexSeq = 2001, outCourseSeq = 20011, inCourseSeq = 20012, teeName = "Blue", roundDate = 1_730_000_000_000)
        val record = GBDataRepository.createRoundRecord(round).getOrThrow()
        assertEquals(listOf(9, 9), record.roundCourseList.map { it.roundHoleList.size })
        assertEquals(listOf(record.roundSeq), GBDataRepository.getRecordList().getOrThrow().map { it.roundSeq })

        val played = record.copy(roundCourseList = record.roundCourseList.map { course ->
            course.copy(roundHoleList = course.roundHoleList.map { it.copy(score = it.par + 1) })
        })
        GBDataRepository.syncRecord(played, isScorecard = false).getOrThrow()
        val listed = GBDataRepository.getRecordList().getOrThrow().single()
        assertEquals(true, listed.isAllRoundCompleted)
        assertEquals(listOf(played.roundSeq), GBDataRepository.getRecentRecords(5)!!.map { it.roundSeq })

        assertEquals(true, GBDataRepository.deleteRecord(listed).getOrThrow())
        assertEquals(emptyList<Any>(), GBDataRepository.getRecordList().getOrThrow())
    }
}
