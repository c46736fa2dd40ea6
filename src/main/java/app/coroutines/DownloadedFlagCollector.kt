/*
 * Sets the shared boolean ref to true when Downloaded is emitted and never resets it; every other
 * state, null included, leaves the ref unchanged.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.CourseDownloadState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class DownloadedFlagCollector(private val downloadedFlag: Ref.BooleanRef) : FlowCollector<CourseDownloadState?> {
    override suspend fun emit(value: CourseDownloadState?) {
        when (value) {
            CourseDownloadState.Downloaded -> { downloadedFlag.element = true }
            is CourseDownloadState.Downloading -> {}
            else -> {}
        }
    }
}
