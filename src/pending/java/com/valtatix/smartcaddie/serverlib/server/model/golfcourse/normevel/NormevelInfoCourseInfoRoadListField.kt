/*
 * Gives get and set access to roadList of CourseInfo as a mutable property reference.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The suppression covers the cast to RealmList<Road> in set, which cannot check Road at runtime.
 */
@Suppress("UNCHECKED_CAST")
private object NormevelInfoCourseInfoRoadListField : MutablePropertyReference1Impl(
    NormevelInfo.CourseInfo::class.java,
    "roadList",
    "getRoadList()Lio/realm/kotlin/types/RealmList;",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo.CourseInfo).roadList
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo.CourseInfo).roadList = value as io.realm.kotlin.types.RealmList<NormevelInfo.CourseInfo.Road> } }
