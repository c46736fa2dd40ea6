/*
 * Runs GBDataRepository's jobs the way the app calls them, against the one backend that
 * ServerLibBackend shares across tests. setUp waits until the repository has started on this
 * test's application, and tearDown lets the login state settle before the test ends. Each test
 * calls suspend jobs inside runBlocking and unwraps their Result with getOrThrow. It then checks
 * both the returned values and what backend.lib recorded, such as accounts, sent mails and request
 * counts. Jobs tied to an account run only after signUp or signIn has waited for that user's cache
 * to open.
 */
package com.valtatix.dorravel.serverlib

import android.app.Application
import android.location.Location
import android.text.format.DateUtils
import androidx.test.core.app.ApplicationProvider
import com.facebook.AccessToken
import com.valtatix.dorravel.serverlib.GBDataRepository.AuthResult
import com.valtatix.dorravel.serverlib.GBDataRepository.DownloadResult
import com.valtatix.dorravel.serverlib.GBDataRepository.NearbyCoursesResult
import com.valtatix.dorravel.serverlib.model.game.GameRoundInfo
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country
import com.valtatix.dorravel.serverlib.support.datastore.syncDataInfo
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
import org.robolectric.Shadows.shadowOf

/** The server library's jobs, called on GBDataRepository as the app calls them. */
@RunWith(RobolectricTestRunner::class)
class ServerLibJobsTest {
    /**
     * An object, so every test shares one backend and one repository. Each test therefore uses its
     * own "srvtest" address, and the Realm files named after those addresses are deleted by the
     * shutdown hook.
     */
    private val backend = ServerLibBackend

    @Before
    fun setUp() = backend.start(ApplicationProvider.getApplicationContext<Application>())

    @After
    fun tearDown() = backend.removeRealmFiles()

    @Test
    fun signUpThenSignInAndManageTheAccount() = runBlocking {
        val email = "srvtest-account@example.com"
        assertEquals(email, backend.signUp(email, "green-fee-7").usrId)
        GBDataRepository.signOut()
        // Signing out reaches the repository through the main looper. Waiting for the cache to
        // close first makes signIn's wait for an open cache see the new session, not the old one.
        backend.awaitMain { GBDataRepository.cacheDao == null }
        backend.signIn(email, "green-fee-7")

        assertEquals(true, GBDataRepository.setMarketingPermit(true).getOrThrow())
        assertEquals(true, GBDataRepository.setPushPermit(true).getOrThrow())
        val account = backend.lib.accounts.getValue(email)
        // The backend stores the two permits differently: marketing as "Y" and push as 1.
        assertEquals("Y" to 1, account.marketingPermit to account.pushPermit)
        val photo = File.createTempFile("profile", ".jpg").apply { writeBytes(byteArrayOf(7, 7)) }
        val profile = GBDataRepository.uploadProfileImage(photo).getOrThrow()
        // fullResult is the thumbnail URL prefix followed by result, while the backend's account
        // keeps only the bare result.
        assertEquals("https://cdn.gfs.example/nickImg/thumbnail${profile.result}", profile.fullResult)
        assertEquals(profile.result, account.profile)
        assertEquals(1, GBDataRepository.resetPasswordMail(email).getOrThrow().result)
        // sentMails holds pairs whose first element is the recipient, so the last one must be the
        // reset mail to this address.
        assertEquals(email, backend.lib.sentMails.last().first)
        assertEquals(emptyList<Any>(), GBDataRepository.getPurchases().getOrThrow())

        assertEquals(true, GBDataRepository.deleteAccount().getOrThrow())
        // After deletion, the same credentials are refused with AuthorizationFailed rather than
        // failing the Result.
        assertEquals(AuthResult.AuthorizationFailed, GBDataRepository.signInEmail(email, "green-fee-7").getOrThrow())
    }

