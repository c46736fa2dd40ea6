package com.valtatix.dorravel.serverlib

private suspend fun initRepository() {
    GBDataRepository.gbService.init()
    // Ready is emitted only after init returns; if init throws, nothing is emitted.
    GBDataRepository.statusFlow.emit(GBDataRepository.Status.Ready)
}
