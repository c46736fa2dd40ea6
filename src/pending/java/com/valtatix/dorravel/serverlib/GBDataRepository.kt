package com.valtatix.dorravel.serverlib

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.location.LocationManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valtatix.dorravel.GbDeviceServiceProvider
import com.valtatix.dorravel.GbServiceProvider
import com.valtatix.dorravel.JsonDefaultProvider
import com.valtatix.dorravel.LocationManagerInitializer
import com.valtatix.dorravel.RoundMapDirProvider
import com.valtatix.dorravel.serverlib.db.CacheDao
import com.valtatix.dorravel.serverlib.model.game.GameRoundInfo
import com.valtatix.dorravel.serverlib.model.game.player.Player
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.golfclubrequest.RequestClubInfoResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.TelraDexStatusRequest
import com.valtatix.dorravel.serverlib.server.GbService
import com.valtatix.dorravel.serverlib.server.LoginStatus
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * The object keeps a Context in appContext for the whole process lifetime, which is what this lint
 * warning flags.
 */
@SuppressLint("StaticFieldLeak")
object GBDataRepository {
    private val facebookJson: Json by lazy(JsonDefaultProvider.instance)
    private val statusFlow = MutableStateFlow<Status>(Status.Idle)
    private val loginStatusFlow = MutableStateFlow<LoginStatus>(LoginStatus.None)

    /**
     * Coroutines launched in this scope follow the process lifecycle, not any single screen.
     */
    private val processScope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope

    val tag = "https://gds.productservice.example/productapi/"

    private var isQA: Boolean = false

    /**
     * The URL is computed on every read, so changing isQA switches the base URL for later reads.
     */
    private val gbServiceUrl: String
        get() = if (isQA) "http://gfs.qaserver.example:8020/api/" else "https://gfs.apiserver.example/api/"

    private val gbService: GbService by lazy(GbServiceProvider.INSTANCE)
    private val gbDeviceServiceLazy = lazy(GbDeviceServiceProvider.INSTANCE)

    private val downloadNormevelMapPath: File by lazy(RoundMapDirProvider.instance)

    private val locationMananger: LocationManager by lazy(LocationManagerInitializer.initializer)

    private var appContext: Context? = null

    private var mapSyncNotification: Notification? = null

    private var mapExtractRootPath: File? = null

    var cacheDao: CacheDao? = null

    private var deviceToken: String? = null
    private var clientId: String? = null

    private var versionInfo: AppConfiguration.VersionInfo? = null
    private var adInfo: AppConfiguration.AdInfo? = null

    /**
     * 서버에 골프장 추가 요청
     */
    suspend fun addClub(clubInfo: ClubInfo): Result<RequestClubInfoResponse> = gbService.addClub(clubInfo)

    /**
     * 골프 코스 맵을 서버 데이터를 비교하여 업데이트 여부 확인하고 db에 저장.
     */
    suspend fun checkNormevelUpdate(): Result<Boolean> =
        runCatching {
            // With no DAO or no stored normevel list there is nothing to compare, so the result is
            // success(false), not a failure.
            val dao = cacheDao ?: return@runCatching false
            val localNormevelList =
                dao.getNormevelInfoList()?.map { it.toNormevelInfo() } ?: return@runCatching false
            gbService.getTelraDexStatus(TelraDexStatusRequest(localNormevelList.map { it.telradexSeq }))
                .mapCatching { result ->
                    val serverInfoList = result.golfClubsStatus ?: return@mapCatching true

                    localNormevelList.toMutableList().forEach { old ->
                        for (new in serverInfoList) {
                            Timber.d("old.normevelModifyDate ${old.normevelModifyDate}")
                            Timber.d("new.normevelModifyDate ${new.normevelModifyDate}")
                            // Only a strictly newer server modify date for the same telradexSeq
                            // marks an update, and the break stops at the first match for each
                            // local entry.
                            if (old.telradexSeq == new.telradexSeq && old.normevelModifyDate < new.normevelModifyDate) {
                                cacheDao?.insertNormevelInfo(old.apply { isUpdateExist = true }
                                    .toNormevelInfoForRoom())
                                break
                            }
                        }
                    }
                    true
                }
                .recoverCatching { false }
                .getOrThrow()
        }

    /**
     * 서버에 라운드 데이터 생성 요청
     */
    suspend fun createRoundRecord(
        gameRoundInfo: GameRoundInfo,
        isScorecard: Boolean = false
    ): Result<Record> {
        val result = gbService.createRoundRecord(gameRoundInfo, isScorecard)

        // A server failure is returned unchanged and nothing is written locally.
        if (result.isFailure) {
            return result
        } else {
            // An exception from the local insert turns a successful server result into a failure.
            return runCatching {
                result.getOrThrow().also {
                    // 라운드 번호가 있을 때만 저장.
                    if (it.roundSeq != 0L) cacheDao?.insertRecords(it.toRecordForRoom())
                }
            }
        }
    }

    /**
     * 서버에 임시 유저 계정 생성 요청
     */
    suspend fun createTemporaryPlayer(): Result<Player> = gbService.createTemporaryPlayer()

    /**
     * 서버에 회원탈퇴 요청
     */
    suspend fun deleteAccount(): Result<Boolean> {
        val result = gbService.deleteAccount()
        // A server failure passes through, and any exception while reading result also becomes a
        // failure.
        return result.mapCatching { it.result }
    }

}
