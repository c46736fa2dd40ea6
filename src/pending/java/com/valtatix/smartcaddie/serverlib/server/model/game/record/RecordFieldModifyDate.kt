/*
 * Reads and writes Record.modifyDate as a nullable Long; set accepts null, but an Int value throws
 * ClassCastException because it is not converted.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldModifyDate : MutablePropertyReference1Impl(
    Record::class.java, "modifyDate", "getModifyDate()Ljava/lang/Long;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).modifyDate
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).modifyDate = value as Long?
    }
}
