/*
 * Exposes the elements list of NormevelInfo.Elements as a mutable property reference. The getter
 * and setter both cast the untyped receiver to Elements before touching the property.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.MapLocation
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ElementsListReference : MutablePropertyReference1Impl(
    NormevelInfo.Elements::class.java,
    "elements",
    "getElements()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.Elements).elements
    /**
     * Only the RealmList type is checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.Elements).elements = value as io.realm.kotlin.types.RealmList<MapLocation>
    }
}
