/*
 * Holds an iso3CountryCode string with a Locale; equality compares both.
 */
package com.valtatix.smartpin.support

import java.util.Locale

data class CountryCode( val iso3CountryCode:String, val locale: Locale)
