/*
 * Collects the undulation map download of one course and stores the course number with its payload
 * in the shared reference, which the caller reads after invoke returns.
 */
package com.valtatix.gds.server

import kotlin.jvm.internal.Ref

class UndulationMapCourseDownload(
    private val service: GdsService,
    private val ccID: String,
    private val courseNum: Int,
    private val result: Ref.ObjectRef<Pair<Int, ByteArray>>
) {

    suspend operator fun invoke() {
        // Returns only after the download flow completes.
        service.downloadUndulationMapData(ccID, courseNum).collect {
            if (it is GdsService.DownloadState.Success) {
                // Success payloads of 100 bytes or fewer leave result holding its previous
                // element.
                if (it.data.size > 100) {
                    result.element = Pair(courseNum, it.data)
                }
            }
        }

    }

}
