package com.valtatix.dorravel.serverlib.model.game

import androidx.annotation.Keep
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner
import kotlinx.serialization.Serializable

/**
 * A request to score a round from photos of its scorecard (the smartcaddie model's fields).
 */
@Keep
@Serializable
data class PhotoScore(
    var requestSeq: Long = -1,
    var roundDate: Long = 0,
    var telradexSeq: Long = 0,
    var gcName: String? = null,
    var teeName: String? = null,
    var scorecardUserName: String? = null,
    var scorecardImageUrl1: String? = null,
    var scorecardImageUrl2: String? = null,
    var roundPartnerList: List<RoundPartner>? = null,
)
