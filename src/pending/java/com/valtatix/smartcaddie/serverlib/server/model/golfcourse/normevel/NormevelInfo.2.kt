/*
 * Holds one golf club's data as a Realm-persisted object that is also serializable with
 * kotlinx.serialization. NormevelInfo is the top-level object, and its Realm primary key is
 * telradexSeq. It nests CourseInfo, HoleInfo and Elements as embedded objects, so they are stored
 * with their owning parent and have no identity of their own. The SerialName annotations fix the
 * JSON keys. RealmList fields are marked Contextual, so the serializers module used for decoding
 * must provide a serializer for them.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import androidx.annotation.Keep

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import text.isDisplayableName

@Serializable
@Keep
open class NormevelInfo : RealmObject {

    /**
     * Realm keeps this value unique across stored clubs, and equals compares clubs by this field
     * alone.
     */
    @PrimaryKey
    var telradexSeq: Long = 0

    var clubId: String? = null

    var ccid: String? = null

    var countryCode: String? = null

    var telradexNameEng: String? = null

    var telradexNameLocal: String? = null

    var locationX: Double = 0.0

    var locationY: Double = 0.0

    var mapZipFilePath: String? = null

    @SerialName("normevelModifyDate")
    var normevelModifyDate: Long = 0

    // LocalMap 경로
    var localMapPath: String? = null

    /**
     * Contextual means encoding or decoding fails unless a RealmList serializer is registered at
     * runtime.
     */
    @Contextual
    var courseList: RealmList<CourseInfo> = realmListOf<CourseInfo>()

    // Update exist
    var isUpdateExist: Boolean = false

    /**
     * A CourseInfo is embedded, so it exists only inside a parent's list and is deleted along with
     * that parent.
     */
    @Serializable
    @Keep
    open class CourseInfo : EmbeddedRealmObject {
        @SerialName("golfcourseSeq")
        var golfcourseSeq: Long = 0

        @SerialName("courseId")
        var courseId: String = ""

        @SerialName("courseNameEng")
        var courseNameEng: String? = null

        @SerialName("courseNameLocal")
        var courseNameLocal: String? = null

        @SerialName("holeCnt")
        var holeCnt: Int = 0

        @SerialName("status")
        var status: Int = 0

        @Contextual
        @SerialName("holeList")
        var holeList: RealmList<HoleInfo> = realmListOf<HoleInfo>()

        /**
         * The hazard, water and road lists all hold the same Elements type and differ only by JSON
         * key.
         */
        @Contextual
        @SerialName("hazardList")
        var hazardList: RealmList<Elements> = realmListOf<Elements>()

        @Contextual
        @SerialName("waterList")
        var waterList: RealmList<Elements> = realmListOf<Elements>()

        @Contextual
        @SerialName("roadList")
        var roadList: RealmList<Elements> = realmListOf<Elements>()
    }

    @Serializable
    @Keep
    open class HoleInfo : EmbeddedRealmObject {
        @SerialName("holeId")
        var holeId: String = ""

        @SerialName("holeNum")
        var holeNum: Int = 0

        @SerialName("distance")
        var distance: Int = 0

        @SerialName("parCd")
        var parCd: Int = 0

        @SerialName("front")
        var front: Int = 0

        @SerialName("center")
        var center: Int = 0

        @SerialName("back")
        var back: Int = 0

        @SerialName("hdcp")
        var hdcp: Int = 0

        @SerialName("locUuid")
        var locUuid: String = ""

        @SerialName("courseImageUrl")
        var courseImageUrl: String = ""

        @SerialName("courseImageFilePath")
        var courseImageFilePath: String = ""

        /**
         * The snake_case JSON key maps to a camelCase property. Because the default is null, the
         * value stays null when the key is absent.
         */
        @SerialName("angle_side_from")
        var angleSideFrom: Int? = null

        @SerialName("angle_side_to")
        var angleSideTo: Int? = null

        @SerialName("elevation_gradient")
        var elevationGradient: Int? = null

        @SerialName("markerFilePath")
        var markerFilePath: String? = null

        @SerialName("meshFilePath")
        var meshFilePath: String? = null
    }

    @Serializable
    @Keep
    open class Elements : EmbeddedRealmObject {
        /**
         * This field is skipped by serialization, so a decoded Elements always has an empty value
         * here until code assigns one.
         */
        @Transient
        var roiUuid = ""

        @SerialName("locUuid")
        var locUuid: String = ""

        @SerialName("name")
        var name: String = ""

        /**
         * The element type is inferred from realmListOf<Int>(), so this is a RealmList<Int>.
         */
        @SerialName("realm_distanceList")
        var distanceList = realmListOf<Int>()

    }

    // The local name is used only when it is non-empty and passes the display check; otherwise the English name.
    fun getPreferredClubName(): String =
        when {
            // For example, if the local name is "" and the English name is "Pine Hills", the
            // result is "Pine Hills".
            !telradexNameLocal.isNullOrEmpty() && telradexNameLocal!!.isDisplayableName() -> telradexNameLocal!!
            // Only null is checked here, so an empty English name is returned as is rather than
            // the fallback text.
            telradexNameEng != null -> telradexNameEng!!
            else -> "Unknown Golf Club"
        }


    /**
     * Any two instances with the same telradexSeq are equal even if every other field differs.
     */
    override fun equals(other: Any?): Boolean {
        if (other is NormevelInfo) {
            return this.telradexSeq == other.telradexSeq
        } else
            return false
    }
}
