/*
 * Stores one course of a game record as an embedded, serializable Realm object with its sequence
 * number, hole count, names and per-hole records, and picks a name to display.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import androidx.annotation.Keep
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import kotlinx.serialization.Serializable
import util.isKorean

@Serializable
@Keep
class RecordCourse : EmbeddedRealmObject {
    var golfCourseSeq: Long? = 0L
    var courseHoleCnt: Int?=0

    var courseNameEng: String?=null
    var courseNameLocal: String?=null
    var roundHoleList: RealmList<RecordHole> = realmListOf()

    // Uses the local name only when it is non-empty Korean text, otherwise the English name.
    fun getPreferredCourseName(): String {
        // The English name is returned even when empty, so a non-Korean local name with an empty
        // English name yields "".
        return courseNameLocal
            ?.takeIf { it.isNotEmpty() && it.isKorean() }
            ?: courseNameEng
            ?: "Unknown Golf Club"
    }
}
