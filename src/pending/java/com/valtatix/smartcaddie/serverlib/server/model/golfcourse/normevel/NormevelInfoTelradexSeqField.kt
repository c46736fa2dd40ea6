/*
 * Property reference for the Long telradexSeq of NormevelInfo. NormevelInfoTelradexSeqPrimaryKey
 * uses the same property name and getter signature.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoTelradexSeqField : MutablePropertyReference1Impl(
    NormevelInfo::class.java,
    "telradexSeq",
    "getTelradexSeq()J",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo).telradexSeq
    /**
     * The setter narrows any Number with toLong, so 3.9 stores 3.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo).telradexSeq = (value as Number).toLong() } }
