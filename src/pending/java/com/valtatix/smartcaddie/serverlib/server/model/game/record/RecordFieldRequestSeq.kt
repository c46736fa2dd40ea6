/*
 * Reads and writes Record.requestSeq as a nullable Int; set accepts null, and a Long such as 5L
 * throws ClassCastException rather than narrowing.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldRequestSeq : MutablePropertyReference1Impl(
    Record::class.java, "requestSeq", "getRequestSeq()Ljava/lang/Integer;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).requestSeq
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).requestSeq = value as Int?
    }
}
