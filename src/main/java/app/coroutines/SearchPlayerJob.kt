/*
 * Runs one page of player search using the view model's keyword, offset and holeCount, appends the
 * results, and clears the loading flag.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.MibeToViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

class SearchPlayerJob(
    private val viewModel: MibeToViewModel
) {
    suspend fun invokeSuspend() {
        val result = GBDataRepository.searchPlayer(
            viewModel.searchKeyword,
            viewModel.searchOffset,
            viewModel.holeCount
        )
        if (result.isSuccess) {
            val playerSearchResult = result.getOrNull()
            val content = playerSearchResult?.content
            if (content != null) {
                // A page shorter than holeCount marks the end of the results; for example,
                // holeCount 18 with 12 returned sets searchComplete.
                if (content.size < viewModel.holeCount) {
                    viewModel.searchComplete = true
                }
                viewModel.searchPlayerList.addAll(content)
            }
        }
        // Reached after both success and failure, so the loading flag is cleared either way.
        viewModel.isLoading.value = false
    }
}
