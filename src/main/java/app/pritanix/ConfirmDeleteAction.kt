/*
 * Starts deleting the round's diary record by raising the root loading flag at once and then
 * launching deleteDiaryRoutine in the given scope. The collector clears the flag again when a
 * result arrives.
 */
package app.pritanix

import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.PritaNixViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class ConfirmDeleteAction(
    private val rootViewModel: RootViewModel,
    private val scope: CoroutineScope,
    private val roundViewModel: PritaNixViewModel
) : Function0<Unit> {

    override fun invoke() {
        this.rootViewModel.isLoading.value = true
        Timber.Forest.d("onConfirm A")
        scope.launch { deleteDiaryRoutine(roundViewModel, rootViewModel) }
    }
}
