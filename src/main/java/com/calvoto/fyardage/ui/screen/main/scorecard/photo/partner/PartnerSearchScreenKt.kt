/*
 * Builds the partner search screen in two layers. PartnerSearchScreen reads the root and photo
 * scorecard view models and a nav controller from composition locals, then turns them into plain
 * values and callbacks. PartnerSearchUI keeps only the typed query, the list scroll state and a
 * focus requester of its own. Each keystroke updates the local query and is then forwarded, scroll
 * positions reach onScroll through a collector, and the body lists search results against the
 * partners already added. Every callback in PartnerSearchUI has a no-op default, so it can be
 * composed without any view model.
 */
package com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager

import app.backpress.MultiCaseCollector
import app.back.NavActionLambda
import kotlinx.coroutines.launch

import mibeto.ui.lambdas.MibeToActionLambda
import mibeto.ui.lambdas.MibeToStateLambda

import app.partnersearch.ui.EmptyAction
import app.partnersearch.ui.NoOpAction
import app.partnersearch.ui.NoOpIntLambda
import app.partnersearch.ui.NoOpLongLambda
import app.partnersearch.ui.NoOpPlayerLambda
import app.partnersearch.ui.NoOpStringLambda
import partnersearch.PartnerSearchBodyContent
import app.partnersearch.ui.ScrollStateCollector
import app.partnersearch.ui.SearchFieldContent

import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.LocalMibeToNavController
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.LocalMibeToViewModel
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.game.player.Player
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner
import com.valtatix.dorravel.serverlib.model.user.UserInfo

@Composable
fun PartnerSearchScreen() {
    val rootViewModel: RootViewModel = LocalRootViewModel.current
    // Reading these throws unless this screen is composed under a host that provides the photo
    // scorecard view model and nav controller.
    val viewModel = LocalMibeToViewModel.current
    val navController = LocalMibeToNavController.current
    // This scope belongs to the composition, so emits launched from onScroll are cancelled when
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // toList() builds a new list on every recomposition, so the UI gets a snapshot of the search
    // results; partnerPlayerList is passed as it is.
    PartnerSearchUI(
        loginUser = rootViewModel.userInfo.value,
        searchPlayerList = viewModel.searchPlayerList.toList(),
        partners = viewModel.partnerPlayerList,
        isLoading = viewModel.isLoading.value,
        onQueryChange = MibeToActionLambda(viewModel, 2),
        onClear = { MibeToStateLambda(viewModel, 2)() },
        // The last shown row pages the search on when it nears the end of what is loaded.
        onScroll = { coroutineScope.launch { MultiCaseCollector(viewModel, 11).emit(it) } },
        onPlayerSelect = MibeToActionLambda(viewModel, 3),
        onNormevelSelected = MibeToActionLambda(viewModel, 4),
        onBack = NavActionLambda(navController, 28)
    )
}

@Composable
fun PartnerSearchUI(
    loginUser: UserInfo? = null,
    searchPlayerList: List<Player>,
    partners: List<RoundPartner>,
    isLoading: Boolean,
    onQueryChange: Function1<String, Unit> = NoOpStringLambda,
    onClear: Function0<Unit> = EmptyAction,
    onScroll: Function1<Int, Unit> = NoOpIntLambda,
    onPlayerSelect: Function1<Player, Unit> = NoOpPlayerLambda,
    onNormevelSelected: Function1<Long, Unit> = NoOpLongLambda,
    onBack: Function0<Unit> = NoOpAction
) {
    // The query is held here, not in the view model, so it starts empty again whenever this UI is
    // removed and recomposed.
    val searchQuery = remember { mutableStateOf("") }

    val listState = rememberLazyListState()
    val focusManager = LocalFocusManager.current
    // One FocusRequester is kept across recompositions and given to the search field along with
    // the focus manager.
    val focusRequester = remember { FocusRequester() }

    // The effect is keyed on listState, so the collector starts once and restarts only if the list
    // state object changes; a new onScroll passed on a later recomposition is not seen by the
    // running collector.
    LaunchedEffect(listState) {
        ScrollStateCollector(listState, onScroll).collect()
    }

    // SearchFieldContent returns composable content that is invoked at once in the title slot, and
    // the scaffold's navigate action goes to onBack.
    ScaffoldDefaultUI(
        title = {
            SearchFieldContent(
                focusRequester,
                searchQuery,
                onClear,
                {
                    // The field shows this local state, so it is set before the text is forwarded;
                    // onQueryChange receives only the new string.
                    searchQuery.value = it
                    onQueryChange.invoke(it)
                }, focusManager
            )()
        },
        onNavigate = onBack,
    ) { innerPadding ->
        PartnerSearchBodyContent(
            innerPadding = innerPadding,
            listState = listState,
            addedPartners = partners,
            loginUser = loginUser,
            onNormevelSelected = onNormevelSelected,
            list = searchPlayerList,
            isLoading = isLoading,
            onPlayerSelect = onPlayerSelect
        )
    }
}
