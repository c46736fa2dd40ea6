/*
 * Suspending action that resets the view model's isBannerCacheExpired flag to false.
 */
package app.home.lambdas

import com.calvoto.fyardage.viewmodel.RootViewModel

private class ClearBannerCacheAction(private val viewModel: RootViewModel) {
    suspend operator fun invoke() {
        viewModel.isBannerCacheExpired.value = false
    }
}
