/*
 * Open response holding a result string and a separate fullResult.
 */
package com.valtatix.smartcaddie.serverlib.server.model.user

import androidx.annotation.Keep
import kotlin.jvm.Transient

@Keep
open class ProfileUploadResponse(var result: String? = null) {

    /**
     * Marked JVM transient, so serializers that honor that flag skip it.
     */
    @Transient
    var fullResult: String? = null

}
