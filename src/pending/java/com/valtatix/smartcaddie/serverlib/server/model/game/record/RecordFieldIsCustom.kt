/*
 * Reads and writes Record.isCustom as a nullable Int; get throws ClassCastException when the
 * receiver is not a Record, and set accepts null.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldIsCustom : MutablePropertyReference1Impl(
    Record::class.java, "isCustom", "isCustom()Ljava/lang/Integer;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).isCustom
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).isCustom = value as Int?
    }
}
