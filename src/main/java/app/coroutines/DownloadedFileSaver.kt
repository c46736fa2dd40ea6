/*
 * Writes the data of every FileDownloadState.Success it receives into target and skips other
 * states; a later success overwrites an earlier one.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.FileDownloadState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class DownloadedFileSaver(private val target: Ref.ObjectRef<ByteArray?>) : FlowCollector<FileDownloadState> {
    override suspend fun emit(state: FileDownloadState) {
        if (state is FileDownloadState.Success) {
            target.element = state.data
        }
    }
}
