/*
 * Singleton property reference over the holeList RealmList of a CourseInfo.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoCourseInfoHoleListField : MutablePropertyReference1Impl(
    NormevelInfo.CourseInfo::class.java,
    "holeList",
    "getHoleList()Lio/realm/kotlin/types/RealmList;",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo.CourseInfo).holeList
    /**
     * The setter swaps in a whole list. The cast checks for RealmList but not that the items are
     * Hole, because the element type is erased.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo.CourseInfo).holeList = value as io.realm.kotlin.types.RealmList<NormevelInfo.CourseInfo.Hole> } }
