package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo
import kotlin.reflect.KMutableProperty1

/**
 * Reads and writes go to NormevelInfo's telradexSeq, exposed as a Long.
 */
object NormevelInfoTelradexSeqProperty : KMutableProperty1<NormevelInfo, Long> by NormevelInfo::telradexSeq
