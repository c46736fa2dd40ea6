/*
 * Holds an image host domain and named image and thumbnail path pairs, decoded once from a JSON
 * file on the device into one object shared by the whole process. Both getInstance and
 * preloadImageProperty load it lazily under a lock on the class. Whichever runs first reads the
 * file, and later calls return the cached object. If the file is absent or fails to decode, the
 * shared object stays null and the next call reads the file again.
 */
package com.valtatix.dorravel.serverlib.model.general

import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import kotlinx.serialization.Serializable
import kotlinx.serialization.StringFormat
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
class ImageProperty
{
    // Falls back to the default image host when no domain was loaded
    var domain: String? = null
        get()
        {
            // Storing the default in the backing field caches it, so later reads skip this branch.
            if (field == null) field = "https://images.example"
            return field
        }
        private set

    val imageUnitMap: HashMap<String, PathInfo>? = null

    @Serializable
    class PathInfo {
        val imagePath: String? = null
        val thumbnailPath: String? = null
    }

    companion object
    {
        // Keys in the file with no matching property are skipped rather than failing the decode.
        private val stringFormat: StringFormat = Json { ignoreUnknownKeys = true }

        @Volatile
        private var instance: ImageProperty? = null
        fun getInstance(): ImageProperty?
        {
            if (instance == null)
            {
                synchronized(ImageProperty::class.java) {
                    if (instance == null) {
                        instance = preloadImageProperty()
                    }
                }
            }
            return instance
        }

        fun preloadImageProperty(): ImageProperty? {
            if (instance == null) {
                synchronized(ImageProperty::class.java) {
                    if (instance == null) {
                        try {
                            val file = File("/data/data/com.calvoto.fyardage/files", "image_propertys.json")
                            if (file.exists()) {
                                try {
                                    val decodedString = FileReader(file).use { it.readText() }
                                    instance = stringFormat.decodeFromString<ImageProperty>(decodedString)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // The outer catch swallows this, so a missing file just leaves
                                // instance null.
                                throw FileNotFoundException()
                            }
                        } catch (ignore: Exception) {
                        }
                    }
                }
            }
            return instance
        }
    }
}
