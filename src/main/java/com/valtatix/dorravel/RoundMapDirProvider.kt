package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository
import java.io.File

/**
 * Provides the RoundMap directory inside the app's files directory.
 */
class RoundMapDirProvider : () -> File {
    /**
     * The leading slash stays relative to filesDir, giving "<filesDir>/RoundMap".
     */
    override fun invoke(): File = File(GBDataRepository.context.filesDir, "/RoundMap")
}
