package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo

/**
 * A reference to the telradexSeq property, usable as a getter on NormevelInfo.
 */
private val TelradexSeqPropertyReference = NormevelInfo::telradexSeq
