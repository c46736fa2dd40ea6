package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoleInfoGreenListReference : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "greenList",
    "getGreenList()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).greenList
    /**
     * Element types are erased, so a RealmList holding items that are not Elements passes this cast and
     * fails later, on read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).greenList = value as io.realm.kotlin.types.RealmList<NormevelInfo.Elements>
    }
}
