/*
 * A course record that the Realm Kotlin SDK stores and that kotlinx.serialization can encode. It
 * holds identity and download-tracking fields, facility and fee details, and map geometry made of
 * MapLocation points. The nested Elements, GreenInfo, MapImageInfo, HoleInfo and PracticeRangeInfo
 * types are embedded, so they live only inside the object that holds them. BunkerInfo,
 * TeeGroundInfo, OOBInfo, WaterhazardInfo and PenaltyAreaInfo are standalone objects. The
 * secondary constructor sets only identity and download fields, and everything else keeps its
 * default until assigned.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import androidx.annotation.Keep
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Keep
class NormevelInfo() : RealmObject {
    /**
     * Delegates to the no-argument constructor that Realm needs, then sets nine fields; geometry,
     * facility, fee and list fields keep the defaults declared below.
     */
    constructor(client_id: String?, course_id: Long?, normevelId: Long?, downloadUrl: String?, description: String?, normevelNumber: Int, downloadIdx: Int, totalDownload: Int, courseVersion: Int): this() {
        this.client_id = client_id
        this.course_id = course_id
        this.normevelId = normevelId
        this.downloadUrl = downloadUrl
        this.description = description
        this.normevelNumber = normevelNumber
        this.downloadIdx = downloadIdx
        this.totalDownload = totalDownload
        this.courseVersion = courseVersion
    }

    @Index
    @Required
    var client_id: String? = null
    @Index
    @Required
    var course_id: Long? = null
    /**
     * Primary key, so two records with the same normevelId refer to the same stored object.
     */
    @PrimaryKey
    @Required
    var normevelId: Long? = null
    @Required
    var downloadUrl: String? = null
    var description: String? = null
    var normevelNumber: Int = 0
    /**
     * downloadIdx and totalDownload default to 1, not 0, so a record built with the no-argument
     * constructor starts with both counters at 1.
     */
    var downloadIdx: Int = 1
    var totalDownload: Int = 1
    var courseVersion: Int = 0

    /**
     * The constructor never sets this, so it stays null until assigned.
     */
    var contentBytes: ByteArray? = null

    companion object {
        /**
         * Converts the Short to Int and matches codes 0 through 4, so a difficulty of 2 returns
         * the third label. A negative value or one above 4 returns the "???" placeholder.
         */
        fun difficulty2Str(difficulty: Short): String {
            return when (difficulty.toInt()) {
                0 -> "입문"
                1 -> "초중급"
                2 -> "중급"
                3 -> "중상급"
                4 -> "상급"
                else -> "???"
            }
        }
    }

    /**
     * With no backing field this is computed from difficulty on every read, so Realm does not
     * store it.
     */
    val difficultyStr: String
        get() = difficulty2Str(difficulty)

    @Serializable
    @Keep
    class Elements(): EmbeddedRealmObject {
        @Required
        var outers: RealmList<MapLocation> = realmListOf()
        var inners: RealmList<RealmList<MapLocation>> = realmListOf()
        var convex_outers: RealmList<MapLocation> = realmListOf()
        var convex_inners: RealmList<RealmList<MapLocation>> = realmListOf()
    }

    @Serializable
    @Keep
    class GreenInfo(): EmbeddedRealmObject {
        var greenNumber: Int = 0 // 인덱스 기준 순번 (0부터)
        @MapsCenterPoint
        var centralPoint: MapLocation? = MapLocation()
        var greenBoundary: RealmList<MapLocation> = realmListOf()
        var greenPin: MapLocation? = MapLocation()
    }

    /**
     * These area classes are plain RealmObjects, not embedded ones. Removing them from a list or
     * deleting the parent NormevelInfo does not delete them from the realm.
     */
    class BunkerInfo(): RealmObject {
        @Required
        var center: MapLocation? = MapLocation()
        @Required
        var element: Elements? = Elements()
    }

    @Serializable
    class TeeGroundInfo(): RealmObject {
        /**
         * Unlike the other area classes, center and element here start as null while tee_color
         * starts empty.
         */
        var tee_color: String? = ""
        @MapsCenterPoint
        var center: MapLocation? = null
        var element: Elements? = null
    }

    @Serializable
    class OOBInfo(): RealmObject {
        @MapsCenterPoint
        var center: MapLocation? = MapLocation()
        var element: Elements? = Elements()
    }

    @Serializable
    class WaterhazardInfo(): RealmObject {
        @MapsCenterPoint
        var center: MapLocation? = MapLocation()
        var element: Elements? = Elements()
    }

    @Serializable
    class PenaltyAreaInfo(): RealmObject {
        @MapsCenterPoint
        var center: MapLocation? = MapLocation()
        var element: Elements? = Elements()
    }

    @Serializable
    @Keep
    class MapImageInfo(): EmbeddedRealmObject {
        @Required
        @Geo4326Type
        var mapImageNorth: MapLocation? = null

        @Required
        @Geo4326Type
        var mapImageSouth: MapLocation? = null

        @Required
        @Geo4326Type
        var mapImageEast: MapLocation? = null

        @Required
        @Geo4326Type
        var mapImageWest: MapLocation? = null

        var mapImagePath: String? = null
    }

    @Serializable
    @Keep
    class HoleInfo() : EmbeddedRealmObject {
        /**
         * Sets the scalar fields and mapImage only, so every geometry list on a new HoleInfo
         * starts empty.
         */
        constructor(golfholeSeq: Long, holeNumber: Int, holeId: Int, par: Int, holeMoviePath: String?, mapImage: MapImageInfo?) : this() {
            this.golfholeSeq = golfholeSeq
            this.holeNumber = holeNumber
            this.holeId = holeId
            this.par = par
            this.holeMoviePath = holeMoviePath
            this.mapImage = mapImage
        }

        var golfholeSeq: Long = 0 // GolfHole PK
        @Required
        var holeNumber: Int = 0 // 순번
        var holeId: Int = 0  // hole index
        var par: Int = 0
        @Required
        var perimeterList: RealmList<MapLocation> = realmListOf() // 외곽선
        @Required
        var greenList: RealmList<Elements> = realmListOf()
        @Required
        var fairwayList: RealmList<Elements> = realmListOf()
        /**
         * Hole bunkers are embedded Elements owned by the hole and are not the standalone
         * BunkerInfo objects.
         */
        @Required
        var bunkerList: RealmList<Elements> = realmListOf()
        @Required
        var centralPathList: RealmList<MapLocation> = realmListOf() // 중앙 경로 좌표 리스트
        @Required
        var teeLocationList: RealmList<MapLocation> = realmListOf() // 시작지점 좌표 리스트
        @Required
        var greenLocationList: RealmList<GreenInfo> = realmListOf()
        var holeMoviePath: String? = null
        var mapImage: MapImageInfo? = null
    }

    var golfhole_version: String? = null
    var ftzone_version: String? = null

    var perimeter_convex : RealmList<MapLocation> = realmListOf()

    /**
     * These four lists hold references to separately stored objects, unlike holeInfoList, whose
     * embedded entries belong to this record.
     */
    var penaltyAreaList: RealmList<PenaltyAreaInfo> = realmListOf()
    var teeGroundList: RealmList<TeeGroundInfo> = realmListOf()
    var oobList: RealmList<OOBInfo> = realmListOf()
    var waterhazardList: RealmList<WaterhazardInfo> = realmListOf()

    var hole_cnt: Int = 0

    var courseName: String? = null
    var testDownloadBaseUrl: String? = null
    @Required
    var address: String? = ""
    /**
     * These strings are non-nullable and default to empty, while courseName and
     * testDownloadBaseUrl default to null.
     */
    var clubhouse: String = ""
    var bus: String = ""
    var traffic: String = ""
    var contact: String = ""
    var image: String = ""

    /**
     * The fee fields are nullable, so null marks an unset fee that differs from a stored 0.
     */
    var greenfee_weekday: Long? = null
    var greenfee_weekend: Long? = null
    var caddiefee_18hole: Long? = null
    var caddiefee_9hole: Long? = null
    var buggyfee_18hole: Long? = null
    var buggyfee_9hole: Long? = null
    var clubhouse_price: Long? = null

    var cadd: RealmList<String> = realmListOf()
    var payment: RealmList<String> = realmListOf()
    @Index
    @Required
    var location: String? = null
    var halfhour: Long? = null
    var caddfee: Long? = null
    /**
     * Read by difficultyStr, and only values 0 to 4 get a label.
     */
    var difficulty: Short = 0
    @Required
    var country: String? = null
    var start_time: String? = null

    var cart: String? = null
    var dressrule: String? = null
    var locker: String? = null
    var providentfund: String? = null
    var benefits: String? = null
    var groupplay: String? = null
    var groupplay_tel: String? = null

    var clubhouse_grs: GeoPoint?  = null

    @Serializable
    class PracticeRangeInfo(): EmbeddedRealmObject {
        var clientId:Long = 0
        var normevel_manual: Int = 0
        var auto_house: Int = 0

        constructor(clientId:Long, normevel_manual: Int, auto_house: Int):this() {
            this.clientId = clientId
            this.normevel_manual = normevel_manual
            this.auto_house = auto_house
        }
    }
    /**
     * A point for the clubhouse, separate from the clubhouse_grs field above.
     */
    @MapsCenterPoint
    @Required
    @Geo4326Type
    var clubhouse_grs_4326: MapLocation?  = null
    var practice_range_list_auto: RealmList<PracticeRangeInfo> = realmListOf()

    var image_list: RealmList<String> = realmListOf()
    var image_club: String? = null

    /**
     * Each HoleInfo is embedded, so it exists only inside this record's list.
     */
    var holeInfoList: RealmList<HoleInfo> = realmListOf()
}
