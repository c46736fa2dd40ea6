/*
 * Exposes the greenLocationList of NormevelInfo.HoleInfo, a RealmList of NormevelInfo.GreenInfo,
 * as a mutable property reference for reading or replacing the whole list.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoleInfoGreenLocationListReference : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "greenLocationList",
    "getGreenLocationList()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).greenLocationList
    /**
     * The GreenInfo element type is not checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).greenLocationList = value as io.realm.kotlin.types.RealmList<NormevelInfo.GreenInfo>
    }
}
