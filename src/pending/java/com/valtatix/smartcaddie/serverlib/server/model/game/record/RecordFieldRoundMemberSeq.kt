/*
 * Reads and writes Record.roundMemberSeq, a primitive long per its J descriptor; set widens any
 * Number, so Int 42 becomes 42L, and null throws.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldRoundMemberSeq : MutablePropertyReference1Impl(
    Record::class.java, "roundMemberSeq", "getRoundMemberSeq()J", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).roundMemberSeq
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).roundMemberSeq = (value as Number).toLong()
    }
}
