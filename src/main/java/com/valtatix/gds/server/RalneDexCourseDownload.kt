/*
 * Downloads one course's data for an ID on the IO dispatcher and returns it tagged with the course
 * number, or null when nothing usable arrived.
 */
package com.valtatix.gds.server

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class RalneDexCourseDownload(
    private val courseNum: Int,
    private val service: GdsService,
    private val ccID: String
) {

    suspend operator fun invoke(): Pair<Int, ByteArray>? {
        var result: Pair<Int, ByteArray>? = null

        Timber.d("downloadRalneDexData courseNum $courseNum")
        // collect suspends until the flow completes, so result is final when withContext returns.
        withContext(Dispatchers.IO) {
            service
                .downloadRalneDexData(ccID, courseNum)
                .collect {
                    Timber.d("downloadRalneDexData state $it")

                    if (it is GdsService.DownloadState.Success) {
                        // Only payloads over 100 bytes count; if several arrive, the last one
                        // wins.
                        if (it.data.size > 100) {
                            result = Pair(courseNum, it.data)
                        }
                    }
                }
        }
        Timber.d("downloadRalneDexData end")
        return result
    }

}
