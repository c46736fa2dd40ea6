/*
 * A suspending job that passes both view models to searchRecords and adds no logic of its own.
 */
package app.rounds.ui

import com.calvoto.fyardage.ui.screen.main.rounds.searchRecords
import com.calvoto.fyardage.viewmodel.MainRoundsViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel

// Lambda for suspend CoroutineScope.() -> Unit
class MainRoundsSearchRecordsJob(
    private val mainRoundsViewModel: MainRoundsViewModel,
    private val rootViewModel: RootViewModel
) {
    suspend operator fun invoke() {
        searchRecords(mainRoundsViewModel, rootViewModel)
    }
}
