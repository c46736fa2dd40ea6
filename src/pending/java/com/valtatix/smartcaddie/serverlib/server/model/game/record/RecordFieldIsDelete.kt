/*
 * Reads and writes Record.isDelete as a nullable Int; set stores null as given, but a Boolean
 * value throws ClassCastException.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldIsDelete : MutablePropertyReference1Impl(
    Record::class.java, "isDelete", "isDelete()Ljava/lang/Integer;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).isDelete
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).isDelete = value as Int?
    }
}
