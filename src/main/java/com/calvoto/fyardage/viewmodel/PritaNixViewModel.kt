package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.DeleteHolePhotoJob
import app.coroutines.RoundShotDataUpdater
import app.coroutines.SyncRecordProducer
import app.coroutines.roundRecordProducer
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.RoundScoreData
import com.calvoto.fyardage.support.datastore.editRoundScoreData
import com.calvoto.fyardage.support.datastore.editRoundShotData
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.support.stats.SingleRecordStats
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.cache.RoundPhotoInfo
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * A saved round (round detail): its record with the course's holes and maps, the score card and
 * shots as the player edits them (kept in the edit stores), the diary, and the record's sync and
 * deletion.
 */
@SuppressLint("StaticFieldLeak")
class PritaNixViewModel(val context: Context) : ViewModel() {
    enum class LoadRecordStatus { SUCCESS, INSUFFICIENT_DISK_SPACE, DOWNLOAD_ERROR }

    val record = mutableStateOf<Record?>(null)
    val roundInfo = mutableStateOf<RoundInfo?>(null)
    val recordStats = mutableStateOf<SingleRecordStats?>(null)
    val roundHoleInfos = mutableStateOf<List<GameViewModel.RoundHoleInfo>>(emptyList())
    val scoreCacheList = mutableStateListOf<RoundScoreInfo>()
    val shotCacheList = mutableStateListOf<RoundShotInfo>()
    val diaryMemo = mutableStateOf<String?>(null)
    val photoCacheList = mutableStateListOf<RoundPhotoInfo>()

    var normevelJob: Job? = null
    val normevelInfoResult = MutableSharedFlow<NormevelInfo>(replay = 1)

    /** The hole maps of saved rounds are kept in the cache folder. */
    val downloadNormevelCacheMapPath = File(context.cacheDir, "RoundMap")

    /** The shots as they were before the player started moving them, to go back to. */
    private var shotBackup: List<RoundShotInfo>? = null

    init {
        viewModelScope.launch {
            context.editRoundScoreData.data.collect {
                scoreCacheList.clear()
                scoreCacheList.addAll(it.scoreList)
            }
        }
        viewModelScope.launch {
            context.editRoundShotData.data.collect {
                shotCacheList.clear()
                shotCacheList.addAll(it.shotList.sortedWith(PritaNixEmitShotComparator()))
            }
        }
    }

    /**
     * Loads the record (from the cache, following its changes) and its course: the flow gives the
     * result once the holes are ready, or why they are not.
     */
    fun loadRecord(roundSeq: Long?): Flow<LoadRecordStatus> = callbackFlow {
        if (roundSeq != null) RoundRecordLoader(roundSeq, this@PritaNixViewModel, this).load(this)
        awaitClose { normevelJob?.cancel() }
    }

    /** Builds the record's holes on the club's course data, with their map images; true when all are made. */
    fun initCourses(
        ccid: String,
        imageDir: File?,
        holeInfoCourseList: List<Pair<NormevelInfo.HoleInfo, NormevelInfo.CourseInfo>>,
        record: Record,
    ): Flow<Boolean> = callbackFlow {
        CourseInitializer(imageDir, ccid, record, this, holeInfoCourseList)
        awaitClose()
    }

    /** A new last shot on a hole, at the center of its green (where the player then moves it). */
    fun addShot(holeIndex: Int): ShotException? {
        val hole = roundHoleInfos.value.getOrNull(holeIndex) ?: return ShotException.OutOfHoleBoundary
        val holeShots = shotCacheList.filter { it.roundHoleIdx == holeIndex }.sortedWith(PritaNixAddShotComparator())
        if (holeShots.size >= MAX_HOLE_SHOTS) return ShotException.TooManyShots
        val at = hole.holeInfo.greenLocationList.getOrNull(hole.currentGreenIndex.value)?.center?.let { AppLocation(it) }
            ?: return ShotException.OutOfHoleBoundary
        return insertShot(holeIndex, holeShots.size, at, checkDistance = false)
    }

