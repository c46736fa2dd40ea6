package com.calvoto.fyardage.viewmodel

// What stays out of the build of MibeToViewModel (src/main/java/com/calvoto/fyardage/viewmodel/
// MibeToViewModel.kt): the collector of the photo player pager's page that PlayerViewCountCollect
// would run; the back-press handling it sets (onBackPressedFunc, photoPlayerList,
// updatePlayerPrevious, backAction) belongs to no version of the view model.

import app.coroutines.PlayerViewCountCollect

class MibeToViewModel {
    init {
        viewModelScope.launch {
            // Collects for the ViewModel's lifetime and stops when viewModelScope is cancelled.
            PlayerViewCountCollect().collect()
        }
    }
}
