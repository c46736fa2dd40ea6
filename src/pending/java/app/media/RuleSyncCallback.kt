/*
 * Callback with two roles over one items list: after a model file downloads, it builds a Model and
 * downloads each handler's rule file; as a player event it sends the items to a listener as cues.
 */
package app.media

import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.common.util.ListenerSet
import app.attach.ModelRuleTask
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import java.io.File

class RuleSyncCallback(val items: List<*>) : ListenerSet.Event<Player.Listener>, FileDownloadTask.Callback {
    override fun onComplete(file: File) {
        val modelFile: Model? = Model.build(file)
        @Suppress("UNCHECKED_CAST")
        for (m in this.items as List<ModelManager.TaskHandler>) {
            // A null Model skips every rule download.
            modelFile?.let {
                ModelManager.TaskHandler.download(m.ruleUri, "${m.useCase}_${m.versionId}_rule", ModelRuleTask(17, m, modelFile))
            }
        }
    }

    override fun invoke(listener: Player.Listener) {
        @Suppress("UNCHECKED_CAST")
        listener.onCues(items as List<Cue>)
    }
}
