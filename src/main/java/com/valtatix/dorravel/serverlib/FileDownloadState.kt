/*
 * A file download's states: an Int progress, the downloaded bytes on Success, the error on Failed.
 */
package com.valtatix.dorravel.serverlib

sealed class FileDownloadState {
    data object Start : FileDownloadState()

    data class Downloading(val progress: Int) : FileDownloadState()

    data class Success(val data: ByteArray) : FileDownloadState()

    data class Failed(val t: Throwable) : FileDownloadState()
}
