/*
 * Maps a course-list record to a Realm object holding a list of CourseInfo, a Long sequence,
 * several nullable strings and two Double coordinates. Every setter branches on
 * io_realm_kotlin_objectReference. When it is null the value goes to the backing field. Otherwise
 * it is written through native calls. The scalar setters share one fixed order: resolve the
 * property key by name, refuse writes to the class primary key, convert the value, call
 * realm_set_value, then call allocator.e(). The list setter fetches the managed courseList,
 * returns early on self-assignment, clears the list, then inserts the new elements. The file-level
 * suppression lets this code use internal members of the realm library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import androidx.activity.k_2
import androidx.annotation.Keep
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.h_2
import io.realm.kotlin.internal.interop.r0_2
import io.realm.kotlin.internal.interop.r_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import realminternal.ManagedRealmList
import realminternal.RealmListAccess
import realminternal.RealmObjectProxy
import realminternal.RealmObjectReference
import realmkind.ClassKind
import realmplatform.RealmCompanionLookup
import realmpolicy.WritePolicy
import realmtypes.RealmAnyValue
import realmtypes.RealmList
import realmtypes.RealmObject
import realmtypes.RealmObjectBase
import realmtypes.RealmPropertyKeys
import serialization.Serializable

/**
 * Keep tells Android code shrinkers not to remove or rename this class, so the model survives
 * minified builds.
 */
