/*
 * Runs course cache setup and a text-to-speech refresh for an exported record on an IO coroutine,
 * and keeps the producer open until that job ends, then closes the channel.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import com.valtatix.dorravel.serverlib.model.game.record.Record
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

suspend fun ProducerScope<*>.exportRecord(
    outputFile: File,
    exportName: String,
    record: Record,
    viewModel: PritaNixViewModel,
    shotList: List<ShotModel>
) {
    val scope = CoroutineScope(Dispatchers.IO)
    scope.launch {
        CacheManager.initCourse(
            recordFile = outputFile.path,
            exportName = exportName,
            roundRecord = record,
            context = viewModel.context
        )
        ShotHistoryGenerator.updateTextSpeechForAll(viewModel.context)
    }.invokeOnCompletion { this@exportRecord.close() }
    awaitClose { }
}
