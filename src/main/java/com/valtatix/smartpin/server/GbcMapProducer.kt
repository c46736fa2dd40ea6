/*
 * Fetches the decoded map for one club and delivers it as one result on the producer's channel,
 * then closes the channel. It first drops the cache if it was last refreshed on an earlier cache
 * day, then decodes the cached club bytes with GBCManager.readMapData. If there is no DAO, no row,
 * or the bytes fail to decode, it downloads the file instead. It records the update time in the
 * background, caches the bytes and decodes them. Every path sends a single Success or
 * ResponseError and calls close().
 */
package com.valtatix.smartpin.server

import com.valtatix.smartpin.SaveGbcUpdateTimeCoroutine
import com.valtatix.smartpin.TimberWrapper
import com.valtatix.smartpin.db.ClubData
import com.valtatix.smartpin.gbc.GBCManager
import com.valtatix.smartpin.gbc.SmartPinMapInfo
import com.valtatix.smartpin.server.SmartPinServer.cacheDao
import com.valtatix.smartpin.server.SmartPinServer.context
import com.valtatix.smartpin.server.SmartPinServer.dateFormatter
import com.valtatix.smartpin.server.SmartPinServer.downloadServiceApi
import com.valtatix.smartpin.server.SmartPinServer.getSHA256
import com.valtatix.smartpin.server.SmartPinServer.dorraVelBpid
import com.valtatix.smartpin.server.SmartPinServer.lifecycleScope
import com.valtatix.smartpin.support.smartPinClientPreferences
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

suspend fun ProducerScope<SmartPinServer.Result<SmartPinMapInfo>>.GbcMapProducer(clubId: Int) {

    val clientPreferences = context.smartPinClientPreferences.data.first()
    // The cache day starts at 05:00 Seoul time; cached club data from an earlier day is dropped.
    val lastGbcLocalDate =
        LocalDateTime.ofInstant(
            Instant.ofEpochMilli(clientPreferences.lastGbcUpdateTime),
            ZoneId.of("Asia/Seoul")
        )
            .plusHours(-5)
            .toLocalDate()
    // Today is shifted the same way so the two days compare. For example, 03:00 Seoul time on the
    // 10th counts as the 9th.
    val todayLocalDate =
        LocalDateTime.now(ZoneId.of("Asia/Seoul")).plusHours(-5).toLocalDate()
    if (lastGbcLocalDate != todayLocalDate) {
        cacheDao?.removeAllClubDatas()
    }
    // A null DAO, a missing row or a null from readMapData all leave this null, which falls
    // through to the download.
    val cachedClubData = cacheDao?.getClubData(clubId)?.let { cachedClubData ->
        GBCManager.readMapData(clubId, cachedClubData.data)
    }
    if (cachedClubData != null) {
        trySend(SmartPinServer.Result.Success(cachedClubData))
        close()
    } else {
        // The auth hash comes from today's UTC date, so it rolls over at UTC midnight, not at the
        // 05:00 Seoul cache boundary.
        val date = dateFormatter.format(
            LocalDate.now(ZoneId.of("UTC")),
        )
        val sha256Value = getSHA256(date)

        val bytesResult =
            downloadServiceApi.getGbcFile(ccId = clubId, dorraVelBpid = dorraVelBpid, auth = sha256Value)
        if (bytesResult.isSuccess) {
            val bytes = bytesResult.getOrThrow()

            // This is fire-and-forget on the server's lifecycle scope. It runs for every
            // successful download, including responses rejected as too short below.
            lifecycleScope.launch {
                SaveGbcUpdateTimeCoroutine()
            }

            // A response this short is not a usable GBC file.
            if (bytes.size <= 100) {
                TimberWrapper.d("getGbcFile failed 1")
                trySend(SmartPinServer.Result.ResponseError())
            } else {
                TimberWrapper.d("getGbcFile succeed")
                val clubData = ClubData(clubId, bytes)
                // The raw bytes are cached before decoding, and a later cache hit decodes them
                // again.
                cacheDao?.insertClubData(clubData)
                GBCManager.readMapData(clubId, bytes)?.let {
                    trySend(SmartPinServer.Result.Success(it))
                } ?: trySend(SmartPinServer.Result.ResponseError())
            }
            close()
        } else {
            TimberWrapper.d("getGbcFile failed 2")
            trySend(SmartPinServer.Result.ResponseError())
            close()
        }
    }
    // This suspends until the close() above takes effect, so the producer ends after its single
    // result.
    awaitClose { }

}
