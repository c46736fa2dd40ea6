/*
 * Singleton wrapper around one Realm database per dorraVelBpid, holding Club and ClubData objects.
 * init must run before any query or write, because db is lateinit. It closes any open database
 * first, then opens a new one, encrypted when KeyStoreTool returns a key. Writes block the calling
 * thread, and their failures are logged and swallowed, so callers never see an exception. Reads
 * return detached copies.
 */
package com.valtatix.smartpin.db

import android.content.Context
import com.valtatix.smartpin.TimberWrapper
import com.valtatix.smartpin.support.KeyStoreTool
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.copyFromRealm

object SmartPinRealm {
    /**
     * A single builder is shared by every call; each encrypted init overwrites its name, directory
     * and key.
     */
    private val configLazy = lazy {
        RealmConfiguration.Builder(schema = setOf(Club::class, ClubData::class))
    }
    lateinit var db: Realm

    fun init(context: Context, dorraVelBpid: String) {
        // Reopening for another dorraVelBpid would otherwise leave the previous database open.
        close()
        val key = KeyStoreTool.generateKey(context, dorraVelBpid)
        if (key != null) {
            TimberWrapper.d("key $key")
            configLazy.value.apply {
                name("gdspi_$dorraVelBpid")
                directory(context.filesDir.canonicalPath)
                encryptionKey(key)
            }.also {
                val realmConfig = it.build()
                db = Realm.open(realmConfig)
            }
        } else {
            // a fresh builder, so no encryption key set by an earlier call carries over
            RealmConfiguration.Builder(schema = setOf(Club::class, ClubData::class)).apply {
                name("gdspi_$dorraVelBpid")
                directory(context.filesDir.canonicalPath)
            }.also {
                val realmConfig = it.build()
                db = Realm.open(realmConfig)
            }
        }
    }

    fun close() {
        // Makes close a no-op before the first init, and a no-op on repeated calls.
        if (!this::db.isInitialized) {
            return
        }

        if (db.isClosed()) {
            return
        }

        return db.close()
    }

    /******** Clubs Operation ********/

    fun getAllClubs(): List<Club> {
        // Copies are detached from Realm, so they stay readable after db is closed or reopened.
        return db.query(Club::class).find().copyFromRealm()
    }

    fun insertOrUpdateClubs(clubs: List<Club>) {
        try {
            db.writeBlocking {
                // UpdatePolicy.ALL overwrites stored objects that have the same primary key
                // instead of failing.
                clubs.forEach { copyToRealm(it, UpdatePolicy.ALL) }
            }
        } catch (e: Exception) {
            TimberWrapper.d("exception " + e.stackTraceToString())
        }
    }

    fun removeAllClubs() {
        try {
            db.writeBlocking { delete(Club::class) }
        } catch (e: Exception) {
            TimberWrapper.d("exception " + e.stackTraceToString())
        }
    }

    /******** ClubData Operation ********/

    fun getClubData(ccId: Int): ClubData? {
        // Only the first match is used when several rows share a ccId.
        val clubData = db.query(ClubData::class, "ccId == $0", ccId).find().firstOrNull()

        return clubData?.copyFromRealm()
    }

    fun insertClubData(ccId: Int, fileData: ByteArray) {
        try {
            db.writeBlocking {
                // No UpdatePolicy is given, unlike insertOrUpdateClubs, so the default policy
                // applies.
                copyToRealm(
                    ClubData().apply {
                        this.ccId = ccId
                        this.fileData = fileData
                    }
                )
            }
        } catch (e: Exception) {
            TimberWrapper.d("exception " + e.stackTraceToString())
        }
    }

    fun removeAllClubDatas() {
        try {
            db.writeBlocking { delete(ClubData::class) }
        } catch (e: Exception) {
            TimberWrapper.d("exception " + e.stackTraceToString())
        }
    }
}