    @Test
    fun signInWithAFacebookAccount() = runBlocking {
        val email = "srvtest-social@example.com"
        // Only the token string, application id and user id are given; every other field of the
        // token is null.
        val token = AccessToken("fb-token-1", "fyardage-app", "fb-user-1", null, null, null, null, null, null, null)
        val first = GBDataRepository.signInFacebook(email, token).getOrThrow() as AuthResult.Success
        assertEquals(email, first.userInfo.usrId)
        backend.awaitMain { GBDataRepository.userId == email && GBDataRepository.cacheDao != null }
        // The backend records Facebook accounts with oauthProvider 2.
        assertEquals(2, backend.lib.accounts.getValue(email).oauthProvider)
        // A second Facebook sign-in with the same address and token succeeds against the account
        // the first one created.
        assertTrue(GBDataRepository.signInFacebook(email, token).getOrThrow() is AuthResult.Success)
    }

    @Test
    fun searchACourseAndDownloadItsMap() = runBlocking {
        backend.signUp("srvtest-map@example.com", "par-four")

        // The lowercase keyword "breeze" must match exactly one club, "Sea Breeze Golf Resort".
        val club = GBDataRepository.searchCoursesByKeyword("breeze").getOrThrow().single()
        assertEquals("Sea Breeze Golf Resort", club.telradexNameEng)
        // With no known modify date and no forced update, the map info is fetched from the server;
        // the next line checks that fetching it also adds the club to the list flow.
        val map = GBDataRepository.getNormevelInfo(club.telradexSeq, null, useForcedUpdate = false, isUserDownload = true).getOrThrow()
        assertEquals(listOf("Ocean", "Forest"), map.courseList.map { it.courseNameEng })
        assertEquals(listOf(club.telradexSeq), GBDataRepository.getNormevelInfoListFlow()!!.first().map { it.telradexSeq })

        // The total of holes over both courses is passed along with the zip path; for two
        // nine-hole courses it would be 18.
        val holes = map.courseList.sumOf { it.holeList.size }
        val states = GBDataRepository.downloadAndExtractNormevelMapFile(map.mapZipFilePath!!, holes).toList()
        // The flow emits several states; only the final one has to be Success.
        assertEquals(DownloadResult.Success, states.last())
        // Extraction must leave one image per hole at <mapDir>/<courseId>/<holeId>_HOLE.jpg.
        map.courseList.forEach { course ->
            course.holeList.forEach { hole ->
                assertTrue(File(backend.mapDir, "${course.courseId}/${hole.holeId}_HOLE.jpg").isFile)
            }
        }
    }

    @Test
    fun findNearbyClubsByDistance() = runBlocking {
        // No sign-in is needed; from this point only club 1001 is near enough, at a distance
        // within 0.5 of 9.6.
        val nearYongin = Location("test").apply { latitude = 37.30; longitude = 127.10 }
        val result = GBDataRepository.getNearbyCourses(nearYongin).getOrThrow() as NearbyCoursesResult.Success
        assertEquals(listOf(1001L), result.data.map { it.telraDexSeq })
        assertEquals(9.6, result.data.single().distance!!, 0.5)
        // A null location is answered with GpsUnavailable, not a failed Result.
        assertEquals(NearbyCoursesResult.GpsUnavailable, GBDataRepository.getNearbyCourses(null).getOrThrow())
    }

