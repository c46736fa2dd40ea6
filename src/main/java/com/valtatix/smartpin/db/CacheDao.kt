package com.valtatix.smartpin.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Provides cache data access operations using Room.
 *
 * Defines database queries for managing clubs and club-specific data in the SmartPin cache.
 */
@Dao
interface CacheDao {
    /** Retrieves all clubs from the database */
    @Query("SELECT * FROM club")
    suspend fun getAllClubs(): List<Club>

    /**
     * Returns null when no row exists for ccId.
     */
    @Query("SELECT * FROM clubdata WHERE ccId == :ccId")
    suspend fun getClubData(ccId: Int): ClubData?

    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertClubData(clubData: ClubData)

    /**
     * Inserts or updates club records in the cache database. If a club already exists with the same
     * ID, it will be replaced.
     *
     * @param clubs Array of club objects to insert or update
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertOrUpdateClubs(clubs: Array<Club>)

    /**
     * Clears clubs only. Their club data rows stay until removeAllClubDatas.
     */
    @Query("DELETE FROM club") suspend fun removeAllClubs()

    @Query("DELETE FROM clubdata") suspend fun removeAllClubDatas()
}
