/*
 * Maps a golf course record from a server payload onto Realm-stored objects that
 * kotlinx.serialization can decode. The top-level NormevelInfo holds intro text, media URLs and a
 * parking count, and owns a list of CourseInfo entries. Each CourseInfo in turn embeds its holes
 * and three lists of Elements for hazards, water and roads. The nested types are
 * EmbeddedRealmObject, so they are stored only inside their parent and are not queried on their
 * own. Numeric-looking values such as coordinates, par and yardage arrive and stay as strings, so
 * callers must parse them.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import androidx.annotation.Keep
import gc.TextChecks
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
open class NormevelInfo : RealmObject {

    /**
     * The server's SEQ value is the Realm primary key, so at most one stored NormevelInfo exists
     * per seq.
     */
    @PrimaryKey
    @SerialName(value = "SEQ")
    var seq: String? = null

    @SerialName(value = "INTRO")
    var intro: String? = null

    @JvmField
    @SerialName(value = "COURSE_INFO")
    var courseInfo: RealmList<CourseInfo> = realmListOf()

    @JvmField
    @SerialName(value = "BASIC_SCRN_IMG_URL")
    var basicScrnImgUrl: RealmList<ImgUrlInfo> = realmListOf()

    @JvmField
    @SerialName(value = "ARR_SCRN_IMG_URL")
    var arrScrnImgUrl: RealmList<ImgUrlInfo> = realmListOf()

    @JvmField
    @SerialName(value = "GREENVIEW_IMG_URL")
    var greenviewImgUrl: RealmList<ImgUrlInfo> = realmListOf()

    /**
     * Unlike the three image lists above, the theme image and the airview video are single URL
     * strings.
     */
    @SerialName(value = "THEME_SCRN_IMG_URL")
    var themeScrnImgUrl: String? = null

    @SerialName(value = "AIRVIEW_VIDEO_URL")
    var airviewVideoUrl: String? = null

    /**
     * A3D_PARK_CNT is kept as a String, so a count must be parsed by the reader.
     */
    @SerialName(value = "A3D_PARK_CNT")
    var parkingCount: String? = null

    @Serializable
    @Keep
    open class CourseInfo : EmbeddedRealmObject {

        private var golfcourseSeq: Long = 0L

        /**
         * Non-null with a default, so a payload without courseId decodes to an empty string, not
         * an error.
         */
        var courseId: String = ""

        var courseNameEng: String? = null

        var courseNameLocal: String? = null

        /**
         * Defaults to 0 when the key is absent, and the same holds for status.
         */
        var holeCnt: Int = 0

        var status: Int = 0

        var holeList: RealmList<HoleInfo> = realmListOf()

        var hazardList: RealmList<Elements> = realmListOf()

        var waterList: RealmList<Elements> = realmListOf()

        var roadList: RealmList<Elements> = realmListOf()

        // Uses the local name when it is non-empty and valid, otherwise the English name.
        fun getPreferredCourseName(): String {
            // An empty local name fails takeIf, so local "" with English "East" gives "East", the
            // same as a local name that TextChecks rejects.
            val localIsValid = courseNameLocal?.takeIf { it.isNotEmpty() && TextChecks.isValid(it) }
            // If both names are null, the literal "Unknown Course" is returned, so the result is
            // never null.
            return localIsValid ?: courseNameEng ?: "Unknown Course"
        }
    }

    /**
     * Each element holds two coordinate pairs, tip 1 and tip 2, plus a height, a name and a G_TYPE
     * code, all as strings.
     */
    @Serializable
    @Keep
    open class Elements : EmbeddedRealmObject {
        @SerialName(value = "G_TYPE")
        var gType: String? = null

        @SerialName(value = "TIP1_LAT")
        var tip1Lat: String? = null

        @SerialName(value = "TIP1_LONG")
        var tip1Long: String? = null

        @SerialName(value = "TIP2_LAT")
        var tip2Lat: String? = null

        @SerialName(value = "TIP2_LONG")
        var tip2Long: String? = null

        @SerialName(value = "TIP_HEIGHT")
        var tipHeight: String? = null

        @SerialName(value = "TIP_NAME")
        var tipName: String? = null
    }

    /**
     * Holds pin and tee coordinates, then a label, coordinates and yardage for each tee colour.
     */
    @Serializable
    @Keep
    open class HoleInfo : EmbeddedRealmObject {
        @SerialName(value = "HOLE_SEQ")
        var holeSeq: String? = null

        @SerialName(value = "HOLE_NO")
        var holeNo: String? = null

        @SerialName(value = "HOLE_NO_NM")
        var holeNoNm: String? = null

        @SerialName(value = "PIN_LAT")
        var pinLat: String? = null

        @SerialName(value = "PIN_LONG")
        var pinLong: String? = null

        @SerialName(value = "TEE_LAT")
        var teeLat: String? = null

        @SerialName(value = "TEE_LONG")
        var teeLong: String? = null

        @SerialName(value = "HOLE_PAR")
        var holePar: String? = null

        @SerialName(value = "HANDICAP")
        var handicap: String? = null

        @SerialName(value = "BUNKER_CNT")
        var bunkerCnt: String? = null

        @SerialName(value = "HOLE_AREA_IMG_URL")
        var holeAreaImgUrl: String? = null

        @SerialName(value = "A3D_3_D_URL")
        var a3d3dUrl: String? = null

        /**
         * The white tee has no par field, while black, blue and red each carry their own par.
         */
        @SerialName(value = "WHITE_TEE")
        var whiteTee: String? = null

        @SerialName(value = "WHITE_TEE_LAT")
        var whiteTeeLat: String? = null

        @SerialName(value = "WHITE_TEE_LONG")
        var whiteTeeLong: String? = null

        @SerialName(value = "WHITE_YARD")
        var whiteYard: String? = null

        @SerialName(value = "BLACK_TEE")
        var blackTee: String? = null

        @SerialName(value = "BLACK_TEE_LAT")
        var blackTeeLat: String? = null

        @SerialName(value = "BLACK_TEE_LONG")
        var blackTeeLong: String? = null

        @SerialName(value = "BLACK_YARD")
        var blackYard: String? = null

        @SerialName(value = "BLACK_PAR")
        var blackPar: String? = null

        @SerialName(value = "BLUE_TEE")
        var blueTee: String? = null

        @SerialName(value = "BLUE_TEE_LAT")
        var blueTeeLat: String? = null

        @SerialName(value = "BLUE_TEE_LONG")
        var blueTeeLong: String? = null

        @SerialName(value = "BLUE_YARD")
        var blueYard: String? = null

        @SerialName(value = "BLUE_PAR")
        var bluePar: String? = null

        @SerialName(value = "RED_TEE")
        var redTee: String? = null

        @SerialName(value = "RED_TEE_LAT")
        var redTeeLat: String? = null

        @SerialName(value = "RED_TEE_LONG")
        var redTeeLong: String? = null

        @SerialName(value = "RED_YARD")
        var redYard: String? = null

        @SerialName(value = "RED_PAR")
        var redPar: String? = null
    }
}