    @Test
    fun createListSyncAndDeleteARoundRecord() = runBlocking {
        backend.signUp("srvtest-round@example.com", "birdie-3")

        // roundDate is in epoch milliseconds; outCourseSeq and inCourseSeq select the two courses
        // of club 2001.
        val round = GameRoundInfo(telradexSeq = 2001, outCourseSeq = 20011, inCourseSeq = 20012, teeName = "Blue", roundDate = 1_730_000_000_000)
        val record = GBDataRepository.createRoundRecord(round).getOrThrow()
        // The created record holds two courses of nine holes each.
        assertEquals(listOf(9, 9), record.roundCourseList.map { it.roundHoleList.size })
        assertEquals(listOf(record.roundSeq), GBDataRepository.getRecordList().getOrThrow().map { it.roundSeq })

        // Every hole gets a score of par + 1, so after the sync the listed record reports the
        // whole round as completed.
        val played = record.copy(roundCourseList = record.roundCourseList.map { course ->
            course.copy(roundHoleList = course.roundHoleList.map { it.copy(score = it.par + 1) })
        })
        GBDataRepository.syncRecord(played, isScorecard = false).getOrThrow()
        val listed = GBDataRepository.getRecordList().getOrThrow().single()
        assertEquals(true, listed.isAllRoundCompleted)
        assertEquals(listOf(played.roundSeq), GBDataRepository.getRecentRecords(5)!!.map { it.roundSeq })

        // A delete the server refuses (another member's seq) is not reported as done
        assertEquals(false, GBDataRepository.deleteRecord(listed.roundSeq, listed.roundMemberSeq + 1).getOrThrow())
        // The refused delete must leave the record in the list.
        assertEquals(listOf(listed.roundSeq), GBDataRepository.getRecordList().getOrThrow().map { it.roundSeq })
        // This overload takes the seqs from the listed record itself, so the backend accepts it
        // and the list becomes empty.
        assertEquals(true, GBDataRepository.deleteRecord(listed).getOrThrow())
        assertEquals(emptyList<Any>(), GBDataRepository.getRecordList().getOrThrow())
    }

    @Test
    fun browseCountriesStatesAndClubsWithTheAppConfiguration() = runBlocking {
        backend.signUp("srvtest-browse@example.com", "links")
        assertEquals(listOf("KR", "US"), GBDataRepository.getCountries().getOrThrow().map { it.countryCode })
        assertEquals(listOf("Gyeonggi", "Jeju"), GBDataRepository.getStates("KR").getOrThrow().map { it.stateEng })
        assertEquals(listOf(1002L), GBDataRepository.getCoursesWithStates("KR", "Jeju").getOrThrow().map { it.telradexSeq })
        assertEquals(listOf(2001L), GBDataRepository.getCourses("US").getOrThrow().map { it.telradexSeq })
        // versionInfo is the value start waited for before this test ran.
        assertEquals(21L, GBDataRepository.adInfo!!.adSeq)
        assertEquals(120, GBDataRepository.versionInfo!!.currentVersion)
    }

    @Test
    fun countriesCachedMonthsAgoAreFetchedAgain() = runBlocking {
        backend.signUp("srvtest-countries@example.com", "links")
        // A JP row put straight into the cache, with its last sync set five weeks back, must be
        // replaced by a fresh fetch that lists only KR and US.
        GBDataRepository.cacheDao!!.insertCountries(Country(countrySeq = 99, countryCode = "JP"))
        val fiveWeeksAgo = System.currentTimeMillis() - DateUtils.WEEK_IN_MILLIS * 5
        ApplicationProvider.getApplicationContext<Application>().syncDataInfo.updateData { it.copy(countryDataLastSyncTime = fiveWeeksAgo) }
        assertEquals(listOf("KR", "US"), GBDataRepository.getCountries().getOrThrow().map { it.countryCode })
    }

