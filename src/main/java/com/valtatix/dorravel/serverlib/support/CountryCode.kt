/*
 * Pairs an uppercased three-letter country code with its Locale.
 */
package com.valtatix.dorravel.serverlib.support

import java.util.Locale

data class CountryCode(
    val iso3CountryCode: String,
    val locale: Locale,
)
