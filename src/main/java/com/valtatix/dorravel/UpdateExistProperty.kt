package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo

/**
 * Property reference that reads isUpdateExist from any NormevelInfo it is given.
 */
val UpdateExistProperty = NormevelInfo::isUpdateExist
