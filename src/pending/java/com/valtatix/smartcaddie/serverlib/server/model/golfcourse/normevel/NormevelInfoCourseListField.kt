/*
 * Singleton property reference for courseList, the RealmList of CourseInfo held by NormevelInfo.
 * It links the outer type to its nested course entries.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoCourseListField : MutablePropertyReference1Impl(
    NormevelInfo::class.java,
    "courseList",
    "getCourseList()Lio/realm/kotlin/types/RealmList;",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo).courseList
    /**
     * As with the other list setters, this cast does not check the element type.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo).courseList = value as io.realm.kotlin.types.RealmList<NormevelInfo.CourseInfo> } }
