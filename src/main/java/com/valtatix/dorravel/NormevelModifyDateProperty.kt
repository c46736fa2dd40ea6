package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo

/**
 * Property reference that reads normevelModifyDate from any NormevelInfo it is given.
 */
val NormevelModifyDateProperty = NormevelInfo::normevelModifyDate
