/*
 * Room database over three cache tables, with one instance per id kept in a companion map so
 * repeated getInstance calls share it.
 */
package com.valtatix.gds.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valtatix.gds.db.model.CCFileInfo
import com.valtatix.gds.db.model.RalneDexInfo
import com.valtatix.gds.db.model.UndulationMapInfo

@Database(
    entities = [
        CCFileInfo::class,
        RalneDexInfo::class,
        UndulationMapInfo::class
    ],
    exportSchema = true,
    version = 8
)
abstract class CacheRoom : RoomDatabase() {
    abstract fun cacheDao(): CacheDao

    companion object {
        /**
         * Keyed by gdsId; removing an entry only forgets the instance, so the next getInstance
         * builds a new one on the same file.
         */
        private var instances: MutableMap<String, CacheRoom> = mutableMapOf()
        fun destroyInstance(userId: String) {
            instances.remove(userId)
        }
        fun destroyInstances() {
            instances.clear()
        }
        @Synchronized
        fun getInstance(context: Context, gdsId: String): CacheRoom = instances[gdsId] ?: synchronized(
            CacheRoom::class
        ) {
            // The file name comes from the id, so gdsId "a1" opens a1.db; the application context
            // avoids keeping an Activity alive.
            Room.databaseBuilder(
                context.applicationContext,
                CacheRoom::class.java,
                "$gdsId.db"
            ).build().also {
                instances[gdsId] = it
            }
        }
    }
}
