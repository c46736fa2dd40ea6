/*
 * Calls the repository's registrationContactUs with null for both arguments when executed.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

class RegistrationContactUsContinuation(private val repository: GBDataRepository) {
    suspend fun execute() = repository.registrationContactUs(null, null)
}
