/*
 * Replaces the cached clubs wholesale: all stored clubs are removed, then the given list is
 * inserted, and nothing happens while cacheDao is null.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.db.Club
import com.valtatix.smartpin.server.SmartPinServer

class ClubReplaceCoroutine(private val clubs: List<Club>) {
    suspend fun run() {
        SmartPinServer.cacheDao?.removeAllClubs()
        SmartPinServer.cacheDao?.insertOrUpdateClubs(clubs.toTypedArray())
    }
}
