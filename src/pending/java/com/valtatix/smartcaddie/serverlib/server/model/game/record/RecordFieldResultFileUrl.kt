/*
 * Reads and writes Record.resultFileUrl through a property reference; get throws
 * ClassCastException for a non-Record receiver, and set throws on null.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldResultFileUrl : MutablePropertyReference1Impl(
    Record::class.java, "resultFileUrl", "getResultFileUrl()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).resultFileUrl
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).resultFileUrl = value as String
    }
}
