/*
 * Hole file download result, carrying the same fields as MapFileResponse.
 */
package com.valtatix.gds.volley

import java.io.File

class HoleFileResponse(
    ccID: String,
    courseNum: Int,
    downloadFile: File?
) : MapFileResponse(ccID, courseNum, downloadFile)
