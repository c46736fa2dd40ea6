package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoleInfoHoleMoviePathReference : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "holeMoviePath",
    "getHoleMoviePath()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).holeMoviePath
    /**
     * Null clears the path, as the nullable casts on the location fields do.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).holeMoviePath = value as String?
    }
}
