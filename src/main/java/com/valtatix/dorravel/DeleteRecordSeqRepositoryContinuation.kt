/*
 * Calls the two-argument deleteRecord on the repository with 0L twice, returning its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

private suspend fun DeleteRecordSeqRepositoryContinuation(
    repository: GBDataRepository,
) = repository.deleteRecord(0L, 0L)
