/*
 * Stores the bytes of each successful download state into the shared target and ignores other
 * states, so the last success wins.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.FileDownloadState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class DownloadedFileCollector(private val target: Ref.ObjectRef<ByteArray?>) : FlowCollector<FileDownloadState> {
    override suspend fun emit(state: FileDownloadState) {
        if (state is FileDownloadState.Success) {
            target.element = state.data
        }
    }
}
