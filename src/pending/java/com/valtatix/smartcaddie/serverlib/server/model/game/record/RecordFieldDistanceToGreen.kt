/*
 * Reads and writes Record.distanceToGreen through a property reference; set accepts null or an
 * Int, while a Long value throws ClassCastException.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldDistanceToGreen : MutablePropertyReference1Impl(
    Record::class.java, "distanceToGreen", "getDistanceToGreen()Ljava/lang/Integer;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).distanceToGreen
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).distanceToGreen = value as Int?
    }
}