    @Test
    fun partnersGolfBagAndContact() = runBlocking {
        backend.signUp("srvtest-partner@example.com", "chip")
        // The second sign-up leaves the host as the current user, so the clubs below belong to the
        // host's account.
        backend.signUp("srvtest-host@example.com", "putt")
        // Page 0 with size 10; only the partner account contains "partner".
        val found = GBDataRepository.searchPlayer("partner", 0, 10).getOrThrow().content!!
        assertEquals(listOf("srvtest-partner@example.com"), found.map { it.usrId })
        assertTrue(GBDataRepository.createTemporaryPlayer().getOrThrow().nickName.startsWith("Guest"))

        val driver = GBDataRepository.addClub(ClubInfo(clubType = 1, clubId = 1, clubName = "Driver", distance = 230.0)).getOrThrow()
        // modify's Result is not unwrapped; the backend's stored distance is what proves 230.0
        // became 240.0.
        GBDataRepository.modifyClub(ClubInfo(clubSeq = driver.clubSeq, clubType = 1, clubId = 1, clubName = "Driver", distance = 240.0))
        // The backend keeps clubs as maps, so the distance is read back as text and parsed.
        assertEquals(240.0, backend.lib.accounts.getValue("srvtest-host@example.com").clubs.single()["distance"].toString().toDouble(), 0.0)
        assertEquals(true, GBDataRepository.deleteClub(driver.clubSeq).getOrThrow().result)

        assertEquals(true, GBDataRepository.registrationContactUs("Scorecard", "The 7th hole shows par 5").getOrThrow())
        // An empty subject and body are answered false rather than with a failed Result.
        assertEquals(false, GBDataRepository.registrationContactUs("", "").getOrThrow())
    }

    @Test
    fun holePhotosAndAPhotoScoreRequest() = runBlocking {
        backend.signUp("srvtest-photo@example.com", "sand-wedge")
        val record = GBDataRepository.createRoundRecord(GameRoundInfo(telradexSeq = 1001, outCourseSeq = 10011, inCourseSeq = 10012)).getOrThrow()
        val photo = File.createTempFile("hole", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val uploaded = GBDataRepository.uploadHolePhoto(1, record.roundMemberSeq, photo).getOrThrow()
        // Reads the first hole of the first course from a fresh record list on each call, so it
        // sees uploads and deletes.
        suspend fun firstHole() = GBDataRepository.getRecordList().getOrThrow().single().roundCourseList[0].roundHoleList[0]
        assertEquals(listOf(uploaded.holePhotoSeq), firstHole().scorePhotoList.map { it.holePhotoSeq })
        assertEquals(true, GBDataRepository.deleteHolePhoto(uploaded.holePhotoSeq).getOrThrow())
        assertEquals(emptyList<Any>(), firstHole().scorePhotoList)

        val image = GBDataRepository.uploadPhotoScoreImage(photo).getOrThrow()
        // The photo-score request carries the uploaded image's URL and comes back with one score
        // for each of 18 holes.
        val scoreCard = GBDataRepository.requestPhotoScore(PhotoScore(telradexSeq = 2001, scorecardImageUrl1 = image.imageUrl)).getOrThrow()
        assertEquals(18, scoreCard.scorePerHoleList.size)
        // Both seqs are widened with toLong before comparison, since the record's requestSeq may
        // be null.
        assertTrue(GBDataRepository.getRecordList().getOrThrow().any { it.requestSeq?.toLong() == scoreCard.requestSeq.toLong() })
    }

    @Test
    fun watchFirmwareAndCourseData() = runBlocking {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // The app's version name and the client id are set before any watch job runs.
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).versionName = "3.1.0 (310)"
        GBDataRepository.clientId = "srvtest-watch-uuid"

        // A watch on firmware 1.2.0 is offered 1.3.0 as the latest.
        assertEquals("1.3.0", GBDataRepository.getLatestGbWatchFirmwareInfo("GBW-0001", "1.2.0").getOrThrow().firmwareVersion)
        val firmware = GBDataRepository.downloadLatestFirmwareData("GBW-0001", "1.2.0").toList().last()
        // The last download state carries the whole firmware file, whose text starts with its
        // version.
        assertTrue(String((firmware as FileDownloadState.Success).data).startsWith("GBWATCH firmware 1.3.0"))

        val course = GBDataRepository.getGbWatchCourseDataInfoList("GBW-0001", "1.3.0", listOf(51001)).getOrThrow().single()
        assertEquals(1717200000000L, course.revisionDateVal)
        val file = GBDataRepository.getRemoteFileData(course.gbcUrl).toList().last() as FileDownloadState.Success
        // The course file fetched from gbcUrl has 18 lines.
        assertEquals(18, String(file.data).lines().size)
    }
}
