/*
 * Reads and writes Record.isPhotoScore as a nullable Boolean; set accepts null, while an Int such
 * as 1 throws ClassCastException instead of converting.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldIsPhotoScore : MutablePropertyReference1Impl(
    Record::class.java, "isPhotoScore", "isPhotoScore()Ljava/lang/Boolean;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).isPhotoScore
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).isPhotoScore = value as Boolean?
    }
}
