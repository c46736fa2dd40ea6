/*
 * Reads and writes Record.serviceNo as a nullable Int; set passes null through and throws
 * ClassCastException for a Long or String value.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldServiceNo : MutablePropertyReference1Impl(
    Record::class.java, "serviceNo", "getServiceNo()Ljava/lang/Integer;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).serviceNo
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).serviceNo = value as Int?
    }
}
