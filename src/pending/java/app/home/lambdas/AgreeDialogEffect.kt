/*
 * Suspends while observing showAgreeDialog as a snapshot flow. It hands each changed value, with
 * repeats dropped, to an AgreeDialogRecomposer built from the controller and both states, and runs
 * until cancelled.
 */
package app.home.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun AgreeDialogEffect(
    showAgreeDialog: MutableState<Boolean>,
    navController: NavHostController,
    dialogCreationFinished: MutableState<Boolean>
) {
    snapshotFlow { showAgreeDialog.value }
        .distinctUntilChanged()
        .collect(AgreeDialogRecomposer(navController, dialogCreationFinished, showAgreeDialog))
}
