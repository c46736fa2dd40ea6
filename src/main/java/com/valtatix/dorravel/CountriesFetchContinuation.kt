/*
 * Wraps the repository's getCountries call as a suspending execute method.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

class CountriesFetchContinuation(private val repository: GBDataRepository) {
    suspend fun execute() = repository.getCountries()
}
