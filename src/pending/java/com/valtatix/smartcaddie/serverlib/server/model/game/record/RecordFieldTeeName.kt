/*
 * Reads and writes Record.teeName through a property reference; set casts to a non-null String, so
 * a null value throws rather than clearing the field.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldTeeName : MutablePropertyReference1Impl(
    Record::class.java, "teeName", "getTeeName()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).teeName
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).teeName = value as String
    }
}
