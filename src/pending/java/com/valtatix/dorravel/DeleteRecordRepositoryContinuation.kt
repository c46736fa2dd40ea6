/*
 * Calls the one-argument deleteRecord on the repository with null, returning its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

private suspend fun DeleteRecordRepositoryContinuation(repository: GBDataRepository) =
    repository.deleteRecord(null)