@Serializable
@Keep
open class NormevelInfo : RealmObject, RealmObjectProxy {
    /**
     * Starts null, so a freshly constructed instance stores every assignment locally. Once this is
     * set, all setters below switch together to native writes, because each reads this property
     * first and keeps no flag of its own.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<NormevelInfo>? = null

    // Each setter keeps the value locally while the object is unmanaged and writes
    // through to the native object once a managed reference is attached.
    var courseList: RealmList<CourseInfo> = realmListOf()
    get() = field
    set(value) {
        // The reference is read once into a local, so the branch taken and the object written to
        // stay consistent for the whole assignment.
        val objectId = this.io_realm_kotlin_objectReference
        if (objectId == null) {
            // Keeps the caller's list instance itself as the backing value. Later changes made
            // through that same instance are therefore seen by this object while it stays
            // unmanaged.
            field = value
        } else {
            val policy = WritePolicy.ALL
            // A new empty map is made for each assignment and passed only to the insert call
            // below, so nothing carries over from one assignment of courseList to the next.
            val childCache = mutableMapOf<RealmObjectBase, RealmObjectBase>()
            val clazz = CourseInfo::class
            val companion = RealmCompanionLookup.companionOrNull(clazz)
            // Picks a numeric kind for the element class. With no companion, RealmAnyValue gives 2
            // and any other class gives 1. With a companion, an EMBEDDED class kind gives 4 and
            // any other kind gives 3. So CourseInfo yields 4 if its companion reports EMBEDDED,
            // otherwise 3.
            val operatorType = if (companion == null) {
                if (clazz == RealmAnyValue::class) 2 else 1
            } else {
                if (companion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) 4 else 3
            }
            // The managed list is fetched again on every assignment rather than cached, using the
            // literal property name "courseList", which must match the stored property name
            // exactly.
            val managedList = RealmListAccess.getManagedList(objectId, objectId.e("courseList"), clazz, operatorType)

            // Only a list that is already a ManagedRealmList is compared. An unmanaged value, such
            // as one from realmListOf(), always goes through the clear-and-insert path below.
            if (value is ManagedRealmList<*>) {
                // Both native handles are unwrapped from LongPointerWrapper so realm_equals can
                // compare them. Either cast throws ClassCastException if the held value is not a
                // LongPointerWrapper.
                val listPointer = (managedList.b as LongPointerWrapper<*>).ptr
                val otherPointer = (value.b as LongPointerWrapper<*>).ptr
                r0_2.a
                // Managed and equal => skip
                if (realmcJNI.realm_equals(listPointer, otherPointer)) return
            }

            // Clearing first makes assignment replace the contents rather than append to them. It
            // is also why the early return above matters: if value were the same native list, this
            // clear would empty the source before anything could be copied.
            managedList.clear()
            // The index is read after the clear, so it is taken from the emptied list.
            val index = managedList.s0()

            // The whole incoming list is passed in one call, together with WritePolicy.ALL and the
            // per-assignment childCache, rather than inserting element by element here.
            managedList.c.l(
                index,
                value,
                policy,
                childCache
            )
        }
    }

    /**
     * Defaults to 0 for a new unmanaged instance. While unmanaged, assignment only updates this
     * backing field.
     */
    var telradexSeq: Long = 0
        set(value) {
            // The same null-reference split as courseList. Only the non-null branch touches native
            // state.
            val io_realm_kotlin_objectReference = this.io_realm_kotlin_objectReference
            if (io_realm_kotlin_objectReference == null) {
                field = value
            } else {
                val io_realm_kotlin_value = value
                // The property key is looked up by its string name on every write. Renaming the
                // Kotlin property without changing this literal would break the lookup.
                val io_realm_kotlin_propertyInfo = RealmPropertyKeys.propertyKeyOf(io_realm_kotlin_objectReference, "telradexSeq")
                val io_realm_kotlin_classInfo = io_realm_kotlin_objectReference.f
                // Each scalar setter repeats this primary-key test. If the class has no primary
                // key, pk is null, primaryKey becomes null, and the test is skipped without
                // comparing anything.
                val pk = io_realm_kotlin_classInfo.primaryKeyProperty()
                val primaryKey = if (pk != null) r_2(pk.key()) else null
                // The write is refused only when this property's key matches the primary key.
                // Every other property of a class that does have a primary key passes straight
                // through.
                if (primaryKey != null && r_2.a(io_realm_kotlin_propertyInfo, primaryKey)) {
                    val pk_desc = k_2.k(
                        io_realm_kotlin_classInfo,
                        primaryKey.a
                    )
                    // The message joins the value of io_realm_kotlin_objectReference.a, a dot, and
                    // pk_desc, and is thrown before any allocation or native call, so a refused
                    // write leaves the stored value unchanged.
                    throw IllegalArgumentException("Cannot update primary key property '${io_realm_kotlin_objectReference.a + '.' + pk_desc}'")
                }
                val allocator = h_2()
                val objectPointer = io_realm_kotlin_objectReference.e
                // Long values are converted with d. The String setters use f, or k when the value
                // is null, and the Double setters use g. The rest of the write path is identical
                // across all of them.
                val io_realm_kotlin_translatedValue = allocator.d(io_realm_kotlin_value)
                val objectPtr = (objectPointer as LongPointerWrapper<*>).ptr
                r0_2.a
                // Receives the raw object pointer, the property key, realm_value_t.b applied to
                // the converted value, the converted value itself, and false.
                realmcJNI.realm_set_value(
                    objectPtr,
                    io_realm_kotlin_propertyInfo,
                    realm_value_t.b(io_realm_kotlin_translatedValue),
                    io_realm_kotlin_translatedValue,
                    false
                )
                // Called only after realm_set_value returns, on the same allocator instance
                // created for this single write.
                allocator.e()
            }
        }
    /**
     * Same write path as telradexSeq. A null value is converted separately from a string, so a
     * managed object can have this field cleared to null.
     */
    var localMapPath: String? = null
        set(value) {
            // Follows the same order as telradexSeq. Only the conversion step differs.
            val io_realm_kotlin_objectReference = this.io_realm_kotlin_objectReference
            if (io_realm_kotlin_objectReference == null) {
                field = value
            } else {
                val io_realm_kotlin_value = value
                val io_realm_kotlin_propertyInfo = RealmPropertyKeys.propertyKeyOf(io_realm_kotlin_objectReference, "localMapPath")
                val io_realm_kotlin_classInfo = io_realm_kotlin_objectReference.f
                val pk = io_realm_kotlin_classInfo.primaryKeyProperty()
                val primaryKey = if (pk != null) r_2(pk.key()) else null
                if (primaryKey != null && r_2.a(io_realm_kotlin_propertyInfo, primaryKey)) {
                    val pk_desc = k_2.k(
                        io_realm_kotlin_classInfo,
                        primaryKey.a
                    )
                    // The same primary-key refusal as the other setters, naming this class and its
                    // primary key in the message.
                    throw IllegalArgumentException("Cannot update primary key property '${io_realm_kotlin_objectReference.a + '.' + pk_desc}'")
                }
                val allocator = h_2()
                val objectPointer = io_realm_kotlin_objectReference.e
                val io_realm_kotlin_translatedValue =
                    if (io_realm_kotlin_value == null) allocator.k() else allocator.f(io_realm_kotlin_value)
                val objectPtr = (objectPointer as LongPointerWrapper<*>).ptr
                r0_2.a
                realmcJNI.realm_set_value(
                    objectPtr,
                    io_realm_kotlin_propertyInfo,
                    realm_value_t.b(io_realm_kotlin_translatedValue),
                    io_realm_kotlin_translatedValue,
                    false
                )
                allocator.e()
            }
        }
    /**
     * Same nullable-string write path as localMapPath. Assigning null to a managed object goes
     * through k rather than f.
     */
    var mapZipFilePath: String? = null
        set(value) {
            val io_realm_kotlin_objectReference = this.io_realm_kotlin_objectReference
            if (io_realm_kotlin_objectReference == null) {
                field = value
            } else {
                val io_realm_kotlin_value = value
                val io_realm_kotlin_propertyInfo = RealmPropertyKeys.propertyKeyOf(io_realm_kotlin_objectReference, "mapZipFilePath")
                val io_realm_kotlin_classInfo = io_realm_kotlin_objectReference.f
                val pk = io_realm_kotlin_classInfo.primaryKeyProperty()
                val primaryKey = if (pk != null) r_2(pk.key()) else null
                if (primaryKey != null && r_2.a(io_realm_kotlin_propertyInfo, primaryKey)) {
                    val pk_desc = k_2.k(
                        io_realm_kotlin_classInfo,
                        primaryKey.a
                    )
                    throw IllegalArgumentException("Cannot update primary key property '${io_realm_kotlin_objectReference.a + '.' + pk_desc}'")
                }
                val allocator = h_2()
                val objectPointer = io_realm_kotlin_objectReference.e
                val io_realm_kotlin_translatedValue =
                    if (io_realm_kotlin_value == null) allocator.k() else allocator.f(io_realm_kotlin_value)
                val objectPtr = (objectPointer as LongPointerWrapper<*>).ptr
                r0_2.a
                realmcJNI.realm_set_value(
                    objectPtr,
                    io_realm_kotlin_propertyInfo,
                    realm_value_t.b(io_realm_kotlin_translatedValue),
                    io_realm_kotlin_translatedValue,
                    false
                )
                allocator.e()
            }
        }

