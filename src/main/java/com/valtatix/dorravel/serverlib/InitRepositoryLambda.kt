/*
 * Initializes the service, then reports Ready on the status flow.
 */
package com.valtatix.dorravel.serverlib

internal suspend fun initRepository() {
    GBDataRepository.gbService.init()
    GBDataRepository.statusFlow.emit(GBDataRepository.Status.Ready)
}
