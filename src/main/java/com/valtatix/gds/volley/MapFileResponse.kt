/*
 * Download result holding an ID, a course number and a saved file that may be null.
 */
package com.valtatix.gds.volley

import java.io.File

open class MapFileResponse(
    val ccID: String,
    val courseNum: Int,
    val downloadFile: File?
)
