package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo
import kotlin.reflect.KMutableProperty1

/**
 * Reads and writes go straight to NormevelInfo's locationY, typed Double.
 */
object NormevelInfoLocationYProperty : KMutableProperty1<NormevelInfo, Double> by NormevelInfo::locationY
