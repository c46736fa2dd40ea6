package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Accessor for Record.telradexSeq; set takes any Number and narrows it with toLong(), so an Int
 * works.
 */
internal object RecordFieldTelradexSeq : MutablePropertyReference1Impl(
    Record::class.java, "telradexSeq", "getTelradexSeq()J", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).telradexSeq
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).telradexSeq = (value as Number).toLong()
    }
}
