/*
 * Fetches nearby courses and appends them to the view model's nearbyCourses list; every other
 * outcome leaves the list untouched.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

class LoadNearbyCoursesJob(
    private val viewModel: ConfigGbWatchViewModel
) {
    suspend fun invokeSuspend() {
        val result = GBDataRepository.getNearbyCourses()
        if (result.isSuccess) {
            // Only the Success variant carries data, so Error, GpsUnavailable and any other value
            // fall through without effect.
            when (val value = result.getOrNull()) {
                is GBDataRepository.NearbyCoursesResult.Success -> {
                    // addAll appends to whatever the list already holds rather than replacing it.
                    viewModel.nearbyCourses.addAll(value.data)
                }
                is GBDataRepository.NearbyCoursesResult.Error -> {
                    // No action
                }
                GBDataRepository.NearbyCoursesResult.GpsUnavailable -> {
                    // No action
                }
                else -> {
                    // No action
                }
            }
        }
    }
}
