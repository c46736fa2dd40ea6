package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo
import kotlin.reflect.KMutableProperty1

/**
 * Reference to the mutable property NormevelInfo::locationX.
 */
val LocationXProperty: KMutableProperty1<NormevelInfo, Double> = NormevelInfo::locationX
