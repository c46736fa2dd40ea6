package com.valtatix.smartcaddie.serverlib.server.model.game.round.scorecard

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keys missing from JSON leave holePhotoSeq at 0 and imageUrl null.
 */
@Keep
@Serializable
data class HolePhoto(
    // 홀 사진 인덱스
    var holePhotoSeq: Long = 0L,

    // 홀 사진 URL
    var imageUrl: String? = null
)
