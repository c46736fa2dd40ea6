/*
 * Gives mutable property-reference access to the teeboxList of NormevelInfo.HoleInfo, a RealmList
 * of NormevelInfo.Elements.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoleInfoTeeboxListReference : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "teeboxList",
    "getTeeboxList()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).teeboxList
    /**
     * A null value or a value that is not a RealmList fails this cast; element types go unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).teeboxList = value as io.realm.kotlin.types.RealmList<NormevelInfo.Elements>
    }
}
