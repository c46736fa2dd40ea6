package app.coroutines

import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun loadCurrentViewNormevelInfo(viewModel: RootViewModel, clubSeq: Long) {
    // A failed request sets the current normevel info to null.
    viewModel.currentViewNormevelInfo.value = GBDataRepository.getNormevelInfo(clubSeq).getOrNull()
}
