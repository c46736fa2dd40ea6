package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Accessor for Record.telradexNameEng; set rejects null because the cast is to a non-null String.
 */
internal object RecordFieldTelradexNameEng : MutablePropertyReference1Impl(
    Record::class.java, "telradexNameEng", "getTelradexNameEng()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).telradexNameEng
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).telradexNameEng = value as String
    }
}
