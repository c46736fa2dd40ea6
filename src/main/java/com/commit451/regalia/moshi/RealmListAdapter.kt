/*
 * Converts JSON arrays to and from Realm lists, handing each element to the supplied element
 * adapter; reading fills a new list from `realmListOf`, and writing emits one array entry per
 * object.
 */
package com.commit451.regalia.moshi

import io.realm.kotlin.types.RealmObject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList

/**
 * Adapter for realm's [RealmList]
 */
class RealmListAdapter<T : RealmObject>(private val elementAdapter: JsonAdapter<T>) :
    JsonAdapter<Any>() {

    override fun fromJson(reader: JsonReader): Any {
        val realmList = realmListOf<T>()
        reader.beginArray()
        while (reader.hasNext()) {
            val element = elementAdapter.fromJson(reader)
            // Elements that the element adapter reads as null are dropped, so the list can be
            // shorter than the JSON array.
            if (element != null) {
                realmList.add(element)
            }
        }
        reader.endArray()
        return realmList
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val realmList = value as RealmList<T>?
        writer.beginArray()
        // A null value still writes an empty array, not JSON null.
        realmList?.let {
            for (realmObject in realmList) {
                elementAdapter.toJson(writer, realmObject)
            }
        }
        writer.endArray()
    }
}
