/*
 * Serializable model pairing a save result flag with a Long modifyDate, both defaulting when
 * missing from decoded input.
 */
package com.valtatix.dorravel.serverlib.model.game

import kotlinx.serialization.Serializable

@Serializable
data class ScorecardSave (

    var result : Boolean = false,
    var modifyDate: Long = 0

){

    /**
     * Produces the same text as the generated data-class toString.
     */
    override fun toString(): String = "ScorecardSave(result=$result, modifyDate=$modifyDate)"

}
