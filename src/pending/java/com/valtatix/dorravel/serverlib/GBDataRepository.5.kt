package com.valtatix.dorravel.serverlib

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.valtatix.dorravel.DeleteClubNormevelFiles
import com.valtatix.dorravel.LoginStatusCollectingLambda
import com.valtatix.dorravel.serverlib.db.CacheDao
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom
import com.valtatix.dorravel.serverlib.model.game.round.scorecard.ScoreCard
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import com.valtatix.dorravel.serverlib.model.general.ResultResponse
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.golfclubrequest.RequestClubInfoResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.category.State
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfoForRoom
import com.valtatix.dorravel.serverlib.model.user.ContactUs
import com.valtatix.dorravel.serverlib.server.GbDeviceService
import com.valtatix.dorravel.serverlib.server.GbService
import com.valtatix.smartcaddie.serverlib.SCRealm
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
object GBDataRepository {
    private lateinit var appContext: Context
    private lateinit var gbServiceLazy: Lazy<GbService>
    private lateinit var gbDeviceServiceLazy: Lazy<GbDeviceService>
    private lateinit var loginStatusFlow: MutableStateFlow<LoginStatus>
    private lateinit var lifecycleScope: LifecycleCoroutineScope
    lateinit var statusFlow: MutableStateFlow<Status>
        private set
    private lateinit var mapSyncNotification: Notification
    private lateinit var mapExtractRootPath: File

    private var cacheDao: CacheDao? = null
    var versionInfo: AppConfiguration.VersionInfo? = null
        private set
    private var adInfo: AppConfiguration.AdInfo? = null
    private var isInitialized = false

    val scoreThumbnailPath: String get() = gbServiceLazy.value.scoreThumbnailPath

    private val locationManager by lazy { GBLocationManager.getInstance() }

    val scoreImagePath: String get() = gbServiceLazy.value.scoreImagePath

    suspend fun getStates(countryCode: String): Result<List<State>> {
        return gbServiceLazy.value.getStates(countryCode, true)
    }

    fun init(application: Application, mapSyncNotification: Notification, mapExtractRootPath: File, isQA: Boolean) {
        // Only the application context is kept, so this singleton holds no activity.
        appContext = application.applicationContext

        this.mapSyncNotification = mapSyncNotification
        this.mapExtractRootPath = mapExtractRootPath
        this.isInitialized = isQA

        // 로그인 상태 변경 감지
        lifecycleScope.launch { LoginStatusCollectingLambda() }

        lifecycleScope.launch { InitRepository() }
    }

    suspend fun requestPhotoScore(photoScore: PhotoScore): Result<ScoreCard> {
        val gbService = gbServiceLazy.value

        val result = gbService.requestPhotoScore(photoScore)

        return result
    }

    suspend fun getRemoteFileData(url: String): Flow<FileDownloadState> {
        return gbDeviceServiceLazy.value.downloadFileData(url)
    }

    suspend fun modifyClub(clubInfo: ClubInfo): Result<RequestClubInfoResponse> {
        val result = gbServiceLazy.value.modifyClub(clubInfo)

        return result
    }

    suspend fun registrationContactUs(title: String, comment: String): Result<Boolean> {
        return gbServiceLazy.value
            .registrationContactUs(ContactUs(title, comment))
            .mapCatching { it.result }
    }

