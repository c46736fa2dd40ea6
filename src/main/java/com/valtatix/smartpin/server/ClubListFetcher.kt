/*
 * Sends one result for the supported club list into the caller's producer channel and then closes
 * it. It reads the time of the last club download from the client preferences. It compares the ISO
 * week-based year and week of that time with the current time in Seoul. From that it either calls
 * the server or reads the clubs cached in the DAO. On a good server reply it also launches a
 * preferences update and a club replace in their own coroutines without waiting for them, so the
 * collector can get the list before the cache is rewritten.
 */
package com.valtatix.smartpin.server

import com.valtatix.smartpin.ClubReplaceCoroutine
import com.valtatix.smartpin.UpdatePreferencesTask
import com.valtatix.smartpin.db.Club
import com.valtatix.smartpin.support.getSmartPinClientPreferences
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.WeekFields
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal suspend fun ProducerScope<SmartPinServer.Result<List<Club>>>.fetchClubList() {
    // first() takes one snapshot of the stored preferences and stops collecting, so later changes
    // are not seen here.
    val clientPreferences = getSmartPinClientPreferences(SmartPinServer.context).data.first()
    // lastClubDownloadTime is read as epoch milliseconds; a stored 0 maps to 1970, an earlier
    // week-based year, so that case takes the download branch.
    val lastCheckDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(clientPreferences.lastClubDownloadTime), ZoneId.of("Asia/Seoul"))
    // Week number and week-based year must be read as a pair, because a late-December day can fall
    // in week 1 of the next week-based year.
    val lastCheckWom = lastCheckDateTime.get(WeekFields.ISO.weekOfWeekBasedYear())
    val lastCheckYear = lastCheckDateTime.get(WeekFields.ISO.weekBasedYear())
    val dateTime = LocalDateTime.now(ZoneId.of("Asia/Seoul"))
    val nowWom = dateTime.get(WeekFields.ISO.weekOfWeekBasedYear())
    val nowYear = dateTime.get(WeekFields.ISO.weekBasedYear())
    // The club list is downloaded again once per ISO week (Seoul time); otherwise the cached list is used.
    when {
        // Any earlier ISO week-based year forces a download, whatever the week numbers are.
        lastCheckYear < nowYear -> {
            // The call returns a Result, and getOrThrow is reached only after isSuccess, so it
            // cannot throw here.
            SmartPinServer.serviceApi.getSupportedClubs(SmartPinServer.dorraVelBpid)
                            .also { response ->
                                if (response.isSuccess) {
                                    response.getOrThrow().also {
                                        // Only the literal "SUCCESS" counts; any other result
                                        // value, like a failed call, sends ResponseError and
                                        // launches nothing.
                                        if (it.result == "SUCCESS") {
                                            // UpdatePreferencesTask runs in the server's lifecycle
                                            // scope and is not awaited, so it may finish after
                                            // this function returns.
                                            SmartPinServer.lifecycleScope.launch {
                                                UpdatePreferencesTask()
                                            }
                                            val cList: List<Club> =
                                                    it.data.map { rawClub ->
                                                        Club.createClub(rawClub)
                                                    }
                                            // The new IO scope is not tied to this producer, so
                                            // the club replace keeps running even if the collector
                                            // cancels the flow.
                                            CoroutineScope(Dispatchers.IO).launch {
                                                ClubReplaceCoroutine(cList)
                                            }
                                            // trySend does not suspend and its result is ignored,
                                            // so the value is dropped if the channel is already
                                            // closed.
                                            trySend(SmartPinServer.Result.Success(cList))
                                        } else {
                                            trySend(SmartPinServer.Result.ResponseError())
                                        }
                                    }
                                } else {
                                    trySend(SmartPinServer.Result.ResponseError())
                                }
                            }
            close()
        }
        // In the same year only a higher week downloads; an equal or lower week, or a stored time
        // in a later year, falls through to the cache.
        lastCheckYear == nowYear && nowWom > lastCheckWom -> {
            SmartPinServer.serviceApi.getSupportedClubs(SmartPinServer.dorraVelBpid)
                            .also { response ->
                                if (response.isSuccess) {
                                    response.getOrThrow().also {
                                        if (it.result == "SUCCESS") {
                                            SmartPinServer.lifecycleScope.launch {
                                                UpdatePreferencesTask()
                                            }
                                            val cList: List<Club> =
                                                    it.data.map { rawClub ->
                                                        Club.createClub(rawClub)
                                                    }
                                            CoroutineScope(Dispatchers.IO).launch {
                                                ClubReplaceCoroutine(cList)
                                            }
                                            trySend(SmartPinServer.Result.Success(cList))
                                        } else {
                                            trySend(SmartPinServer.Result.ResponseError())
                                        }
                                    }
                                } else {
                                    trySend(SmartPinServer.Result.ResponseError())
                                }
                            }
            close()
        }
        else -> {
            // cacheDao can be null; a null DAO and an empty table both send ResponseError rather
            // than an empty Success.
            val dbClubs = SmartPinServer.cacheDao?.getAllClubs()
            if (!dbClubs.isNullOrEmpty()) {
                trySend(SmartPinServer.Result.Success(dbClubs))
            } else {
                trySend(SmartPinServer.Result.ResponseError())
            }
            close()
        }
    }
    // Every branch above has already closed the channel, so this returns at once instead of
    // waiting.
    awaitClose()
}
