package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo
import kotlin.reflect.KMutableProperty1

/**
 * Reference to the mutable property NormevelInfo::telradexNameEng.
 */
val TelradexNameEngProperty: KMutableProperty1<NormevelInfo, String?> = NormevelInfo::telradexNameEng
