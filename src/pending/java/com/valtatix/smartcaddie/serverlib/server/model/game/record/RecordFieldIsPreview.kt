/*
 * Reads and writes Record.isPreview, a nullable Boolean per its descriptor; set stores null
 * unchanged and rejects non-Boolean values with ClassCastException.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldIsPreview : MutablePropertyReference1Impl(
    Record::class.java, "isPreview", "isPreview()Ljava/lang/Boolean;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).isPreview
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).isPreview = value as Boolean?
    }
}
