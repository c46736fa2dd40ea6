package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo
import kotlin.reflect.KMutableProperty1

/**
 * Reads and writes go to NormevelInfo's mapZipFilePath, a non-null String.
 */
object NormevelInfoMapZipFilePathProperty : KMutableProperty1<NormevelInfo, String> by NormevelInfo::mapZipFilePath
