/*
 * Holds server-sent app configuration as nested serializable sections, each nullable or defaulted,
 * so a payload missing any field still decodes with kotlinx.serialization. Callers reach each
 * section through null checks, and only ImageProperty adds logic.
 */
package com.valtatix.dorravel.serverlib.model.general

import androidx.annotation.Keep
import androidx.room.Embedded
import kotlinx.serialization.Serializable

@Serializable
data class AppConfiguration(
    var versionInfo: VersionInfo? = null,
    var confInfo: ConfInfo? = null,
    var authInfo: AuthInfo? = null,
    var adInfo: AdInfo? = null,
    var markerInfo: MakerInfo? = null
) {
    /**
     * Both version numbers default to 0 when the payload omits them.
     */
    @Keep
    @Serializable
    data class VersionInfo(
        var currentVersion: Int = 0,
        var forceUpdateVersion: Int = 0,
    )

    @Keep
    @Serializable
    data class ConfInfo(
        @Embedded var imageProterty: ImageProperty? = null,
    )

    /**
     * domain is private, so outside code reads it only through getSafeDomain, which never returns
     * null.
     */
    @Serializable
    data class ImageProperty(
        private val domain: String? = null,
        var imageUnitMap : Map<String, PathInfo>? = null,
    ) {
        // Falls back to the default CDN host when no domain was sent
        fun getSafeDomain(): String {
            return domain ?: "https://cdn.example"
        }

        @Serializable
        data class PathInfo(
            val imagePath : String? = null,
            val thumbnailPath : String? = null,
        )
    }

    /**
     * logoutFlag is nullable but defaults to false, so an absent field reads as false.
     */
    @Keep
    @Serializable
    data class AuthInfo(
        var result: Int = 0,
        var authKey: String? = null,
        var redirectUrl: String? = null,
        var logoutFlag: Boolean? = false
    )

    @Serializable
    data class AdInfo(
        var adSeq: Long = 0,
        var bgColor: String? = null,
        var imageUrl: String? = null,
        var installUrl: String? = null,
        var executeUrl: String? = null
    )

    @Serializable
    data class MakerInfo(
        var markerNo: String? = null
    )
}
