package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo

/**
 * Property reference to olddb NormevelInfo countryCode, usable as a getter function.
 */
val CountryCodeProperty = NormevelInfo::countryCode
