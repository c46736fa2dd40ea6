/*
 * Maps a SmartPinIdentifier to its greenNum value, returned with the type Any.
 */
package com.valtatix.smartpin

internal object IdentifierDataSelector : (SmartPinIdentifier) -> Any {
    override fun invoke(identifier: SmartPinIdentifier): Any {
        return identifier.greenNum
    }
}
