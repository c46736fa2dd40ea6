package com.valtatix.dorravel.serverlib.olddb.model

import androidx.annotation.Keep
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import kotlinx.serialization.Serializable

@Serializable
@Keep
open class NormevelInfo() : RealmObject {

    /**
     * As an embedded object, a CourseInfo exists only inside its parent and is deleted with it.
     */
    @Serializable
    @Keep
    open class CourseInfo() : EmbeddedRealmObject {
        var golfcourseSeq: Long = 0L
        var holeCnt: Int = 0
        var status: Int = 0
        var holeList: RealmList<HoleInfo> = realmListOf()
        var hazardList: RealmList<Elements> = realmListOf()
        var waterList: RealmList<Elements> = realmListOf()
        var roadList: RealmList<Elements> = realmListOf()

        // Converts to the server model's course info; its remaining fields keep their defaults.
        fun toNewCourseInfo(): com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.CourseInfo {
            // Hazard, water and road lists are not carried over; holes convert in list order.
            return com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.CourseInfo(
                golfcourseSeq = golfcourseSeq,
                courseId = courseId,
                courseNameEng = courseNameEng,
                courseNameLocal = courseNameLocal,
                holeCnt = holeCnt,
                status = status,
                holeList = holeList.map { it.toNewHoleInfo() }
            )
        }
    }
}
