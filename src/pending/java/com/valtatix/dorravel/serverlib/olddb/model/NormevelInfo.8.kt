/*
 * Models a stored record, NormevelInfo, and a nested embedded HoleInfo that holds one hole's
 * numbers, a movie path, a map image and lists of locations and elements. Each object carries a
 * nullable Realm object reference. While it is null, the object is unmanaged and each setter just
 * writes its private field. Once the reference is set, each setter instead looks up the property
 * key by name, refuses to change a primary key, and writes the value into Realm through a
 * transport from a short-lived allocator, which it then frees.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import androidx.annotation.Keep
import com.valtatix.dorravel.RealmPropertyKeys
import com.valtatix.dorravel.RealmPropertyNames
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import kotlinx.serialization.Serializable

@Serializable
@Keep
public open class NormevelInfo : RealmObject, RealmObjectInternal {
    @Suppress("invisible_member", "invisible_reference")
    override var io_realm_kotlin_objectReference: RealmObjectReference<NormevelInfo>? = null

    @Serializable
    @Keep
    public open class HoleInfo : EmbeddedRealmObject, RealmObjectInternal {
        /**
         * Stored as a Long, so its setter passes the value to longTransport without conversion.
         */
        private var golfholeSeq: Long = 0
        /**
         * The Int fields are widened to Long when written to Realm, so a hole number of 7 is
         * stored as 7L.
         */
        private var holeNumber: Int = 0
        private var holeId: Int = 0
        private var par: Int = 0
        /**
         * Nullable; a null value is written to Realm as a null transport instead of a string.
         */
        private var holeMoviePath: String? = null
        private var mapImage: MapImageInfo? = null
        /**
         * Each list starts empty from realmListOf, so an unmanaged HoleInfo never holds a null
         * list.
         */
        private var centralPathList: RealmList<MapLocation> = realmListOf()
        private var greenLocationList: RealmList<GreenInfo> = realmListOf()
        private var perimeterList: RealmList<MapLocation> = realmListOf()
        private var teeLocationList: RealmList<MapLocation> = realmListOf()
        private var greenList: RealmList<Elements> = realmListOf()
        private var teeboxList: RealmList<Elements> = realmListOf()
        private var fairwayList: RealmList<Elements> = realmListOf()
        private var bunkerList: RealmList<Elements> = realmListOf()

        /**
         * The no-argument constructor leaves every field at the default declared above.
         */
        public constructor() : super()

        @Suppress("invisible_member", "invisible_reference")
        override var io_realm_kotlin_objectReference: RealmObjectReference<HoleInfo>? = null

        // Setters write through to the managed Realm object when attached, otherwise to the local field.
        @Suppress("invisible_reference", "invisible_member", "warnings")
        public fun setGolfholeSeq(value: Long) {
            // This branch runs only for a managed object, and the local field is left untouched.
            io_realm_kotlin_objectReference?.let {
                // The string must match the property name exactly, because the key is looked up by
                // that name.
                val key: PropertyKey = RealmPropertyKeys.getPropertyKey(
                    it,
                    "golfholeSeq"
                )
                val metadata: ClassMetadata = it.metadata
                val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
                val primaryKey: PropertyKey? = primaryKeyProperty?.key
                // The write is rejected only when the class metadata names a primary key and this
                // property's key equals it; with no primary key, the write goes ahead.
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyName: String = RealmPropertyNames.getPropertyName(primaryKey, metadata)
                    throw IllegalArgumentException(
                        "Cannot update primary key property '" + it + '.' + primaryKeyName + '\''
                    )
                }
                // The allocator owns the native memory behind the transport. The finally block
                // frees it after the write, even when the write throws.
                val allocator = JvmMemTrackingAllocator()
                try {
                    // longTransport wraps the value for the native setter, which stores it under
                    // the resolved key.
                    RealmObjectHelper.setValueTransportByKey(it, key, allocator.longTransport(value))
                } finally {
                    allocator.free()
                }
            } ?: run {
                // Unmanaged case: the value lives only in this Kotlin field until Realm takes over
                // the object.
                this.golfholeSeq = value
            }
        }

        @Suppress("invisible_reference", "invisible_member", "warnings")
        public fun setHoleNumber(value: Int) {
            io_realm_kotlin_objectReference?.let {
                val key: PropertyKey = RealmPropertyKeys.getPropertyKey(
                    it,
                    "holeNumber"
                )
                val metadata: ClassMetadata = it.metadata
                val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
                val primaryKey: PropertyKey? = primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyName: String = RealmPropertyNames.getPropertyName(primaryKey, metadata)
                    throw IllegalArgumentException(
                        "Cannot update primary key property '" + it + '.' + primaryKeyName + '\''
                    )
                }
                val allocator = JvmMemTrackingAllocator()
                try {
                    // The Int is widened with toLong because longTransport takes a Long; every Int
                    // value fits, so no value changes.
                    RealmObjectHelper.setValueTransportByKey(it, key, allocator.longTransport(value.toLong()))
                } finally {
                    allocator.free()
                }
            } ?: run {
                // Only reached when the object reference is null.
                this.holeNumber = value
            }
        }

        @Suppress("invisible_reference", "invisible_member", "warnings")
        public fun setHoleId(value: Int) {
            io_realm_kotlin_objectReference?.let {
                val key: PropertyKey = RealmPropertyKeys.getPropertyKey(
                    it,
                    "holeId"
                )
                val metadata: ClassMetadata = it.metadata
                val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
                val primaryKey: PropertyKey? = primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyName: String = RealmPropertyNames.getPropertyName(primaryKey, metadata)
                    throw IllegalArgumentException(
                        "Cannot update primary key property '" + it + '.' + primaryKeyName + '\''
                    )
                }
                val allocator = JvmMemTrackingAllocator()
                try {
                    // Same path as setHoleNumber: resolve the key, check the primary key, widen
                    // the value, write it, free the allocator.
                    RealmObjectHelper.setValueTransportByKey(it, key, allocator.longTransport(value.toLong()))
                } finally {
                    allocator.free()
                }
            } ?: run {
                this.holeId = value
            }
        }

        @Suppress("invisible_reference", "invisible_member", "warnings")
        public fun setPar(value: Int) {
            io_realm_kotlin_objectReference?.let {
                // "par" must match the property name exactly, as with the other keys.
                val key: PropertyKey = RealmPropertyKeys.getPropertyKey(it, "par")
                val metadata: ClassMetadata = it.metadata
                val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
                val primaryKey: PropertyKey? = primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyName: String = RealmPropertyNames.getPropertyName(primaryKey, metadata)
                    throw IllegalArgumentException(
                        "Cannot update primary key property '" + it + '.' + primaryKeyName + '\''
                    )
                }
                val allocator = JvmMemTrackingAllocator()
                try {
                    // A par of 4 is stored as 4L; no range check is made here.
                    RealmObjectHelper.setValueTransportByKey(it, key, allocator.longTransport(value.toLong()))
                } finally {
                    allocator.free()
                }
            } ?: run {
                // The unmanaged write keeps the Int as given.
                this.par = value
            }
        }

        @Suppress("invisible_reference", "invisible_member", "warnings")
        public fun setHoleMoviePath(value: String?) {
            io_realm_kotlin_objectReference?.let {
                val key: PropertyKey = RealmPropertyKeys.getPropertyKey(
                    it,
                    "holeMoviePath"
                )
                val metadata: ClassMetadata = it.metadata
                val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
                val primaryKey: PropertyKey? = primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyName: String = RealmPropertyNames.getPropertyName(primaryKey, metadata)
                    throw IllegalArgumentException(
                        "Cannot update primary key property '" + it + '.' + primaryKeyName + '\''
                    )
                }
                val allocator = JvmMemTrackingAllocator()
                try {
                    // The transport is chosen by nullness, so a managed property is cleared to
                    // null instead of being given an empty string.
                    RealmObjectHelper.setValueTransportByKey(
                        it,
                        key,
                        if (value == null) allocator.nullTransport() else allocator.stringTransport(value)
                    )
                } finally {
                    // Freeing in finally also releases the string transport if the write fails.
                    allocator.free()
                }
            } ?: run {
                // An unmanaged object stores null or the string directly.
                this.holeMoviePath = value
            }
        }

    }
}
