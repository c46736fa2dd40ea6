/*
 * Reads and writes Record.status as a nullable Int; get casts the receiver to Record, so any other
 * receiver throws.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldStatus : MutablePropertyReference1Impl(
    Record::class.java, "status", "getStatus()Ljava/lang/Integer;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).status
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).status = value as Int?
    }
}
