/*
 * Reads and writes the hazardList of a CourseInfo through a singleton property reference.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoCourseInfoHazardListField : MutablePropertyReference1Impl(
    NormevelInfo.CourseInfo::class.java,
    "hazardList",
    "getHazardList()Lio/realm/kotlin/types/RealmList;",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo.CourseInfo).hazardList
    /**
     * Only the RealmList type is checked at runtime. The Hazard element type is erased, so a list
     * of other items also passes this cast.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo.CourseInfo).hazardList = value as io.realm.kotlin.types.RealmList<NormevelInfo.CourseInfo.Hazard> } }
