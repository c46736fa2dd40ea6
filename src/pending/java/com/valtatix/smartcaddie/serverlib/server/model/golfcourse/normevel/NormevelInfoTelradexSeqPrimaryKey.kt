package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * This has the same property and accessors as NormevelInfoTelradexSeqField, so a rename or type
 * change of telradexSeq must update both.
 */
@Suppress("UNCHECKED_CAST")
private object NormevelInfoTelradexSeqPrimaryKey : MutablePropertyReference1Impl(
    NormevelInfo::class.java,
    "telradexSeq",
    "getTelradexSeq()J",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo).telradexSeq
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo).telradexSeq = (value as Number).toLong() } }
