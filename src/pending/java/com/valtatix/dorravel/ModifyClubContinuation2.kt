/*
 * Runs the repository's modifyClub with a null argument as a suspending call.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

class ModifyClubContinuation2(private val repository: GBDataRepository) {
    suspend fun execute() = repository.modifyClub(null)
}
