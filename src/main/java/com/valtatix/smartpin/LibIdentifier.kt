/*
 * Library-wide constants: a fixed identifier string and a logging switch that is on.
 */
package com.valtatix.smartpin

const val LIB_IDENTIFIER = "DECA"
const val LOGGING = true
