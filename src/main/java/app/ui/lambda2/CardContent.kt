/*
 * Watches the current back stack entry's saved "TelraDexSeq" Long while viewLifecycleOwner is
 * active and forwards each changed value to updateCardInfo.
 */
package app.ui.lambda2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.RootViewModel

fun CardContent(
    navController: NavHostController,
    viewLifecycleOwner: LifecycleOwner,
    myViewModel: RootViewModel,
    updateCardInfo: (Long?, String?) -> Unit
) {

    // With no current entry nothing is observed; distinctUntilChanged drops repeats, and the
    // second argument is always null.
    navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Long>("TelraDexSeq")
        ?.distinctUntilChanged()
        ?.observe(viewLifecycleOwner) { newTelraDexSeq ->

            updateCardInfo(newTelraDexSeq, null)
        }
}
