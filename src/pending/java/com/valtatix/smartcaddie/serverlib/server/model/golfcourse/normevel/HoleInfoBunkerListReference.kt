package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoleInfoBunkerListReference : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "bunkerList",
    "getBunkerList()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).bunkerList
    /**
     * The RealmList type is checked and the Elements element type is not, because of erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).bunkerList = value as io.realm.kotlin.types.RealmList<NormevelInfo.Elements>
    }
}
