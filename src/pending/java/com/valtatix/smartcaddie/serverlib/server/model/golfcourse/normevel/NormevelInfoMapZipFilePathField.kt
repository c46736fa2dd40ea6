/*
 * Singleton property reference that gets and sets the mapZipFilePath String of a NormevelInfo
 * after casting the receiver.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoMapZipFilePathField : MutablePropertyReference1Impl(
    NormevelInfo::class.java,
    "mapZipFilePath",
    "getMapZipFilePath()Ljava/lang/String;",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo).mapZipFilePath
    /**
     * A null value cannot be stored, because the String cast throws first.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo).mapZipFilePath = value as String } }
