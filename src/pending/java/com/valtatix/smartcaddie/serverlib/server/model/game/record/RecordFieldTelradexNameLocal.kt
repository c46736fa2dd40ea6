/*
 * Reads and writes Record.telradexNameLocal through a property reference; get casts the receiver
 * to Record, and set casts to a non-null String, so null throws.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldTelradexNameLocal : MutablePropertyReference1Impl(
    Record::class.java, "telradexNameLocal", "getTelradexNameLocal()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).telradexNameLocal
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).telradexNameLocal = value as String
    }
}
