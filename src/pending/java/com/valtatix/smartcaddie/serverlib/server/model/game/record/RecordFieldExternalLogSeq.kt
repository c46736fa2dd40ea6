/*
 * Reads and writes Record.externalLogSeq, a primitive long per the J descriptor; set accepts any
 * Number, so an Int 7 becomes 7L.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldExternalLogSeq : MutablePropertyReference1Impl(
    Record::class.java, "externalLogSeq", "getExternalLogSeq()J", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).externalLogSeq
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).externalLogSeq = (value as Number).toLong()
    }
}