    /** A shot put on a hole's map before its shot of [shotIndex]; the later shots move one number up. */
    fun insertShot(holeIndex: Int, shotIndex: Int, location: AppLocation): ShotException? =
        insertShot(holeIndex, shotIndex, location, checkDistance = true)

    private fun insertShot(holeIndex: Int, shotIndex: Int, location: AppLocation, checkDistance: Boolean): ShotException? {
        val hole = roundHoleInfos.value.getOrNull(holeIndex) ?: return ShotException.OutOfHoleBoundary
        if (!hole.containsInPerimeter(location.latLng)) return ShotException.OutOfHoleBoundary
        val holeShots = shotCacheList.filter { it.roundHoleIdx == holeIndex }.sortedWith(PritaNixInsertShotComparator())
        if (holeShots.size >= MAX_HOLE_SHOTS) return ShotException.TooManyShots
        val index = shotIndex.coerceIn(0, holeShots.size)
        if (checkDistance && listOfNotNull(holeShots.getOrNull(index - 1), holeShots.getOrNull(index)).any {
                location.distanceTo(AppLocation(it.latitude, it.longitude)) < DUPLICATE_SHOT_METERS
            }
        ) return ShotException.DuplicateShotManual
        val shot = RoundShotInfo(
            courseSeq = hole.courseInfo.golfcourseSeq,
            roundHoleIdx = holeIndex,
            courseHoleNo = hole.holeInfo.holeNumber,
            holeShotOrderNo = index + 1,
            latitude = location.latitude,
            longitude = location.longitude,
            altitude = location.getAltitude(hole.ccId)?.toDouble() ?: 0.0,
            registTime = System.currentTimeMillis(),
        )
        val shots = shotCacheList.map {
            if (it.roundHoleIdx == holeIndex && it.holeShotOrderNo > index) it.copy(holeShotOrderNo = it.holeShotOrderNo + 1) else it
        } + shot
        saveShots(shots)
        return null
    }

    /** Keeps the shots as they are, before the player moves them. */
    fun backupShots() {
        shotBackup = shotCacheList.toList()
    }

    /** Puts the shots back as they were kept. */
    fun restoreShots() {
        shotBackup?.let { saveShots(it) }
    }

    private fun saveShots(shots: List<RoundShotInfo>) {
        shotCacheList.clear()
        shotCacheList.addAll(shots.sortedWith(PritaNixEmitShotComparator()))
        viewModelScope.launch { RoundShotDataUpdater(this@PritaNixViewModel, shots).update() }
    }

    /** Keeps the score card as the player has edited it. */
    fun saveScore() {
        val scores = scoreCacheList.toList()
        viewModelScope.launch { context.editRoundScoreData.updateData { RoundScoreData(scores) } }
    }

    /** The edited scores, shots and diary go into the record, which the background sync sends. */
    fun syncRecord(): Flow<Boolean> = callbackFlow {
        with(SyncRecordProducer(this@PritaNixViewModel)) { syncRecord() }
    }

    /** Deletes the record on the server; true when it is deleted. */
    fun deleteRecord(): Flow<Boolean> = roundRecordProducer(this)

    /** Removes the diary (memo and photos) from the record; true when the record is saved without it. */
    fun deleteRecordDiary(): Flow<Boolean> = callbackFlow {
        val current = record.value
        val hole1 = current?.roundCourseList?.getOrNull(0)?.roundHoleList?.firstOrNull { it.holeNo == 1 }
        val deleted = current != null && hole1 != null &&
            hole1.scorePhotoList.map { async { DeleteHolePhotoJob(it).invokeSuspend() } }.awaitAll().all { it == true } &&
            GBDataRepository.syncRecord(current.setRoundDiary(null, emptyList()), false).isSuccess
        if (deleted) {
            diaryMemo.value = null
            photoCacheList.clear()
        }
        send(deleted)
        close()
        awaitClose()
    }

    companion object {
        const val MAX_HOLE_SHOTS = 30
        const val DUPLICATE_SHOT_METERS = 10f
    }
}
