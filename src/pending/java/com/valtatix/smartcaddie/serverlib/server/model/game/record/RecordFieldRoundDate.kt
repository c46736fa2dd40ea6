/*
 * Reads and writes Record.roundDate, a primitive long; set converts any Number with toLong(), so a
 * Double 1.9 would store 1.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldRoundDate : MutablePropertyReference1Impl(
    Record::class.java, "roundDate", "getRoundDate()J", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).roundDate
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).roundDate = (value as Number).toLong()
    }
}
