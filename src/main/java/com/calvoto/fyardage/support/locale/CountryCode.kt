/*
 * Holds a three-letter country code together with the Locale it belongs to.
 */
package com.calvoto.fyardage.support.locale

import java.util.Locale

data class CountryCode(
    val iso3CountryCode: String,
    val locale: Locale
)
