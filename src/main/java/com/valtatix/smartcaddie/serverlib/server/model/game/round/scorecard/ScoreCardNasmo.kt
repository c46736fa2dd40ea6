/*
 * A serializable media entry listed in HoleScore.scoreNasmoList: a sequence number with optional
 * image and movie URLs.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.round.scorecard

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
class ScoreCardNasmo(var holeNasmoSeq: Long = 0L, var imageUrl: String? = null,
                          var movieUrl: String? = null)
