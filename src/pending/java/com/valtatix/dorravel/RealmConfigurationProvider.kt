/*
 * Supplies a Realm configuration builder for the NormevelInfo model classes and MapLocation at
 * schema version 26, with a migration that runs per-class enumeration steps according to the old
 * file's schema version. The steps are independent checks in a fixed order, so older files run
 * more of them.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.MapLocation
import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.migration.AutomaticSchemaMigration
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Each invoke returns a new Builder, not a built configuration; callers still call build().
 */
object RealmConfigurationProvider : Lambda<RealmConfiguration.Builder>(0), Function0<RealmConfiguration.Builder> {
    override fun invoke(): RealmConfiguration.Builder {
        return createRealmConfiguration()
    }
    /**
     * Only the classes in this set are part of the schema.
     */
    fun createRealmConfiguration() = RealmConfiguration.Builder(
            setOf(
                    NormevelInfo::class,
                    NormevelInfo.CourseInfo::class,
                    NormevelInfo.HoleInfo::class,
                    NormevelInfo.MapImageInfo::class,
                    NormevelInfo.GreenInfo::class,
                    NormevelInfo.Elements::class,
                    MapLocation::class
            )
    ).schemaVersion(26)
            .migration(
                    AutomaticSchemaMigration {
                        // Each check compares against the old version on its own: a file at
                        // version 3 runs all four steps in this order, while one at version 10
                        // runs only the below-16 step.
                        if (it.oldRealm.schemaVersion() < 4) {
                            it.enumerate("RecordHole", StrokeToScoreMigrationLambda)
                        }
                        if (it.oldRealm.schemaVersion() < 6) {
                            it.enumerate("NormevelInfo", NormevelModifyDateMigrationLambda)
                        }
                        if (it.oldRealm.schemaVersion() < 9) {
                            it.enumerate("Record", MarkSynced)
                        }
                        if (it.oldRealm.schemaVersion() < 16) {
                            it.enumerate("NormevelInfo", IsLocalDownloadedMigration)
                        }
                    }
            )
}
