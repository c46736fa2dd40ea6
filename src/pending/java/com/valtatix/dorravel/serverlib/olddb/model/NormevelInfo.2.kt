package com.valtatix.dorravel.serverlib.olddb.model

import androidx.annotation.Keep
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlinx.serialization.Serializable

//데이터 관리 모델에 관한 클래스

@Serializable
@Keep
open class NormevelInfo() : RealmObject {

    /**
     * Primary key, so a club is stored once per telradexSeq; objects left at the default 0 all
     * share the same key.
     */
    @PrimaryKey
    var telradexSeq: Long = 0  // 골프장 번호

    var clubId: String? = ""       // 골프장 고유 아이디

    var ccid: String? = ""    // CCID  서버용 유니크 키

    var countryCode: String? = ""

    var telradexNameEng: String? = ""  // 골프장 영문 이름
    var telradexNameLocal: String? = ""  // 영문 지역 언어로 이름 ex 한국어 , 일본어, 중국꼐열

    var locationX: Double =
        0.0   // 골프장 좌표
    var locationY: Double = 0.0 // 골프장 좌표

    var mapZipFilePath: String? = ""     //맵 zip 파일의 원본 위치 (서버쪽)
    var normevelModifyDate: Long = 0

    var localMapPath: String? = ""       //로컬에 저장된 맵 경로
    /**
     * CourseInfo is embedded, so each course lives only inside this club's list and is removed
     * along with the club.
     */
    var courseList: RealmList<CourseInfo> = realmListOf()
    var isUpdateExist: Boolean = false   // 서버에서 업데이트 된 맵이 있는지 확인용
    var isLocalDownloaded: Boolean = false     //내부에 저장한 파일이 있는지 체크

    //골프장 정보들 관리용 리스트
    @Serializable
    @Keep
    open class CourseInfo() : EmbeddedRealmObject {
        var golfcourseSeq: Long = 0  // 코스 번호
        var courseId: String = ""  // 코스 고유아이디
        var courseNameEng: String? = null // 영문 이름
        var courseNameLocal: String? = null //로컬단어이름... 영어면 영어
        var holeCnt: Int = 0
        var status: Int = 0
        var holeList: RealmList<HoleInfo> = realmListOf()

        // 위치 정보에 대한 리스트
        var hazardList: RealmList<Elements> = realmListOf()
        var waterList: RealmList<Elements> = realmListOf()
        var roadList: RealmList<Elements> = realmListOf()
    }


    /**
     * Embedded as well: a hole exists only inside one course's holeList and cannot be stored or
     * queried on its own.
     */
    @Serializable
    @Keep
    open class HoleInfo() : EmbeddedRealmObject {
        var con: String? = ""// 난이도 분석 값
        var ob: String? = "" // 해당 홀의 아웃오브 바운더리 확률
        var hole_miss: String? = "" // 먼저 샷을 치면 미스율

        var holeNo: Int = 0  // 홀 번호
        var par: Int = 0 // 파 수치
        var shortDistance: Int = 0 // 섧어진 블루 사이드 거리
        var longDistance: Int = 0      //진원 거리

        var elements: RealmList<Elements> =
            realmListOf<Elements>()
        var itemsList: RealmList<ItemInfo> =
            realmListOf<ItemInfo>()

    }

    /**
     * The course hazard, water and road lists and each hole's elements list hold their own copies,
     * because an embedded object cannot belong to two parents.
     */
    @Serializable
    @Keep
    open class Elements() : EmbeddedRealmObject {
        var elementsType: Int = 0 // hole에 대한 정보냐 혹은 코스에대한 정보냐
        var category: Int = 0 // 그린, 해저드, 장애물등을 나타낸다.
        var type: Int = 0    // 세부 항목 타입이 나온다.
        var location3dx: Double = 0.0
        var location3dy: Double = 0.0
        var location3dz: Double = 0.0

    }

    @Serializable
    @Keep
    open class ItemInfo() : EmbeddedRealmObject {
        var distance: Int = 0
        var swingRhythm: String? = ""

        var wind: Int = 0
        /**
         * Embedded Club objects belong to this item alone and are deleted with it.
         */
        var possessionClub = realmListOf<Club>()

        var thinking: Int = 0

        var recommended: String? = ""
        var image: String? = ""


        var traffic: Int = 0
        var facility: Int = 0
        var diff: Int = 0
        var patOriginal: Int = 0// 퍼팅길이 평가
        var historyGood: Int = 0
        var ostacl: String? = ""


        var puttingCurve: Int = 0                   // 퍼팅 곡선
        var eaglePercentage: Int = 0                // 해당 홀에서 이글이 나올 확률

        var kudos: Int = 0

        var expert: String? = ""


    }

    @Serializable
    @Keep
    open class Club() : EmbeddedRealmObject {
        var clubType: Int = 0
        var clubDistance: Int = 0
        var clubCnt: Int = 0
    }
}
