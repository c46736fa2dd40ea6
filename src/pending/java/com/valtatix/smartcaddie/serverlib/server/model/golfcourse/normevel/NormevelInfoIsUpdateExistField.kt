/*
 * Property reference for the Boolean isUpdateExist of NormevelInfo, whose getter signature is
 * isUpdateExist()Z rather than a get-prefixed name.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoIsUpdateExistField : MutablePropertyReference1Impl(
    NormevelInfo::class.java,
    "isUpdateExist",
    "isUpdateExist()Z",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo).isUpdateExist
    /**
     * A null value throws at the Boolean cast.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo).isUpdateExist = value as Boolean } }
