/*
 * Keeps one Room database per user id, each in a file named after that id, and caches open handles
 * in a map guarded by the companion's lock. Callers fetch through getInstance and release through
 * destroyInstance or destroyInstances.
 */
package com.valtatix.dorravel.serverlib.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfoForRoom
import com.valtatix.smartcaddie.serverlib.SCRealm

@Database(entities = [RecordForRoom::class, NormevelInfoForRoom::class, Country::class], version = 8, exportSchema = true)
abstract class CacheRoom : RoomDatabase() {
    abstract fun cacheDao(): CacheDao

    companion object {
        private val instances = mutableMapOf<String, CacheRoom>()

        /**
         * Closes and drops cached handles.
         */
        @Synchronized
        fun destroyInstances(){
            // Closing every handle before clearing means later getInstance calls build fresh
            // databases.
            instances.values.forEach { it.close() }
            instances.clear()
        }

        @Synchronized
        fun destroyInstance(userId: String) {
            instances.remove(userId)?.close()
        }

        @Synchronized
        fun getInstance(context: Context, userId: String): CacheRoom? {
            // Failures from SCRealm.init are swallowed, so the Room database is still returned.
            try{
                SCRealm.init(userId)
            } catch (e: Exception){
            }

            // The whole method holds the companion lock, so two threads never build the same
            // user's database twice.
            if (instances[userId] == null) {
                synchronized(CacheRoom::class) {
                    instances[userId] = Room.databaseBuilder(
                        context.applicationContext,
                        CacheRoom::class.java,
                        "$userId.db"
                    )
                        .build()
                }
            }
            return instances[userId]
        }

    }
}
