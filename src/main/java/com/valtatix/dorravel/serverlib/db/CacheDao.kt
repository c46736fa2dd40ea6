/*
 * Declares the Room queries over three cached tables: round records, normevel info and countries.
 * Records are soft-deleted through isDelete, so list reads skip flagged rows until
 * deleteUnusedRecords purges them. Flow queries re-emit when their table changes; suspend queries
 * return one snapshot.
 */
package com.valtatix.dorravel.serverlib.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfoForRoom
import kotlinx.coroutines.flow.Flow

@Dao
interface CacheDao {

    /**
     * A record whose primary key already exists is replaced whole, so this serves as both insert
     * and update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecords(vararg records: RecordForRoom)

    @Query("SELECT * FROM recordforroom WHERE isDelete == 0 ORDER BY roundDate DESC")
    suspend fun getRecordList(): List<RecordForRoom>

    /**
     * Ignores isDelete, so soft-deleted rows not yet synced are returned too.
     */
    @Query("SELECT * FROM recordforroom WHERE isSynced == 0")
    suspend fun getNoSyncedRecordList(): List<RecordForRoom>

    /**
     * Same filter and order as getRecordList, capped at count rows.
     */
    @Query("SELECT * FROM recordforroom WHERE isDelete == 0 ORDER BY roundDate DESC LIMIT :count")
    suspend fun getRecentRecords(count: Int): List<RecordForRoom>

    @Query("SELECT * FROM recordforroom WHERE roundSeq == :roundSeq")
    suspend fun getRecord(roundSeq: Long): RecordForRoom?

    @Query("DELETE FROM recordforroom WHERE isDelete == 1")
    suspend fun deleteUnusedRecords()

    @Query("DELETE FROM recordforroom WHERE roundSeq == :roundSeq")
    suspend fun deleteRecord(roundSeq: Long)

    /**
     * Removes rows sharing requestSeq with the roundSeq 0 row but keeps that row: if it has
     * requestSeq 7, rows 12 and 15 at requestSeq 7 go. With no roundSeq 0 row the subquery is NULL
     * and nothing is deleted.
     */
    @Query("DELETE FROM recordforroom WHERE roundSeq != 0 AND requestSeq == (SELECT requestSeq FROM recordforroom WHERE roundSeq == 0)")
    suspend fun deletePhotoScoreTempRecords()

    @Query("SELECT * FROM recordforroom WHERE roundSeq == :roundSeq")
    fun getRecordFlow(roundSeq: Long): Flow<RecordForRoom>

    @Query("SELECT * FROM recordforroom WHERE isDelete == 0 ORDER BY roundDate DESC")
    fun getRecordListFlow(): Flow<List<RecordForRoom>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNormevelInfo(normevelInfo: NormevelInfoForRoom)

    /**
     * Returns null when no row has this telradexSeq.
     */
    @Query("SELECT * FROM normevelinfoforroom WHERE telradexSeq == :telraDexSeq")
    suspend fun loadNormevelInfo(telraDexSeq: Long): NormevelInfoForRoom?

    @Query("SELECT * FROM normevelinfoforroom WHERE isUserDownloaded == 1")
    suspend fun getNormevelInfoList(): List<NormevelInfoForRoom>

    @Query("SELECT * FROM normevelinfoforroom WHERE isUserDownloaded == 1")
    fun getNormevelInfoListFlow(): Flow<List<NormevelInfoForRoom>>

    @Query("DELETE FROM normevelinfoforroom WHERE telradexSeq == :telraDexSeq")
    suspend fun deleteNormevelInfo(telraDexSeq: Long)

    // ---------- Country ----------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCountries(vararg countries: Country)

    @Query("SELECT * FROM country")
    suspend fun getCountries(): List<Country>
}
