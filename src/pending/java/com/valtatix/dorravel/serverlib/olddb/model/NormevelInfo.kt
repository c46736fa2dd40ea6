package com.valtatix.dorravel.serverlib.olddb.model

import androidx.annotation.Keep
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class, whose members Realm and
 * serialization depend on.
 */
@Keep
@Serializable
open class NormevelInfo : RealmObject {
    var telradexSeq: Long = 0

    var clubId: String = ""
    var ccid: String = ""
    var countryCode: String = ""
    var telradexNameEng: String? = ""
    var telradexNameLocal: String? = ""
    var locationX: Double = 0.0
    var locationY: Double = 0.0
    var mapZipFilePath: String? = ""
    var normevelModifyDate: Long = 0
    var courseList: RealmList<CourseInfo> = realmListOf()
    var localMapPath: String? = ""
    var isLocalDownloaded: Boolean = false
    var isUpdateExist: Boolean = false

    /**
     * Returns the first course, in list order, whose isDownload is set. Returns null when no
     * course is downloaded or the list is empty.
     */
    fun getCourseInfo():CourseInfo? {

        var filteredCourseList = ArrayList<CourseInfo>()

        for (info in courseList) {
            if (info.isDownload) {
                filteredCourseList.add(info)
            }
        }

        return filteredCourseList.firstOrNull()
    }

    // Converts to the shared normevel model; the modify date is not carried over.
    fun toNewNormevelInfo(): com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo {
        // isLocalDownloaded is not passed on and is lost in the conversion. Courses are converted
        // one by one, keeping their order.
        return com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo(
            telradexSeq = this.telradexSeq,
            clubId = this.clubId,
            ccid = this.ccid,
            countryCode = this.countryCode,
            telradexNameEng = this.telradexNameEng,
            telradexNameLocal = this.telradexNameLocal,
            locationX = this.locationX,
            locationY = this.locationY,
            mapZipFilePath = this.mapZipFilePath,
            normevelModifyDate = 0L,
            localMapPath = this.localMapPath,
            courseList = this.courseList.map { it.toNewCourseInfo() },
            isUpdateExist = this.isUpdateExist
        )
    }
}
