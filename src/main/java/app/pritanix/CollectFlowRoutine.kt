/*
 * Suspends while collecting a save-result flow, reporting each value through SaveResultCollector.
 */
package app.pritanix

import com.calvoto.fyardage.viewmodel.RootViewModel

import kotlinx.coroutines.flow.Flow

suspend fun collectFlowRoutine(flow: Flow<Boolean>, rootViewModel: RootViewModel) {
    flow.collect(SaveResultCollector(rootViewModel))
}
