/*
 * Reads and writes Record.roundSeq with the same name and descriptor as RecordFieldRoundSeq; set
 * widens any Number to a long.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordPrimaryKeyRoundSeq : MutablePropertyReference1Impl(
    Record::class.java, "roundSeq", "getRoundSeq()J", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).roundSeq
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).roundSeq = (value as Number).toLong()
    }
}
