package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo

/**
 * Property reference to olddb NormevelInfo ccid, usable as a getter function.
 */
val CcidProperty = NormevelInfo::ccid
