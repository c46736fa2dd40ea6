/*
 * Passes results handed back to the current back stack entry on to the view model. Each distinct
 * new value of the entry's "Result" saved-state item goes to a TaggedLambda built with the view
 * model and 13, while the lifecycle owner is active.
 */
package app.device.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.NavHostController
import app.di.TaggedLambda
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel

class ResultObserverEffect

constructor(
    private val navController: NavHostController,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: DeviceManagerViewModel
) {
    // Nothing is observed when there is no current entry, and each call adds another observer.
    operator fun invoke() {
        // Observe the "Result" value handed back to the current back stack entry
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Any?>("Result")
            ?.distinctUntilChanged()?.observe(
                lifecycleOwner
            ) { TaggedLambda(viewModel, 13)(it) }
    }
}
