/*
 * Reads and writes Record.isSynced, a primitive boolean per the Z descriptor; set casts to a
 * non-null Boolean, so null throws.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldIsSynced : MutablePropertyReference1Impl(
    Record::class.java, "isSynced", "isSynced()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).isSynced
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).isSynced = value as Boolean
    }
}
