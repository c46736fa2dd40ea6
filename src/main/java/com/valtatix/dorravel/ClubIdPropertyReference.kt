package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo

/**
 * A reference to the clubId property, usable as a getter on NormevelInfo.
 */
private val ClubIdPropertyReference = NormevelInfo::clubId
