/*
 * Serializable hole with an ID, plus nullable hole number and par that default to zero.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse.list

import kotlinx.serialization.Serializable

@Serializable
class Hole(
    var golfholeSeq: Long = 0L,
    var holeNumber:Int? = 0,
    var par: Int? = 0
)
