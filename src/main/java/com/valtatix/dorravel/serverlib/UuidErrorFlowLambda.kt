/*
 * Reports a UUID error as one Failed download state.
 */
package com.valtatix.dorravel.serverlib

import kotlinx.coroutines.flow.FlowCollector

private suspend fun  FlowCollector<FileDownloadState>.uuidErrorFlow() {
    emit(FileDownloadState.Failed(Exception("UUID error")))
}
