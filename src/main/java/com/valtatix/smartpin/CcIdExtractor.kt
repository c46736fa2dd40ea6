/*
 * Function object that reads the ccId of a SmartPin identifier.
 */
package com.valtatix.smartpin

object CcIdExtractor : Function1<SmartPinIdentifier, Int> {
    override fun invoke(identifier: SmartPinIdentifier) = identifier.ccId
}
