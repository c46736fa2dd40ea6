package com.valtatix.smartpin.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Provides access to the SmartPin cache database using Room persistence library.
 *
 * The CacheRoom class encapsulates the Room database implementation for SmartPin. It keeps a
 * single shared instance, created through getInstance.
 */
@Database(entities = [Club::class, ClubData::class], exportSchema = true, version = 2)
abstract class CacheRoom : RoomDatabase() {
    abstract fun cacheDao(): CacheDao

    companion object {
        private var instance: CacheRoom? = null

        /**
         * This only drops the reference. The next getInstance builds a new database.
         */
        fun destroyInstance() {
            instance = null
        }

        /**
         * One instance serves the whole process. After the first call, a different dorraVelBpid
         * still returns the first database until destroyInstance.
         */
        @Synchronized
        fun getInstance(
            context: Context,
            dorraVelBpid: String,
        ): CacheRoom? {
            if (instance == null) {
                synchronized(CacheRoom::class) {
                    instance =
                        Room.databaseBuilder(
                            context.applicationContext,
                            CacheRoom::class.java,
                            "smpc_$dorraVelBpid.db",
                        )
                            .build()
                }
            }
            return instance
        }
    }
}
