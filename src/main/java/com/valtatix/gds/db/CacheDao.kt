/*
 * Declares the Room queries that store and clear cached per-ccID rows in three tables (ccfileinfo,
 * holemapinfo and undulationmapinfo), either for one ccID or for a whole table.
 */
package com.valtatix.gds.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valtatix.gds.db.model.CCFileInfo
import com.valtatix.gds.db.model.CCFileInfoWithMapLists
import com.valtatix.gds.db.model.RalneDexInfo
import com.valtatix.gds.db.model.UndulationMapInfo

@Dao
interface CacheDao {
    /**
     * Room fills the relation lists with extra queries, so the transaction keeps them consistent
     * with the parent row.
     */
    @Transaction
    @Query("SELECT * FROM ccfileinfo WHERE ccID == :ccId")
    suspend fun getCCFileInfoWithMapLists(ccId: Long): CCFileInfoWithMapLists
    /**
     * REPLACE deletes any row with a clashing key before inserting, so caching the same file again
     * overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCCFileInfo(ccFileInfo: CCFileInfo)
    @Transaction
    @Query("DELETE FROM ccfileinfo WHERE ccID == :ccId")
    suspend fun deleteCCFileInfo(ccId: Long)
    @Transaction
    @Query("DELETE FROM ccfileinfo")
    suspend fun deleteAllCCFileInfoWithMapLists()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRalneDexInfo(ralneDexInfo: RalneDexInfo)
    /**
     * Clears the map rows for one ccID without touching ccfileinfo.
     */
    @Query("DELETE FROM holemapinfo WHERE ccID == :ccId")
    suspend fun deleteCCRalneDexInfo(ccId: Long)
    @Query("DELETE FROM holemapinfo")
    suspend fun deleteAllRalneDexInfo()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUndulationMapInfo(undulationMapInfo: UndulationMapInfo)
    @Query("DELETE FROM undulationmapinfo WHERE ccID == :ccId")
    suspend fun deleteCCUndulationMapInfo(ccId: Long)
    @Query("DELETE FROM undulationmapinfo")
    suspend fun deleteUndulationMapInfo()
}
