/*
 * Describes a Realm model: NormevelInfo is a standard top-level object keyed by telradexSeq, and
 * the nested CourseInfo is an embedded object with no key of its own. Each class has a companion
 * implementing RealmObjectCompanion, which Realm reads for the class reference, stored name, kind
 * and primary key. CourseInfo's companion also builds its schema and creates empty instances for
 * Realm to fill from stored data. Both classes are also marked for kotlinx serialization.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import androidx.annotation.Keep
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinkers from removing or renaming the class, since Realm reaches it through
 * this companion rather than through direct calls.
 */
@Keep
@Serializable
public class NormevelInfo: RealmObject {
    /**
     * The stored class name must stay "NormevelInfo", because that string names the table in
     * existing database files.
     */
    companion object : RealmObjectCompanion {
        override val io_realm_kotlin_class: KClass<NormevelInfo> = NormevelInfo::class
        override val io_realm_kotlin_className: String = "NormevelInfo"
        /**
         * The cast widens the property to the Any? form the companion interface requires.
         * telradexSeq is the primary key, so each value may appear only once.
         */
        override val io_realm_kotlin_primaryKey: KMutableProperty1<NormevelInfo, Any?> = NormevelInfo::telradexSeq as KMutableProperty1<NormevelInfo, Any?>
        /**
         * STANDARD means NormevelInfo rows exist on their own and can be queried directly, unlike
         * the embedded CourseInfo below.
         */
        override val io_realm_kotlin_classKind: RealmClassKind = RealmClassKind.STANDARD
    }

    @Serializable
    @Keep
    public class CourseInfo: EmbeddedRealmObject {
        companion object : RealmObjectCompanion {
            /**
             * Embedded objects cannot have a primary key, so this stays null.
             */
            override var io_realm_kotlin_primaryKey: KMutableProperty1<CourseInfo, Any?>? = null
            override val io_realm_kotlin_class: KClass<CourseInfo> = CourseInfo::class
            override val io_realm_kotlin_className: String = "CourseInfo"
            /**
             * EMBEDDED means a CourseInfo lives only inside a parent object and is stored and
             * deleted together with that parent.
             */
            override val io_realm_kotlin_classKind: RealmClassKind = RealmClassKind.EMBEDDED
            /**
             * Initializes a new schema for the 'CourseInfo' class and wraps it in a `RealmClassImpl`.
             *
             * @return The created schema for the class.
             */
            override fun io_realm_kotlin_schema(): Any {
                // Each property entry gives its name, storage type, collection kind, optional link
                // target class and flags; the first flag marks the property as nullable.
                val propertiesList = mutableListOf<PropertyInfo>()
                val propertyinfo0 = createPropertyInfo("golfcourseSeq", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false)
                propertiesList.add(propertyinfo0)
                val propertyinfo1 = createPropertyInfo("courseId", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false)
                propertiesList.add(propertyinfo1)
                // Only the two name strings are nullable; every other field here is required.
                val propertyinfo2 = createPropertyInfo("courseNameEng", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)
                propertiesList.add(propertyinfo2)
                val propertyinfo3 = createPropertyInfo("courseNameLocal", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)
                propertiesList.add(propertyinfo3)
                val propertyinfo4 = createPropertyInfo("holeCnt", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false)
                propertiesList.add(propertyinfo4)
                val propertyinfo5 = createPropertyInfo("status", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false)
                propertiesList.add(propertyinfo5)
                // Object lists store links to the target class, so holeList holds HoleInfo
                // objects.
                val propertyinfo6 = createPropertyInfo("holeList", "", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_LIST, HoleInfo::class, "", false, false, false, false)
                propertiesList.add(propertyinfo6)
                // hazardList, waterList and roadList all link to the same Elements class and
                // differ only by name.
                val propertyinfo7 = createPropertyInfo("hazardList", "", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_LIST, Elements::class, "", false, false, false, false)
                propertiesList.add(propertyinfo7)
                val propertyinfo8 = createPropertyInfo("waterList", "", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_LIST, Elements::class, "", false, false, false, false)
                propertiesList.add(propertyinfo8)
                val propertyinfo9 = createPropertyInfo("roadList", "", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_LIST, Elements::class, "", false, false, false, false)
                propertiesList.add(propertyinfo9)
                // The 10L property count equals the ten entries added above, so adding or removing
                // a field means updating both.
                val clazz = ClassInfo.create("CourseInfo", null, 10L, true, false)
                return RealmClassImpl(clazz, propertiesList)
            }

            /**
             * Creates an instance of the class represented in the schema.
             *
             * @return The new instance.
             */
            override fun io_realm_kotlin_newInstance(): Any {
                // Returns a blank object whose fields Realm sets afterwards, so it relies on the
                // no-argument constructor.
                return CourseInfo()
            }
        }
    }
}
