/*
 * A shared callback that takes a photo file, an optional second file and a PhotoScore, and ignores
 * all three.
 */
package mibeto.ui.lambdas

import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import java.io.File

class PhotoScoreCallback : (File, File?, PhotoScore) -> Unit {

    override fun invoke(photo: File, extraFile: File?, score: PhotoScore) {
        // 빈 동작
    }

    companion object {
        val instance = PhotoScoreCallback()
    }
}
