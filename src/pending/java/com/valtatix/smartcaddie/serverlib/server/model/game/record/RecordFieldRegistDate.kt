/*
 * Reads and writes Record.registDate as a nullable Long; set only casts, so an Int such as 5 is
 * not widened and throws instead.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldRegistDate : MutablePropertyReference1Impl(
    Record::class.java, "registDate", "getRegistDate()Ljava/lang/Long;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).registDate
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).registDate = value as Long?
    }
}