    /**
     * Nullable string with the same two-mode write. It defaults to null on a new instance.
     */
    var clubId: String? = null
        set(value) {
            val io_realm_kotlin_objectReference = this.io_realm_kotlin_objectReference
            if (io_realm_kotlin_objectReference == null) {
                field = value
            } else {
                val io_realm_kotlin_value = value
                val io_realm_kotlin_propertyInfo = RealmPropertyKeys.propertyKeyOf(io_realm_kotlin_objectReference, "clubId")
                val io_realm_kotlin_classInfo = io_realm_kotlin_objectReference.f
                val pk = io_realm_kotlin_classInfo.primaryKeyProperty()
                val primaryKey = if (pk != null) r_2(pk.key()) else null
                // Assigning clubId throws here only if clubId is itself the primary key of the
                // class.
                if (primaryKey != null && r_2.a(io_realm_kotlin_propertyInfo, primaryKey)) {
                    val pk_desc = k_2.k(
                        io_realm_kotlin_classInfo,
                        primaryKey.a
                    )
                    throw IllegalArgumentException("Cannot update primary key property '${io_realm_kotlin_objectReference.a + '.' + pk_desc}'")
                }
                val allocator = h_2()
                val objectPointer = io_realm_kotlin_objectReference.e
                val io_realm_kotlin_translatedValue =
                    if (io_realm_kotlin_value == null) allocator.k() else allocator.f(io_realm_kotlin_value)
                val objectPtr = (objectPointer as LongPointerWrapper<*>).ptr
                r0_2.a
                realmcJNI.realm_set_value(
                    objectPtr,
                    io_realm_kotlin_propertyInfo,
                    realm_value_t.b(io_realm_kotlin_translatedValue),
                    io_realm_kotlin_translatedValue,
                    false
                )
                allocator.e()
            }
        }
    /**
     * Same write path as the other nullable strings. The key lookup uses the literal "ccid".
     */
    var ccid: String? = null
        set(value) {
            val io_realm_kotlin_objectReference = this.io_realm_kotlin_objectReference
            if (io_realm_kotlin_objectReference == null) {
                field = value
            } else {
                val io_realm_kotlin_value = value
                val io_realm_kotlin_propertyInfo = RealmPropertyKeys.propertyKeyOf(io_realm_kotlin_objectReference, "ccid")
                val io_realm_kotlin_classInfo = io_realm_kotlin_objectReference.f
                val pk = io_realm_kotlin_classInfo.primaryKeyProperty()
                val primaryKey = if (pk != null) r_2(pk.key()) else null
                if (primaryKey != null && r_2.a(io_realm_kotlin_propertyInfo, primaryKey)) {
                    val pk_desc = k_2.k(
                        io_realm_kotlin_classInfo,
                        primaryKey.a
                    )
                    throw IllegalArgumentException("Cannot update primary key property '${io_realm_kotlin_objectReference.a + '.' + pk_desc}'")
                }
                val allocator = h_2()
                val objectPointer = io_realm_kotlin_objectReference.e
                val io_realm_kotlin_translatedValue =
                    if (io_realm_kotlin_value == null) allocator.k() else allocator.f(io_realm_kotlin_value)
                val objectPtr = (objectPointer as LongPointerWrapper<*>).ptr
                r0_2.a
                realmcJNI.realm_set_value(
                    objectPtr,
                    io_realm_kotlin_propertyInfo,
                    realm_value_t.b(io_realm_kotlin_translatedValue),
                    io_realm_kotlin_translatedValue,
                    false
                )
                allocator.e()
            }
        }


