/*
 * Holds one shared Realm handle for yardage data: init opens it for a user, the two data methods
 * use it, and close releases it. While db is null, removeAllYardages does nothing and
 * getDownloadedYardages returns null.
 */
package com.valtatix.smartcaddie.serverlib

import android.annotation.SuppressLint
import com.valtatix.dorravel.serverlib.olddb.model.MapLocation
import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.query

@SuppressLint("StaticFieldLeak")
object SCRealm {
    private var db: Realm? = null
    /**
     * Built once on first use, so every init sets its file name on the same builder.
     */
    private val configBuilder: RealmConfiguration.Builder by lazy {
        RealmConfiguration.Builder(
            schema = setOf(
                NormevelInfo::class, NormevelInfo.CourseInfo::class, NormevelInfo.HoleInfo::class,
                NormevelInfo.MapImageInfo::class, NormevelInfo.GreenInfo::class, NormevelInfo.Elements::class,
                MapLocation::class
            )
        )
    }

    fun init(userId: String) {
        // Each user ID opens its own Realm file, named after the ID, with NormevelInfo and the
        // classes it embeds as the schema.
        db = Realm.open(configBuilder.name(userId).build())
    }

    fun close() {
        // Skips a missing or already closed handle, so a second close call does nothing.
        if ((db != null) && !db!!.isClosed()) {
            db!!.close()
        }
    }

    fun removeAllYardages() {
        db?.writeBlocking {
            // Deletes every stored NormevelInfo in one blocking write, downloaded or not.
            delete(NormevelInfo::class)
        }
    }

    fun getDownloadedYardages(): List<NormevelInfo>? =
        db?.let{
            // $0 binds the first argument, so only objects whose isLocalDownloaded is true match.
            var res = it.query<NormevelInfo>("isLocalDownloaded == $0", true).find()
            // Returns unmanaged copies that callers can keep after the Realm closes.
            it.copyFromRealm(res)
        }
}
