/*
 * Reads and assigns the imagePath string of NormevelInfo.GreenInfo through a mutable property
 * reference.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GreenInfoImagePathReference : MutablePropertyReference1Impl(
    NormevelInfo.GreenInfo::class.java,
    "imagePath",
    "getImagePath()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.GreenInfo).imagePath
    /**
     * The cast is to non-null String, so passing null throws instead of clearing the path.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.GreenInfo).imagePath = value as String
    }
}