    suspend fun getNormevelInfo(
        telradexSeq: Long,
        normevelModifyDate: Long?,
        useForcedUpdate: Boolean,
        isUserDownload: Boolean
    ): Result<NormevelInfo> = runCatching {
        // With no cacheDao there is no saved copy, so every call fetches and nothing is stored.
        val savedNormevelInfoForRoom = cacheDao?.loadNormevelInfo(telradexSeq)
        // This stays null unless isUserDownload is true, so a request that is not a user download
        // always goes to the server.
        val savedNormevelInfo =
                    savedNormevelInfoForRoom?.takeIf { isUserDownload }?.toNormevelInfo()

        // The cached copy is returned only when the update is not forced, a saved copy exists, and
        // its modify date (0 if missing) is at least the given one. For example, saved 200 and
        // given 150 uses the cache, while given 250 goes to the server. When served from cache,
        // the row is rewritten with its stored isUserDownloaded flag.
        if (!useForcedUpdate
                    && (normevelModifyDate == null || (savedNormevelInfo?.normevelModifyDate
                ?: 0L) >= normevelModifyDate)
                    && savedNormevelInfo                    != null
                ) {
            // Save again, keeping the user download status
            cacheDao?.insertNormevelInfo(
                savedNormevelInfo.toNormevelInfoForRoom().copy(
                    isUserDownloaded = savedNormevelInfoForRoom == null || savedNormevelInfoForRoom.isUserDownloaded
                )
            )

            return@runCatching savedNormevelInfo
        } else {
            // If the fetch fails, nothing is written, and getOrThrow rethrows inside runCatching,
            // so the caller gets a failed Result.
            return@runCatching gbServiceLazy
                        .value
                        .getNormevelInfo(telradexSeq)
                        .onSuccess {
                            // The fetched data is stored in the user-download form if this call or
                            // the earlier row was a user download, otherwise in the cache form. It
                            // is always stored with isUpdateExist cleared.
                            Timber.d("getNormevelInfo normevelModifyDate : ${it.normevelModifyDate}")
                            // Save the fetched normevel info
                            cacheDao?.insertNormevelInfo(
                                (if (isUserDownload || savedNormevelInfoForRoom?.isUserDownloaded == true) it.toNormevelInfoForRoom() else it.toNormevelInfoCacheForRoom()).copy(
                                    isUpdateExist = false
                                )
                            )

                        }
                        .map {
                            // File deletion runs in its own IO scope and is not awaited, so the
                            // returned NormevelInfo does not depend on whether it finishes or
                            // fails.
                            CoroutineScope(Dispatchers.IO).launch {
                                DeleteClubNormevelFiles(
                                            normevelInfo = it,
                                            telradexSeq = telradexSeq,
                                            prevNormevelModifyDate = it.normevelModifyDate,
                                            gbDataRepository = this@GBDataRepository
                                        )
                            }
                            it
                        }
                        .getOrThrow()
        }
    }

    suspend fun getNormevelInfoListFlow(): Flow<List<NormevelInfo>>? {
        val downloadedYardages = SCRealm.getDownloadedYardages()
        Timber.d("getNormevelInfo ${downloadedYardages?.size}")

        // Move normevel info from the old Realm store into Room
        downloadedYardages?.forEach { info ->
            Timber.d("oldNormevelInfo ${info.ccid}")
            cacheDao?.let { dao ->
                val newNormevelInfo = info.toNewNormevelInfo()
                info.normevelModifyDate = 0L
                dao.insertNormevelInfo(newNormevelInfo.toNormevelInfoForRoom())
            }
        }
        // This runs even when cacheDao is null, in which case the old entries are dropped without
        // being copied.
        SCRealm.removeAllYardages()

        // Returns null when there is no cacheDao.
        return cacheDao?.getNormevelInfoListFlow()?.let { normevelInfoListFlowMap(it) }
    }

    val recordListFlow: Flow<List<Record>>?
        get() = cacheDao?.getRecordListFlow()?.let { recordListFlowMap(it) }

