package com.valtatix.dorravel

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata

/**
 * Looks up the name of a Realm property by its key.
 */
object RealmPropertyNames {
    fun getPropertyName(
        key: PropertyKey,
        metadata: ClassMetadata,
    ): String {
        // Throws NullPointerException if the key is not in this class's metadata.
        val property: PropertyMetadata = metadata.get(key)!!
        return property.name
    }
}
