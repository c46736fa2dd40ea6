/*
 * Gives Moshi a list adapter for unannotated RealmList types, wrapped so that JSON null maps to
 * null and parsing is lenient; for any other type it returns null, so Moshi asks its other
 * factories.
 */
package com.commit451.regalia.moshi

import ah.l_2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.realm.kotlin.types.RealmList

import java.lang.reflect.Type

/**
 * [JsonAdapter.Factory] for Realm's [RealmList]
 */
class RealmListJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // A type carrying qualifier annotations is declined even if it is a RealmList.
        if (annotations.isNotEmpty()) {
            return null
        }
        if (rawType == RealmList::class.java) {
            // For RealmList<Foo> this resolves Foo, whose adapter Moshi then supplies for the
            // elements.
            val realmObjectType = Types.collectionElementType(type, RealmList::class.java)
            val elementAdapter = moshi.adapter<l_2>(realmObjectType)
            return RealmListAdapter(elementAdapter)
                .nullSafe()
                .lenient()
        }
        return null
    }
}
