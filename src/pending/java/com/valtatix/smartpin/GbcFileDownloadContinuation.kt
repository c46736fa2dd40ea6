package com.valtatix.smartpin

import com.valtatix.smartpin.server.SmartPinDownloadServiceApi

internal class GbcFileDownloadContinuation(
    private val api: SmartPinDownloadServiceApi,
) {
    /**
     * Requests the GBC file from the download API, passing null for every argument except zero for
     * the third.
     */
    suspend operator fun invoke(): Result<ByteArray> {
        // Resumes the suspended GBC file download.
        return api.getGbcFile(null, null, 0, null, null)
    }
}
