/*
 * Function object that reads the holeNum of a SmartPin identifier.
 */
package com.valtatix.smartpin

object HoleNumExtractor : Function1<SmartPinIdentifier, Int> {
    override fun invoke(identifier: SmartPinIdentifier) = identifier.holeNum
}
