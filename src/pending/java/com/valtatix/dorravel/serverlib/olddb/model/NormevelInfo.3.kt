package com.valtatix.dorravel.serverlib.olddb.model

import androidx.annotation.Keep
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import kotlinx.serialization.Serializable

/**
 * Property names are also the JSON keys and the Realm schema field names. Renaming one breaks
 * decoding of received or stored data and changes the schema.
 */
@Serializable
@Keep
open class NormevelInfo : RealmObject {
    /**
     * Every field has a default because Realm needs a no-argument constructor and
     * kotlinx.serialization treats defaulted fields as optional. A missing key decodes as 0, "" or
     * null.
     */
    var courseSeq: Long = 0

    var golfSeq: Long = 0

    var distUnit: Int = 0

    // 코스 정보
    @Serializable
    @Keep
    open class CourseInfo : EmbeddedRealmObject {
        var golfcourseSeq: Long = 0

        var courseId: String = ""

        var courseNameEng: String? = null

        var courseNameLocal: String? = null

        var holeCnt: Int = 0

        var status: Int = 0

        /**
         * HoleInfo and Elements are embedded objects. Each entry belongs to this one CourseInfo,
         * cannot be stored or queried on its own, and is deleted with its parent.
         */
        var holeList: RealmList<HoleInfo> = realmListOf()

        var hazardList: RealmList<Elements> = realmListOf()   /* 해저드 정보 */

        var waterList: RealmList<Elements> = realmListOf()    /* 연못/해안 정보 */

        var roadList: RealmList<Elements> = realmListOf() /* 그린 / 티 / 페어웨이 도로 정보 */

    }

    // hole 위치 정보
    @Serializable
    @Keep
    open class HoleInfo : EmbeddedRealmObject {
        var holeSeq: Long = 0   /* 코스번호 */

        var teeNo: Int = 0  /* 티 번호 */

        var holeSeqForCourse: Int = 0   /* 코스별 홀번호 */

        var holeNo: Int = 0 /* 코스 번호 */

        var par: Int = 0    /* 파 */

        var straightDistance: Int = 0   /* 일직선 거리 */

        var golfHaleSeq: Long = 0   /* 홀 seq */

        var golfTeeSeq: Long = 0

        /**
         * Coordinates are nullable so a missing point stays null rather than 0.0, which is a real
         * latitude and longitude.
         */
        var teeLatitude: Double? = null /* 찾아가는 위치 위도 */

        var teeLongitude: Double? = null    /* 찾아가는 위치 경도 */

        var greenLatitude: Double? = null   /* 그린 위치 위도 */

        var greenLongitude: Double? = null  /* 그린 위치 경도 */

        var teeAngle: Double? = null    /* 티 대기위치 방향 */

        var teeDetailedDistance: Double? = null /* 상세 티 거리 */

        /**
         * This distance is kept as text, so callers must convert it before doing arithmetic.
         */
        var roadDistance: String? = null    /* 페어웨이 거리 */

        var roadRemainDistance: String? = null  /* 페어웨이 남은 거리 */

        var roadRemainOnCart: Int = 0   /* 페어웨이 나뉘어진 거리 */

        var poleLatitude: Double? = null    /* 타겟 위치 위도 */

        var poleLongitude: Double? = null   /* 타겟 위치 경도 */

        var poleDistance: String? = null    /* 타겟 상세 거리 */

        var poleRemainDistance: String? = null  /* 타겟 위치 까지 남은 거리 */

        var poleRemainOnCart: Int = 0   /* 타겟 페어웨이 남은거리 나뉘어진 거리 */

        var angle: Double? = null   /* 티 <-> 핀 각도 */

        var holeRemainDistance: Int = 0 /* 핀 까지 남은 거리 */

        var holeRemainOnCart: Int = 0   /* 핀 까지 남은 거리 나뉘어진 거리 */

        /** tee_number (0분리) 0~15  */
        var teeNumber: Int = 0

        /** 코스방향 0~359  */
        var holeDirection: Int = 0

        /**
         * Kotlin names cannot start with a digit, so the underscore is needed, and it is also part
         * of the serialized key.
         */
        var _3pointLatitude: Double? = null // 그린위,아래,오른쪽 3지점 위도

        var _3pointLongitude: Double? = null    // 그린위,아래,오른쪽 3지점 경도

        var _3pointAngle: Double? = null    // 그린위,아래,오른쪽 3지점 각도

        var greenCentralLatitude: Double? = null    // 그린 중심 위도

        var greenCentralLongitude: Double? = null   // 그린 중심 경도

        var greenCentralAngle: Double? = null   // 그린 중심 각도

        var _3pointDistance: Int? = null // 그린 중심 거리

        var greenShape: String? = null    // 그린 형태 (뒤,좌,우,앞,원형)

        var courseEndAngle: Double? = null  // 코스 끝 위치 각도

        var courseEndDistance: Double? = null   // 코스 끝 위치 거리

        var _6yardAngle: String? = null // 그린좌,우(6야드),중심 각도

        var _6yardDistance: String? = null  // 그린좌,우(6야드),중심 거리

        /** 남은거리좌  */
        var remainingLeftDist: Double? = null

        var remainLeftOnCart: Double? = null

        /** 남은거리우  */
        var remainRightDist: Double? = null

        var remainRightOnCart: Double? = null


        /** 프린빌 객체 타입  */
        var objectType: String? = null

        /** 그린 뒤  */
        var bkAngle: String? = null

        var bkDist: String? = null

        /** 그린 앞  */
        var frAngle: String? = null

        var frDist: String? = null

        /** ObjDIst - 위 ( 도로 선) 중점  */
        var roadDistAngle: Double? = null

        var roadDist: String? = null

        var roadDistOnCart: String? = null

        var remainRoadDist: String? = null

        var remainRoadOnCart: String? = null

        var microViewUrl: String? = null

        var picsUrl: String? = null

    }

    /**
     * Shared by hazardList, waterList and roadList. The list an entry sits in says which kind of
     * feature it is.
     */
    @Serializable
    @Keep
    open class Elements : EmbeddedRealmObject {
        var rankNo: Int = 0 /* 번호 */

        var geoType: String? = null

        var latitude: Double? = null   /* 위도 */

        var longitude: Double? = null  /* 경도 */

    }
}
