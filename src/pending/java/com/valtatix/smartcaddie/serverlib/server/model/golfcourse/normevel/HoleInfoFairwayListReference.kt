/*
 * Reads and replaces the fairwayList of NormevelInfo.HoleInfo, a RealmList of
 * NormevelInfo.Elements, through a mutable property reference.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoleInfoFairwayListReference : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "fairwayList",
    "getFairwayList()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).fairwayList
    /**
     * A list of any element type passes this cast, since only RealmList itself is checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).fairwayList = value as io.realm.kotlin.types.RealmList<NormevelInfo.Elements>
    }
}
