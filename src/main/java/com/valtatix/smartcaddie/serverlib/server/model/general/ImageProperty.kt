/*
 * Holds image settings read from a JSON file in the app's files directory and shared as one lazily
 * created instance. Reading instance calls preloadImageProperty under a class lock with double
 * checking, so the file is parsed at most once after a successful load. If the file is missing or
 * decoding fails, the instance stays null and the next call tries again. Decoding ignores unknown
 * keys, accepts lenient JSON and replaces invalid values with defaults.
 */
package com.valtatix.smartcaddie.serverlib.server.model.general

import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class ImageProperty private constructor() {
    companion object {
        /**
         * Volatile makes a write from one thread visible to the unlocked null checks in other
         * threads.
         */
        @Volatile
        private var IMAGEPROPERTY: ImageProperty? = null

        private const val IMAGE_PROPERTY_FILENAME = "image_propertys.json"

        private val stringFormat = Json{
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
        }

        val instance: ImageProperty?
            get() {
                if (IMAGEPROPERTY == null) {
                    synchronized(ImageProperty::class.java) {
                        if (IMAGEPROPERTY == null) {
                            IMAGEPROPERTY = preloadImageProperty()
                        }
                    }
                }
                return IMAGEPROPERTY
            }

        fun preloadImageProperty(): ImageProperty? {
            if (IMAGEPROPERTY == null) {
                synchronized(ImageProperty::class.java) {
                    // The second check inside the lock stops two threads that both saw null from
                    // decoding the file twice.
                    if (IMAGEPROPERTY == null) {
                        try {
                            val file = File("/data/data/com.calvoto.fyardage/files", IMAGE_PROPERTY_FILENAME)
                            if (file.exists()) {
                                try {
                                    val fr = FileReader(file)
                                    val ruleConfig: String
                                    ruleConfig = fr.use { it.readText() }
                                    // Only a successful decode sets the instance; a read or parse
                                    // error is printed and leaves it null.
                                    IMAGEPROPERTY =
                                        stringFormat.decodeFromString<ImageProperty>(ruleConfig)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                throw FileNotFoundException()
                            }
                        } catch (e: Exception) {
                            // A missing file leaves the instance unset
                        }
                    }
                }
            }
            return IMAGEPROPERTY
        }
    }

    /**
     * A null domain reads back as the fixed default, which is then kept in the field.
     */
    var domain: String? = null
        get() {
            if (field == null) {
                field = "https://images.example"
            }
            return field
        }
        private set

    var imageUnitMap: HashMap<String, PathInfo>? = null
        private set

    @Serializable
    class PathInfo {
        var imagePath: String? = null
            private set
        var thumbnailPath: String? = null
            private set
    }
}
