/*
 * Reads and writes Record.logFileUrl through a property reference; set casts to a non-null String,
 * so a null value throws.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldLogFileUrl : MutablePropertyReference1Impl(
    Record::class.java, "logFileUrl", "getLogFileUrl()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).logFileUrl
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).logFileUrl = value as String
    }
}
