/*
 * Runs the repository's resetPasswordMail with a null argument as a suspending call.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

class ResetPasswordMailContinuation(private val repository: GBDataRepository) {
    suspend fun execute() = repository.resetPasswordMail(null)
}