    @Suppress("LocalVariableName")
    private fun normevelInfoListFlowMap(
        normevelInfoForRoomListFlow: Flow<List<NormevelInfoForRoom>>
    ): Flow<List<NormevelInfo>> {
        // The mapping is recomputed for every list emitted by the DAO.
        return normevelInfoForRoomListFlow.map { normevelInfoForRoomList ->
            val _normevelInfoList =
                        normevelInfoForRoomList.map { normevelInfoForRoom ->
                            val telradex = SCCourse.findTelraDex(normevelInfoForRoom.ccId)
                            val normevelInfo = normevelInfoForRoom.toNormevelInfo()

                            normevelInfo.copy(
                                courseList = normevelInfo.courseList.map { course ->
                                    val topViewFileUrlWithCourseName = Pair(
                                                    course.topViewFileUrl?.substringAfterLast("/"),
                                                    course.courseName
                                            )

                                    // A course is flagged for deletion only when the club is found
                                    // and none of its courses has the same file name and course
                                    // name. A URL "a/b/x.png" is compared as "x.png". If the club
                                    // is not found, isExist is null and nothing is flagged.
                                    val isExist = telradex?.course?.any { sccourse ->
                                                val topImgPathWithCourseName =
                                                            Pair(
                                                                    sccourse.topImgPath.substringAfterLast("/"),
                                                                    sccourse.courseName.name
                                                            )

                                                topViewFileUrlWithCourseName == topImgPathWithCourseName
                                            }

                                    Timber.d("normevel info for room ${normevelInfoForRoom.ccId} $topViewFileUrlWithCourseName isExist $isExist")

                                    course.copy(isForDeletion = isExist == false)
                                }
                            )
                        }

            // Rows whose mapped entry reports isAllForDeletion are deleted in the background, but
            // they are still included in this emission's list.
            normevelInfoForRoomList.filter { yi ->
                _normevelInfoList.find {
                            // Rows are matched by comparing the string ccid with ccId converted to
                            // a string.
                            it.ccid == yi.ccId.toString()
                        }?.isAllForDeletion ?: false
            }
                        .forEach {
                            CoroutineScope(Dispatchers.IO).launch {
                                Timber.d("delete normevel info ${it.ccId} ${it.normevelModifyDate} ${it.courseList.forEach { it.topViewFileUrl }} ")

                                cacheDao?.deleteNormevelInfo(
                                            it.ccId
                                )
                            }
                        }

            _normevelInfoList
        }

    }

    @Suppress("LocalVariableName")
    private fun recordListFlowMap(
        recordListFlow: Flow<List<RecordForRoom>>
    ): kotlinx.coroutines.flow.Flow<List<com.valtatix.dorravel.serverlib.model.game.record.Record>> {
        return recordListFlow
                    .map { roomRecordList ->
                        roomRecordList.map {
                            val telradex = SCCourse.findTelraDex(it.ccid)

                            // The name from SCCourse is preferred, and the name stored in the
                            // record is the fallback.
                            val _telradexName = telradex?.name
                                        ?: it.getTelradexName(
                                    applicationContext = appContext
                                        )

                            // If the club is found but no course idx matches a courseInfo seq, the
                            // result is an empty list and the stored names are not used. Names
                            // follow the club's course order.
                            val _courseNames = telradex?.course?.filter { course ->
                                        it.courseInfo.any { courseInfo -> courseInfo.seq == course.idx.toLong() }
                                    }
                                        ?.map { course ->
                                    course.getDisplayShortName1(appContext)
                                }
                                        ?: it.getCourseNames(applicationContext = appContext)

                            // The course names are joined with "-", so ["A", "B"] becomes "A-B".
                            // score is always 0 and scoreCardUrl is always null here.
                            Record(
                                recordSeq = it.recordSeq,
                                ccid = it.ccid,
                                telradexName = _telradexName,
                                courseName = _courseNames.joinToString("-"),
                                courseNames = _courseNames,
                                courseInfo = it.courseInfo,
                                addr = telradex?.addr ?: it.addr,
                                memo = it.memo,
                                round = it.round,
                                fairways = it.fairways,
                                putts = it.putts,
                                penalties = it.penalties,
                                greenInRegulations = it.greenInRegulations,
                                sandShots = it.sandShots,
                                putt1M = it.putt1M,
                                crtName = it.crtName,
                                registDate = it.registDate,
                                homeInfo = it.homeInfo,
                                awayInfo = it.awayInfo,
                                strokeGames = it.strokeGames,
                                oubGames = it.oubGames,
                                score = 0,
                                scoreCardPath = it.scoreCardPath,
                                scoreCardFileId = it.scoreCardFileId,
                                scoreCardUrl = null,
                                sgtScore = it.sgtScore,
                                scoreCardCalcStatus = it.scoreCardCalcStatus,
                                scorecardImagePaths = it.scorecardImagePaths,
                                images = it.images?.map { image -> image.toImage() },
                                userRecordSeq = it.userRecordSeq,
                                userNickname = it.userNickname,
                                friendNicknames = it.friendNicknames
                            )
                        }
                    }
    }
}
