/*
 * Stores a club record as a top-level Realm object that nests courses, holes, map images, greens
 * and point lists as embedded objects, and converts that tree into the server library's normevel
 * model. The file-level serializer lets kotlinx.serialization handle every RealmList property.
 * Conversion runs top-down: toNewNormevelInfo maps each course through toNewCourseInfo, which maps
 * each hole through toNewHoleInfo, which in turn converts its map image, green entries and point
 * lists. Embedded objects have no key of their own and exist only inside their parent club.
 */
@file:UseSerializers(RealmListKSerializer::class)

package com.valtatix.dorravel.serverlib.olddb.model

import androidx.annotation.Keep
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.serializers.RealmListKSerializer
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Keep
@Serializable
open class NormevelInfo : RealmObject {
    /**
     * Primary key, so a club is stored once per telradexSeq; objects left at the default 0 all
     * share the same key.
     */
    @PrimaryKey
    var telradexSeq: Long = 0

    var clubId: String = ""
    var ccid: String = ""
    var countryCode: String = ""
    /**
     * Nullable but defaulting to an empty string, so readers must handle both null and "" as
     * missing.
     */
    var telradexNameEng: String? = ""
    var telradexNameLocal: String? = ""
    var locationX: Double = 0.0
    var locationY: Double = 0.0
    var mapZipFilePath: String? = ""
    var normevelModifyDate: Long = 0
    /**
     * Starts empty, so getCourseInfo returns null until courses are added.
     */
    var courseList: RealmList<CourseInfo> = realmListOf()
    var localMapPath: String? = ""
    /**
     * isLocalDownloaded is not passed to toNewNormevelInfo, while isUpdateExist is.
     */
    var isLocalDownloaded: Boolean = false
    var isUpdateExist: Boolean = false

    /**
     * Returns the first course whose isDownload is true, in courseList order, or null when none
     * match or the list is empty; for [A(false), B(true), C(true)] it returns B.
     */
    fun getCourseInfo():CourseInfo? {

        // Builds a full filtered copy before taking the first match, so every course is scanned
        // even when an early one matches.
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
        // Each course is converted into a new list that keeps the stored order.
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

    @Serializable
    @Keep
    open class CourseInfo() : EmbeddedRealmObject {
        var golfcourseSeq: Long = 0L
        var courseId: String = ""  // 코스 고유아이디
        var courseNameEng: String? = null // 영문 이름
        var courseNameLocal: String? = null //로컬단어이름... 영어면 영어
        var holeCnt: Int = 0
        var status: Int = 0
        var isDownload: Boolean = false
        var holeList: RealmList<HoleInfo> = realmListOf()
        /**
         * hazardList, waterList and roadList are stored and serialized here but are not passed in
         * toNewCourseInfo.
         */
        var hazardList: RealmList<Elements> = realmListOf()
        var waterList: RealmList<Elements> = realmListOf()
        var roadList: RealmList<Elements> = realmListOf()

        // Converts to the server model's course info; its remaining fields keep their defaults.
        fun toNewCourseInfo(): com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.CourseInfo {
            // Holes are converted one by one through toNewHoleInfo, keeping their order.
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

    @Keep
    @Serializable
    open class HoleInfo() : EmbeddedRealmObject {
        var golfholeSeq: Long = 0 //코스-홀 번호
        var holeNumber: Int = 0
        var holeId: Int = 0
        var par: Int = 0
        var holeMoviePath: String? = ""
        /**
         * Nullable; a missing image stays null after conversion.
         */
        var mapImage: MapImageInfo? = null
        var centralPathList: RealmList<MapLocation> = realmListOf()
        var greenLocationList: RealmList<GreenInfo> = realmListOf()
        var perimeterList: RealmList<MapLocation> = realmListOf()
        var teeLocationList: RealmList<MapLocation> = realmListOf()
        /**
         * Each Elements entry is one group of points, so these four lists convert into lists of
         * point lists.
         */
        var greenList: RealmList<Elements> = realmListOf()
        var teeboxList: RealmList<Elements> = realmListOf()
        var fairwayList: RealmList<Elements> = realmListOf()
        var bunkerList: RealmList<Elements> = realmListOf()

        fun toNewHoleInfo(): com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.HoleInfo {
            // Arguments are positional, so their order must match the target constructor's
            // parameters. Reordering either side could silently swap same-typed values, such as
            // holeNumber and holeId (both Int) or the four point lists.
            return com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.HoleInfo(
                golfholeSeq,
                holeNumber,
                holeId,
                par,
                holeMoviePath,
                mapImage?.toNewMapImageInfo(),
                centralPathList.map {
                    it.toNewMapLocation()
                },
                greenLocationList.map {
                    it.toNewGreenInfo()
                },
                perimeterList.map {
                    it.toNewMapLocation()
                },
                teeLocationList.map {
                    it.toNewMapLocation()
                },
                greenList.map {
                    it.toNewList()
                },
                teeboxList.map {
                    it.toNewList()
                },
                fairwayList.map {
                    it.toNewList()
                },
                bunkerList.map {
                    it.toNewList()
                }
            )
        }
    }

    @Keep
    @Serializable
    open class MapImageInfo : EmbeddedRealmObject {
        var leftTop: MapLocation? = null
        var rightTop: MapLocation? = null
        var leftBottom: MapLocation? = null
        var rightBottom: MapLocation? = null

        fun toNewMapImageInfo(): com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.MapImageInfo {
            return com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.MapImageInfo(
                leftTop = leftTop?.toNewMapLocation(),
                rightTop = rightTop?.toNewMapLocation(),
                leftBottom = leftBottom?.toNewMapLocation(),
                rightBottom = rightBottom?.toNewMapLocation(),
            )
        }
    }

    @Keep
    @Serializable
    open class GreenInfo() : EmbeddedRealmObject {
        var back: MapLocation? = null
        var center: MapLocation? = null
        var front: MapLocation? = null
        var imagePath: String? = null

        /**
         * Positional arguments in the order back, center, front, imagePath; null points pass
         * through as null.
         */
        fun toNewGreenInfo() = com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.GreenInfo(
            back?.toNewMapLocation(), center?.toNewMapLocation(), front?.toNewMapLocation(), imagePath)
    }

    @Serializable
    @Keep
    open class Elements() : EmbeddedRealmObject {
        var elements: RealmList<MapLocation> = realmListOf()

        /**
         * Returns a new list with one converted location per stored point, in order, or an empty
         * list when elements is empty.
         */
        fun toNewList() = elements.map {
            it.toNewMapLocation()
        }
    }
}