    /**
     * Nullable string written with the same steps. The lookup literal "telradexNameEng" must track
     * the property name.
     */
    var telradexNameEng: String? = null
        set(value) {
            val io_realm_kotlin_objectReference = this.io_realm_kotlin_objectReference
            if (io_realm_kotlin_objectReference == null) {
                field = value
            } else {
                val io_realm_kotlin_value = value
                val io_realm_kotlin_propertyInfo = RealmPropertyKeys.propertyKeyOf(io_realm_kotlin_objectReference, "telradexNameEng")
                val io_realm_kotlin_classInfo = io_realm_kotlin_objectReference.f
                val pk = io_realm_kotlin_classInfo.primaryKeyProperty()
                val primaryKey = if (pk != null) r_2(pk.key()) else null
                if (primaryKey != null && r_2.a(io_realm_kotlin_propertyInfo, primaryKey)) {
                    val pk_desc = k_2.k(
                        io_realm_kotlin_classInfo,
                        primaryKey.a
                    )
                    throw IllegalArgumentException("Cannot update primary key property '${io_realm_kotlin_objectReference.a + '.' + pk_desc}'")
                }
                val allocator = h_2()
                val objectPointer = io_realm_kotlin_objectReference.e
                val io_realm_kotlin_translatedValue =
                    if (io_realm_kotlin_value == null) allocator.k() else allocator.f(io_realm_kotlin_value)
                val objectPtr = (objectPointer as LongPointerWrapper<*>).ptr
                r0_2.a
                realmcJNI.realm_set_value(
                    objectPtr,
                    io_realm_kotlin_propertyInfo,
                    realm_value_t.b(io_realm_kotlin_translatedValue),
                    io_realm_kotlin_translatedValue,
                    false
                )
                allocator.e()
            }
        }
    /**
     * Same as telradexNameEng but keyed by "telradexNameLocal". The two names are stored as
     * separate properties.
     */
    var telradexNameLocal: String? = null
        set(value) {
            val io_realm_kotlin_objectReference = this.io_realm_kotlin_objectReference
            if (io_realm_kotlin_objectReference == null) {
                field = value
            } else {
                val io_realm_kotlin_value = value
                val io_realm_kotlin_propertyInfo = RealmPropertyKeys.propertyKeyOf(io_realm_kotlin_objectReference, "telradexNameLocal")
                val io_realm_kotlin_classInfo = io_realm_kotlin_objectReference.f
                val pk = io_realm_kotlin_classInfo.primaryKeyProperty()
                val primaryKey = if (pk != null) r_2(pk.key()) else null
                if (primaryKey != null && r_2.a(io_realm_kotlin_propertyInfo, primaryKey)) {
                    val pk_desc = k_2.k(
                        io_realm_kotlin_classInfo,
                        primaryKey.a
                    )
                    throw IllegalArgumentException("Cannot update primary key property '${io_realm_kotlin_objectReference.a + '.' + pk_desc}'")
                }
                val allocator = h_2()
                val objectPointer = io_realm_kotlin_objectReference.e
                val io_realm_kotlin_translatedValue =
                    if (io_realm_kotlin_value == null) allocator.k() else allocator.f(io_realm_kotlin_value)
                val objectPtr = (objectPointer as LongPointerWrapper<*>).ptr
                r0_2.a
                realmcJNI.realm_set_value(
                    objectPtr,
                    io_realm_kotlin_propertyInfo,
                    realm_value_t.b(io_realm_kotlin_translatedValue),
                    io_realm_kotlin_translatedValue,
                    false
                )
                allocator.e()
            }
        }
    /**
     * Same nullable-string path. The setter code accepts any string value and applies no format or
     * length check.
     */
    var countryCode: String? = null
        set(value) {
            val io_realm_kotlin_objectReference = this.io_realm_kotlin_objectReference
            if (io_realm_kotlin_objectReference == null) {
                field = value
            } else {
                val io_realm_kotlin_value = value
                val io_realm_kotlin_propertyInfo = RealmPropertyKeys.propertyKeyOf(io_realm_kotlin_objectReference, "countryCode")
                val io_realm_kotlin_classInfo = io_realm_kotlin_objectReference.f
                val pk = io_realm_kotlin_classInfo.primaryKeyProperty()
                val primaryKey = if (pk != null) r_2(pk.key()) else null
                if (primaryKey != null && r_2.a(io_realm_kotlin_propertyInfo, primaryKey)) {
                    val pk_desc = k_2.k(
                        io_realm_kotlin_classInfo,
                        primaryKey.a
                    )
                    throw IllegalArgumentException("Cannot update primary key property '${io_realm_kotlin_objectReference.a + '.' + pk_desc}'")
                }
                val allocator = h_2()
                val objectPointer = io_realm_kotlin_objectReference.e
                val io_realm_kotlin_translatedValue =
                    if (io_realm_kotlin_value == null) allocator.k() else allocator.f(io_realm_kotlin_value)
                val objectPtr = (objectPointer as LongPointerWrapper<*>).ptr
                r0_2.a
                realmcJNI.realm_set_value(
                    objectPtr,
                    io_realm_kotlin_propertyInfo,
                    realm_value_t.b(io_realm_kotlin_translatedValue),
                    io_realm_kotlin_translatedValue,
                    false
                )
                allocator.e()
            }
        }
    /**
     * Defaults to 0.0. The setter applies no range check, so any Double reaches the native write
     * unchanged.
     */
    var locationX: Double = 0.0
        set(value) {
            val io_realm_kotlin_objectReference = this.io_realm_kotlin_objectReference
            if (io_realm_kotlin_objectReference == null) {
                field = value
            } else {
                val io_realm_kotlin_value = value
                val io_realm_kotlin_propertyInfo = RealmPropertyKeys.propertyKeyOf(io_realm_kotlin_objectReference, "locationX")
                val io_realm_kotlin_classInfo = io_realm_kotlin_objectReference.f
                val pk = io_realm_kotlin_classInfo.primaryKeyProperty()
                val primaryKey = if (pk != null) r_2(pk.key()) else null
                if (primaryKey != null && r_2.a(io_realm_kotlin_propertyInfo, primaryKey)) {
                    val pk_desc = k_2.k(
                        io_realm_kotlin_classInfo,
                        primaryKey.a
                    )
                    throw IllegalArgumentException("Cannot update primary key property '${io_realm_kotlin_objectReference.a + '.' + pk_desc}'")
                }
                val allocator = h_2()
                val objectPointer = io_realm_kotlin_objectReference.e
                // Double values are converted with g, the only conversion used by the two
                // coordinate setters.
                val io_realm_kotlin_translatedValue = allocator.g(io_realm_kotlin_value)
                val objectPtr = (objectPointer as LongPointerWrapper<*>).ptr
                r0_2.a
                realmcJNI.realm_set_value(
                    objectPtr,
                    io_realm_kotlin_propertyInfo,
                    realm_value_t.b(io_realm_kotlin_translatedValue),
                    io_realm_kotlin_translatedValue,
                    false
                )
                allocator.e()
            }
        }
    /**
     * Mirrors locationX with the key "locationY". The two coordinates are written independently,
     * so setting both takes two separate native writes.
     */
    var locationY: Double = 0.0
        set(value) {
            val io_realm_kotlin_objectReference = this.io_realm_kotlin_objectReference
            if (io_realm_kotlin_objectReference == null) {
                field = value
            } else {
                val io_realm_kotlin_value = value
                val io_realm_kotlin_propertyInfo = RealmPropertyKeys.propertyKeyOf(io_realm_kotlin_objectReference, "locationY")
                val io_realm_kotlin_classInfo = io_realm_kotlin_objectReference.f
                val pk = io_realm_kotlin_classInfo.primaryKeyProperty()
                val primaryKey = if (pk != null) r_2(pk.key()) else null
                if (primaryKey != null && r_2.a(io_realm_kotlin_propertyInfo, primaryKey)) {
                    val pk_desc = k_2.k(
                        io_realm_kotlin_classInfo,
                        primaryKey.a
                    )
                    throw IllegalArgumentException("Cannot update primary key property '${io_realm_kotlin_objectReference.a + '.' + pk_desc}'")
                }
                val allocator = h_2()
                val objectPointer = io_realm_kotlin_objectReference.e
                // Same g conversion as locationX. No null branch exists because the property type
                // is a non-null Double.
                val io_realm_kotlin_translatedValue = allocator.g(io_realm_kotlin_value)
                val objectPtr = (objectPointer as LongPointerWrapper<*>).ptr
                r0_2.a
                realmcJNI.realm_set_value(
                    objectPtr,
                    io_realm_kotlin_propertyInfo,
                    realm_value_t.b(io_realm_kotlin_translatedValue),
                    io_realm_kotlin_translatedValue,
                    false
                )
                // As in every scalar setter, this call comes last, after the native write has
                // returned.
                allocator.e()
            }
        }


}
