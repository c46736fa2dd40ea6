package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo
import kotlin.reflect.KMutableProperty1

/**
 * Reference to the mutable property NormevelInfo::telradexNameLocal.
 */
val TelradexNameLocalProperty: KMutableProperty1<NormevelInfo, String?> = NormevelInfo::telradexNameLocal
