/*
 * Models the app configuration payload as kotlinx.serialization classes, with each JSON section
 * mapped to a nested class through its SerialName key. Every property has a default, so a missing
 * key decodes to null, zero or false instead of raising an error. Image domains are read through
 * getSafeDomain, which supplies a fallback.
 */
package com.valtatix.smartcaddie.serverlib.server.model.general

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
class AppConfiguration(

    @SerialName("versionInfo")
    var versionInfo: VersionInfo? = null,

    @SerialName("confInfo")
    var confInfo: ConfInfo? = null,

    @SerialName("authInfo")
    var authInfo: AuthInfo? = null,

    @SerialName("adInfo")
    var adInfo: AdInfo? = null,

    @SerialName("markerInfo")
    var markerInfo: MakerInfo? = null,
) {
    /**
     * A missing version key decodes to 0.
     */
    @Keep
    @Serializable
    data class VersionInfo(
        @SerialName("currentVersion")
        var currentVersion: Int = 0,

        @SerialName("forceUpdateVersion")
        var forceUpdateVersion: Int = 0,
    )

    @Keep
    @Serializable
    data class ConfInfo(
        @SerialName("imageProterty")
        var imageProterty: ImageProperty? = null
    )

    @Keep
    @Serializable
    data class ImageProperty(
        @SerialName("domain")
        private val domain: String? = null,

        @SerialName("imageUnitMap")
        var imageUnitMap: Map<String, PathInfo>? = null
    ) {
        /**
         * Returns the domain sent by the server, or a fixed fallback domain when it is null; an
         * empty string is returned unchanged rather than replaced.
         */
        fun getSafeDomain(): String {

            return domain?.let {
                it
            } ?: "https://cdn.example"

        }

        @Keep
        @Serializable
        data class PathInfo(
            @SerialName("imagePath")
            val imagePath: String? = null,

            @SerialName("thumbnailPath")
            val thumbnailPath: String? = null
        )
    }

    @Keep
    @Serializable
    data class AuthInfo(
        @SerialName("result")
        var result: Int = 0,

        @SerialName("authKey")
        var authKey: String? = null,

        @SerialName("redirectUrl")
        var redirectUrl: String? = null,

        @SerialName("logoutFlag")
        var logoutFlag: Boolean? = false
    )

    @Keep
    @Serializable
    data class AdInfo(

        @SerialName("adSeq")
        var adSeq: Long = 0,

        @SerialName("bgColor")
        var bgColor: String? = null,

        @SerialName("imageUrl")
        var imageUrl: String? = null,

        @SerialName("installUrl")
        var installUrl: String? = null,

        @SerialName("executeUrl")
        var executeUrl: String? = null
    )

    @Keep
    @Serializable
    data class MakerInfo(
        @SerialName("markerNo")
        var markerNo: String? = null
    )
}
