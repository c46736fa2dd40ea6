/*
 * Lays out a round detail screen as a tab strip above a pager, and one shared pagerState drives
 * both. Only pagerState, showThreePages, tabTitles and coroutineScope shape the layout here. Every
 * other constructor value goes unchanged to RoundPagerPageContent, which builds the pages.
 * Nullable values such as roundInfo, holes and players pass through unchecked, so the page content
 * must handle null. Because it is a composable that takes PaddingValues, it must be invoked from
 * composition with the insets to apply.
 */
package app.pritanix

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding

/**
 * 라운드 상세 메인 콘텐츠 구성
 * 
 * TabRow + HorizontalPager를 사용하여 탭을 제공합니다.
 */
class PritaNixContent(
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val showThreePages: Boolean,
    private val tabTitles: Array<String>,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val roundInfo: com.calvoto.fyardage.support.datastore.RoundInfo?,
    private val holes: List<com.calvoto.fyardage.domain.model.Hole>?,
    private val recordStats: com.calvoto.fyardage.support.stats.SingleRecordStats?,
    private val scoringMode: com.calvoto.fyardage.support.datastore.UserPreferences.ScoringMode,
    private val score: com.calvoto.fyardage.support.datastore.UserPreferences.Score,
    private val initialHoleIndex: Int,
    private val onMapClick: () -> Unit,
    private val holeCount: Int,
    private val currentHoleIndex: Int,
    private val isScoreEditable: Boolean,
    private val players: List<com.valtatix.dorravel.serverlib.model.user.UserInfo>?,
    private val shotSnapshots: androidx.compose.runtime.snapshots.SnapshotStateList<*>?,
    private val currentUser: com.valtatix.dorravel.serverlib.model.user.UserInfo?,
    private val mapType: com.calvoto.fyardage.support.datastore.UserPreferences.MapType,
    private val onScoreChanged: (Int, Int) -> Unit,
    private val onShotChanged: (Int, Int, Any?) -> Unit,
    private val onHoleSelected: (Int) -> Unit,
    private val onEditClick: () -> Unit,
    private val onDeleteClick: () -> Unit,
    private val mapStyle: Int,
    private val shareText: String,
    private val extraItems: List<com.calvoto.fyardage.ui.screen.dialogs.ListItem>?,
    private val isMapExpanded: androidx.compose.runtime.MutableState<Boolean>,
    private val isDialogVisible: androidx.compose.runtime.MutableState<Boolean>,
    private val onMapOpen: () -> Unit,
    private val onShare: () -> Unit,
    private val onClose: () -> Unit
) : @androidx.compose.runtime.Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit {
    
    // Each call rebuilds the indicator, tabs and page-content objects from the stored fields, so
    // they always see the values this instance was built with.
    @androidx.compose.runtime.Composable
    override fun invoke(paddings: androidx.compose.foundation.layout.PaddingValues) {
        // fillMaxSize comes before padding, so the Column claims the whole space and then insets
        // its children by paddings.
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .padding(paddings),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        ) {
            // Reading pagerState.currentPage here makes the selected tab follow the pager whenever
            // its page changes. The indicator and tabs get the same pagerState, and the tabs also
            // get coroutineScope.
            androidx.compose.material3.TabRow(
                selectedTabIndex = pagerState.currentPage,
                indicator = app.pritanix.TabIndicatorContent(pagerState),
                tabs = app.ui.lambda2.TabsContent(tabTitles, pagerState, coroutineScope)
            )
            // weight(1f) gives the pager the height left under the TabRow. beyondBoundsPageCount
            // keeps 3 pages on each side of the current one composed when showThreePages is true
            // and 2 otherwise, the same mapping PageCountProvider returns. With userScrollEnabled
            // off, swipes never move the pager, so pages change only through pagerState.
            androidx.compose.foundation.pager.HorizontalPager(
                state = pagerState,
                modifier = androidx.compose.ui.Modifier.weight(1f),
                beyondBoundsPageCount = if (showThreePages) 3 else 2,
                userScrollEnabled = false,
                pageContent = app.pritanix.RoundPagerPageContent(
                    roundInfo = roundInfo,
                    holes = holes,
                    recordStats = recordStats,
                    scoringMode = scoringMode,
                    score = score,
                    initialHoleIndex = initialHoleIndex,
                    onMapClick = onMapClick,
                    holeCount = holeCount,
                    currentHoleIndex = currentHoleIndex,
                    isScoreEditable = isScoreEditable,
                    players = players,
                    shotSnapshots = shotSnapshots,
                    currentUser = currentUser,
                    mapType = mapType,
                    onScoreChanged = onScoreChanged,
                    onShotChanged = onShotChanged,
                    onHoleSelected = onHoleSelected,
                    onEditClick = onEditClick,
                    onDeleteClick = onDeleteClick,
                    mapStyle = mapStyle,
                    shareText = shareText,
                    extraItems = extraItems,
                    isMapExpanded = isMapExpanded,
                    isDialogVisible = isDialogVisible,
                    onMapOpen = onMapOpen,
                    onShare = onShare,
                    onClose = onClose
                )
            )
        }
    }
}
