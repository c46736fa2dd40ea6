package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoCourseInfoGolfcourseSeqField : MutablePropertyReference1Impl(
    NormevelInfo.CourseInfo::class.java,
    "golfcourseSeq",
    "getGolfcourseSeq()J",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo.CourseInfo).golfcourseSeq
    /**
     * The receiver must be a CourseInfo, not its outer NormevelInfo. The value is narrowed by
     * toLong, so 7.8 becomes 7.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo.CourseInfo).golfcourseSeq = (value as Number).toLong() } }
