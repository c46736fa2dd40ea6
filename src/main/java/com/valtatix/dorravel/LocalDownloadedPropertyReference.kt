package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo

/**
 * A reference to the isLocalDownloaded property, usable as a getter on NormevelInfo.
 */
private val LocalDownloadedPropertyReference = NormevelInfo::isLocalDownloaded
