/*
 * Reads and writes Record.roundCourseList through a property reference, and both directions cast
 * the receiver to Record.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RecordFieldRoundCourseList : MutablePropertyReference1Impl(
    Record::class.java, "roundCourseList", "getRoundCourseList()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Record).roundCourseList
    /**
     * Because of erasure, the cast checks only that the value is a RealmList and does not check
     * its RecordRoundCourse elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Record).roundCourseList = value as RealmList<RecordRoundCourse>
    }
}
