/*
 * Pairs a point with an optional Line; equality, hashing and copy come from the data class.
 */
package com.valtatix.dorravel

data class PrevData(val line: Line?, val pt: Offset2)
