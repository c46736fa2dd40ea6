package mibeto.ui.lambdas

import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import java.io.File

/**
 * Score-change callback that ignores all three arguments. Reuse the shared instance.
 */
class PhotoScoreCallback : (File, File?, PhotoScore) -> Unit {

    override fun invoke(p1: File, p2: File?, p3: PhotoScore) {
        // 빈 동작
    }

    companion object {
        val instance = PhotoScoreCallback()
    }
}
