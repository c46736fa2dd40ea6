package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo

/**
 * Property reference that reads localMapPath from any NormevelInfo it is given.
 */
val LocalMapPathProperty = NormevelInfo::localMapPath
