/*
 * Reacts to course download states. Downloaded sets the shared BooleanRef, so GameStartRoutine can
 * tell after collection that the maps arrived. Failed cleans up and leaves the screen. Every other
 * state is ignored.
 */
package app.ui.waiting

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class DownloadStateCollector(
    private val downloadedFlag: Ref.BooleanRef,
    private val normevelId: Long?,
    private val scope: CoroutineScope,
    private val rootViewModel: RootViewModel,
    private val navController: NavHostController,
) : FlowCollector<CourseDownloadState> {
    override suspend fun emit(value: CourseDownloadState) {
        when (value) {
            CourseDownloadState.Downloaded -> {
                // The flag is the only result passed back to the caller; Failed and other states
                // leave it unchanged.
                downloadedFlag.element = true
            }

            // On failure the stored normevel entry is deleted when normevelId is given, loading ends
            // and the screen is popped.
            CourseDownloadState.Failed -> {
                normevelId?.let {
                    GBDataRepository.deleteNormevelInfo(it)
                }
                // The toast is launched and not awaited, so it does not hold up the pop below.
                scope.launch {
                    App.showToast(R.string.dialog_caddymap_dowload_fail)
                }
                rootViewModel.isLoading.value = false
                // The pop runs on Dispatchers.Main, and emit suspends until it returns.
                withContext(Dispatchers.Main) {
                    navController.popBackStack()
                }
            }

            else -> {}
        }
    }
}
