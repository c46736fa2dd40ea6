/*
 * Tests CacheRoom's DAO on the "test" database in Robolectric: it stores clubs, replaces a club
 * that has the same ccId, stores and reads a club's data bytes, and removes all clubs. tearDown
 * destroys the instance, so the next getInstance opens it anew.
 */
package com.valtatix.smartpin.db

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.calvoto.fyardage.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheRoomTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = CacheRoom.destroyInstance()

    @Test
    fun storesClubsAndClubDataAndReplacesOnSameId() = runBlocking {
        val dao = CacheRoom.getInstance(context, "test")!!.cacheDao()
        dao.insertOrUpdateClubs(arrayOf(Club(ccId = 7, clubName = "Lakeside"), Club(ccId = 9, clubName = "Hilltop")))
        // Same ccId 7, so this row replaces "Lakeside": renamed, useTwoGreen true, and "Hilltop"
        // untouched.
        dao.insertOrUpdateClubs(arrayOf(Club(ccId = 7, clubName = "Lakeside East", useTwoGreen = true)))
        // Sorted by ccId because the test does not rely on the order getAllClubs returns.
        val clubs = dao.getAllClubs().sortedBy { it.ccId }
        assertEquals(listOf("Lakeside East", "Hilltop"), clubs.map { it.clubName })
        assertEquals(true, clubs[0].useTwoGreen)

        // A club without stored data gives null.
        assertNull(dao.getClubData(7))
        dao.insertClubData(ClubData(7, byteArrayOf(1, 2, 3)))
        assertEquals(listOf<Byte>(1, 2, 3), dao.getClubData(7)!!.data.toList())

        dao.removeAllClubs()
        assertEquals(emptyList<Club>(), dao.getAllClubs())
        assertEquals("FYardage", context.getString(R.string.app_name))
    }
}
