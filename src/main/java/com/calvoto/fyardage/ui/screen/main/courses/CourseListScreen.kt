/*
 * Shows the course list screen. A top-level composable wires view-model state, navigation results
 * and a delete-confirmation dialog into a stateless UI tree, and that tree switches between a
 * tabbed default view and a search view held in local state. The default view pages through nearby
 * courses, downloaded courses and a country list. Each course row renders its download state and
 * forwards taps to two (id, sequence) callbacks, plus cancel and delete callbacks. A selected id
 * comes back through the saved-state key "selected_item", and a gradient bar animates download
 * progress as a fraction of its measured width.
 */
package com.calvoto.fyardage.ui.screen.main.courses

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.lambda2.CourseClickHandlerFalse
import app.ui.lambda2.CourseClickHandlerTrue
import app.ui.lambda2.CountryNavigationLambda
import app.ui.lambda2.DeleteCourseAction
import app.ui.lambda2.GpsStateOrLocationLambda
import app.ui.lambda2.NearbyCourseListContent
import app.ui.lambda2.SearchQueryHandler
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.DictionaryIndexView
import com.calvoto.fyardage.ui.component.LocationPermissionCheck
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.ui.theme.MultipleScreenSizePreview
import com.calvoto.fyardage.ui.theme.orangeColor
import com.calvoto.fyardage.ui.theme.orangeDeepColor
import com.calvoto.fyardage.ui.navigation.CourseSelectorNav
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country
import kotlinx.coroutines.launch

/**
 * Reads the courses nav controller and view model from composition locals, so it must be composed
 * inside a provider of both. isGpsEnabled and isInternetEnabled come from the caller, while the
 * location flag and all course lists are read from the view model on each recomposition.
 */
@Composable
fun CourseListScreen(
    isGpsEnabled: Boolean = false,
    isInternetEnabled: Boolean = false,
    onSearch: (search: Long, delete: Boolean) -> Unit = { _, _ -> },
) {
    // The !! throws if no courses nav controller has been provided above this screen.
    val searchNavController = localCoursesNavController.current!!
    val mainNavController = LocalRootNavController.current
    val rootViewModel = LocalRootViewModel.current
    // The same requirement applies to the courses view model.
    val viewModel = localCoursesViewModel.current!!

    // Used as the lifecycle for the saved-state observer below, so that observer is removed when
    // this owner is destroyed.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Dialog visibility and the id it acts on live here rather than in the row, so the pending id
    // survives the row scrolling away or recomposing.
    val showDialog = remember { mutableStateOf(false) }
    // Stays 0 until a row requests deletion. onDelete writes the id before making the dialog
    // visible, so the dialog opens with the id of the latest request.
    val showDialogId = remember { mutableStateOf(0L) }

    // The key true never changes, so the observer is registered once per entry into composition,
    // not on each recomposition. It attaches to whichever back stack entry is current at that
    // moment.
    LaunchedEffect(true) {
        // Another destination writes a Long under "selected_item" into this entry's saved state.
        // getLiveData exposes that slot as LiveData, which delivers the value only while this
        // lifecycle is at least started.
        searchNavController.currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Long>("selected_item")
            ?.observe(lifecycleOwner) { id ->
                searchNavController.currentBackStackEntry?.savedStateHandle?.remove<Long>(
                    "selected_item"
                )
                // The key is removed before the id is acted on, so the same id is not delivered
                // again if the observer fires later. Ids of 0 or below are ignored, and a positive
                // id goes to onSearch with the flag false.
                if (id > 0) {
                    onSearch(id, false)
                }
            }
    }

    // onPrimary and onSecondary differ only in the flag they hand to onSearch. Both pass the club
    // id and sequence through unchanged.
    CoursesScreenUI(
        isGpsEnabled = isGpsEnabled,
        isInternetEnabled = isInternetEnabled,
        isLocationEnabled = viewModel.isGpsEnabled.value,
        nearbyCourses = viewModel.nearbyCourses.value,
        downloadCourses = viewModel.downloadCourses,
        searchCourses = viewModel.searchCourses,
        onPrimary = CourseClickHandlerTrue(isInternetEnabled, viewModel, rootViewModel, onSearch),
        onSecondary = CourseClickHandlerFalse(isInternetEnabled, viewModel, rootViewModel, onSearch),
        onCancelTelraDexDownload = { viewModel.cancelMapDownload(it) },
        onDelete = { id ->
            showDialogId.value = id
            showDialog.value = true
        },
        onRefresh = {
            GpsStateOrLocationLambda(viewModel, 0)()
        },
        countries = viewModel.countries.value,
        onFilter = { code ->
            searchNavController.navigate(code)
        },
        onSort = { code ->
            searchNavController.navigate(code)
        },
        onSearchChanged = SearchQueryHandler(viewModel),
        onBack = {
            mainNavController.popBackStack()
        }
    )

    // The dialog is composed only while showDialog is true. Dismissing just hides it, and
    // showDialogId keeps the last id until the next request overwrites it.
    if (showDialog.value) {
        // DeleteCourseAction receives the two state holders themselves, not their current values.
        CourseDeletionDialog(
            onConfirm = DeleteCourseAction(viewModel, showDialogId, showDialog),
            onDismiss = {
                showDialog.value = false
            })
    }
}


/**
 * Stateless except for searchMode: every list and flag comes from parameters, and the callbacks
 * pass unchanged to whichever of the two views is shown. Because only one view is composed,
 * switching views discards the other view's remembered state, so leaving search clears the query
 * and the result scroll position.
 */
@Composable
fun CoursesScreenUI(
    isGpsEnabled: Boolean = false,
    isInternetEnabled: Boolean = false,
    isLocationEnabled: Boolean = false,
    nearbyCourses: List<GolfCourseItem>? = null,
    downloadCourses: List<GolfCourseItem>? = null,
    searchCourses: List<GolfCourseItem>? = null,
    onPrimary: (Long, Long) -> Unit = { _, _ -> },
    onSecondary: (Long, Long) -> Unit = { _, _ -> },
    onCancelTelraDexDownload: (Long) -> Unit = {},
    onDelete: (Long) -> Unit = {},
    onRefresh: () -> Unit = {},
    countries: List<Country>? = null,
    onFilter: (String) -> Unit = {},
    onSort: (String) -> Unit = {},
    onSearchChanged: (String) -> Unit = {},
    onBack: () -> Unit = {},
) {

    // false shows the tabbed view and true shows SearchScreen. Only the tap target in
    // DefaultScreen sets it to true.
    var searchMode by remember {
        mutableStateOf(false)
    }
    // Handle back button press
    BackHandler(enabled = searchMode) {
        // BackHandler is enabled only in search mode, so system back closes search there.
        // Otherwise back falls through to handlers further down.
        searchMode = false
    }

    // visible is true when GPS is on or search is open. With GPS off on the default view, it is
    // passed as false.
    ScaffoldDefaultUI(
        visible = isGpsEnabled || searchMode,
        title = {
            if (!searchMode) {
                // The title is omitted in search mode.
                Text(text = stringResource(id = R.string.app_name))
            }
        },
        onNavigate = {
            if (isGpsEnabled && !searchMode) {
                // Leaves this screen by popping the root nav controller. This is reached only on
                // the default view with GPS on.
                onBack()
            } else {
                // Otherwise the navigation action closes search. On the default view with GPS off,
                // this sets a value that is already false.
                searchMode = false
            }
        }
    ) { padding ->
      Box(modifier = Modifier.padding(padding)) {
        // DefaultScreen's pager state is recreated when search closes, so the pager starts again
        // on the first tab.
        if (searchMode) {
            // Arguments are positional: isInternetEnabled fills selectable, so search rows show
            // action buttons only when online.
            SearchScreen(
                isInternetEnabled,
                searchCourses,
                onSearchChanged,
                onPrimary,
                onSecondary,
                onCancelTelraDexDownload
            )
        } else {
            // Every callback passes through unchanged except onSearchClick, which is the only way
            // into search mode.
            DefaultScreen(
                isLocationEnabled = isLocationEnabled,
                isInternetEnabled = isInternetEnabled,
                nearbyCourses = nearbyCourses,
                downloadCourses = downloadCourses,
                onPrimary = onPrimary,
                onSecondary = onSecondary,
                onCancelTelraDexDownload = onCancelTelraDexDownload,
                delete = onDelete,
                onRefresh = onRefresh,
                countries = countries,
                onFilter = onFilter,
                onSort = onSort,
                onSearchClick = { searchMode = true }
            )
        }
      }
    }
}

/**
 * Stacks a tap target that opens search, a tab row and a pager. The pager's pages are the nearby
 * list, the downloads list and the country list. The tab row and the pager share one PagerState,
 * so tapping a tab scrolls the pager and swiping the pager moves the tab highlight.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DefaultScreen(
    isLocationEnabled: Boolean = false,
    isInternetEnabled: Boolean = false,
    nearbyCourses: List<GolfCourseItem>? = null,
    downloadCourses: List<GolfCourseItem>? = null,
    onPrimary: (Long, Long) -> Unit = { _, _ -> },
    onSecondary: (Long, Long) -> Unit = { _, _ -> },
    onCancelTelraDexDownload: (Long) -> Unit = {},
    delete: (Long) -> Unit = {},
    onRefresh: () -> Unit = {},
    countries: List<Country>? = null,
    onFilter: (String) -> Unit = {},
    onSort: (String) -> Unit = {},
    onSearchClick: () -> Unit = {}
){
    // Scope tied to this composable, used to run the suspending tab scroll from a click. The
    // scroll is cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Tab titles come from a string array resource, so the number of tabs follows that resource.
    val tabList = stringArrayResource(id = R.array.course_tabs)
    // The page count equals the tab count. Every page past index 1 renders the country list, so a
    // fourth title would show that list again.
    val pagerState = rememberPagerState { tabList.size }

    // Base spacing unit. The gap under the search field is 1.5 times this, 12dp.
    val spacing = 8.dp
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HorizontalDivider(thickness = 1.dp, color = Color.Gray)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            // Read-only field that opens the search mode when tapped
            BasicTextField(
                value = "",
                onValueChange = {},
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSearchClick() }
                    ) {
                        // The field always shows an empty value and discards input. The clickable
                        // full-width box around it turns any tap into onSearchClick, which flips
                        // the parent into search mode.
                        innerTextField()
                    }
                }
            )
            // 8dp times 1.5 gives a 12dp gap before the tabs.
            Spacer(modifier = Modifier.height(spacing * 1.5f))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The divider and tab row share a bottom-aligned box, so the light divider spans the
            // full width under the tab row, which is capped at 500dp.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.BottomCenter
            ) {
                HorizontalDivider(thickness = 1.dp, color = Color(0xFFcccccc))
                // The indicator is offset to the tab at currentPage. tabPositions has one entry
                // per tab, and the shared page count keeps currentPage below that size.
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier.widthIn(max = 500.dp),
                    indicator = { tabPositions ->
                        TabRowDefaults.Indicator(
                            Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                            color = MaterialTheme.colorScheme.primary,
                            height = 2.dp
                        )
                    }
                ) {
                    // One Tab per title. index is both the tab position and the pager page it
                    // scrolls to.
                    tabList.forEachIndexed { index, title ->
                        Tab(selected = pagerState.currentPage == index,
                            onClick = {
                                coroutineScope.launch {
                                    // animateScrollToPage suspends, so it has to run inside
                                    // coroutineScope rather than directly in the click handler.
                                    pagerState.animateScrollToPage(
                                        index
                                    )
                                }
                            }, text = {
                                Text(
                                    text = title, style = MaterialTheme.typography.bodyLarge.copy(
                                        color = if (pagerState.currentPage == index) {
                                            // The selected tab's text is primary and bold. The
                                            // other tabs use onSurfaceVariant at medium weight.
                                            MaterialTheme.colorScheme.primary
                                        } else {
                                            MaterialTheme.colorScheme.onSurfaceVariant
                                        },
                                        fontWeight = if (pagerState.currentPage == index) {
                                            FontWeight.Bold
                                        } else {
                                            FontWeight.Medium
                                        }
                                    )
                                )
                            })
                    }
                }
            }
        }
        // weight(1f) gives the pager all the height left below the field and tabs, so the lists
        // scroll inside it instead of pushing the tabs off screen.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f)
        ) { index ->
            when (index) {
                // The arguments are positional. The sixth, onCancelTelraDexDownload, fills
                // NearbyCourseList's onCourseSelected slot, and that is forwarded to CourseItem as
                // its cancel callback.
                0 -> NearbyCourseList(
                    isLocationEnabled,
                    isInternetEnabled,
                    nearbyCourses,
                    onPrimary,
                    onSecondary,
                    onCancelTelraDexDownload,
                    onRefresh
                )

                // Positional again: isInternetEnabled fills DownloadList's selectable, and delete
                // becomes its onDelete. This is the only page that hands CourseItem a delete
                // callback, so only downloaded rows respond to a long press.
                1 -> DownloadList(
                    isInternetEnabled,
                    downloadCourses,
                    onPrimary,
                    onSecondary,
                    onCancelTelraDexDownload,
                    delete
                )

                else -> CountryList(
                    list = countries,
                    onSelect = onFilter,
                    onIndex = onSort
                )
            }
        }
    }
}

/**
 * Keeps the query locally and sends it to onQueryChange only on a hardware Enter, the IME search
 * action or the search icon, so typing alone does not search. Results are drawn only when
 * searchCourses is non-null and non-empty.
 */
@Composable
fun SearchScreen(
    selectable: Boolean,
    searchCourses: List<GolfCourseItem>?,
    onQueryChange: (String) -> Unit = {},
    onPrimary: (Long, Long) -> Unit = { _, _ -> },
    onSecondary: (Long, Long) -> Unit = { _, _ -> },
    onCancelTelraDexDownload: (Long) -> Unit = {}
) {

    // Base unit; the gap below the field is 1.5 times it.
    val spacing = 8.dp
    // Remembered so the result list keeps its scroll position across recompositions while search
    // stays open.
    val listState = rememberLazyListState()
    // Remembered so the same requester is attached to the field and used by the launch effect
    // below.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Local text of the field, separate from what was last committed. The list can therefore still
    // show results for an earlier query while a new one is being typed.
    var query by remember {
        mutableStateOf("")
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.width(spacing * 2))
            // Capped at 468dp and clipped to a pill shape. singleLine keeps the field to one line.
            BasicTextField(
                value = query,
                onValueChange = {
                    query = it
                },
                modifier = Modifier
                    .widthIn(max = 468.dp)
                    .clip(RoundedCornerShape(50))
                    .focusRequester(focusRequester)
                    .onPreviewKeyEvent {
                        // Intercepts a hardware Enter before the field handles it. The current
                        // query is submitted and focus is cleared.
                        if (it.key == Key.Enter) {
                            onQueryChange(query)
                            focusManager.clearFocus()
                            // Returning true consumes the event. Any other key returns false and
                            // reaches the field as usual.
                            true
                        } else {
                            false
                        }
                    },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(onSearch = {
                    onQueryChange(query)
                    focusManager.clearFocus()
                }),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background)
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the text all the width not taken by the trailing icon.
                        Box(modifier = Modifier.weight(1f)) {
                            innerTextField()
                        }
                        // The trailing icon follows the text: an empty field shows the search
                        // icon, and a non-empty one shows the clear icon.
                        if (query.isEmpty()) {
                            // This icon appears only when the query is empty, so tapping it sends
                            // "" to onQueryChange, the same value that clearing sends.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_multi_search),
                                contentDescription = "icon search",
                                modifier = Modifier.clickable {
                                    onQueryChange(query)
                                    focusManager.clearFocus()
                                }
                            )
                        } else {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_close),
                                contentDescription = "cross button",
                                modifier = Modifier.clickable {
                                    // Clearing resets the text and commits "" at once, so results
                                    // are requested for an empty query without a separate search
                                    // action.
                                    query = ""
                                    onQueryChange("")
                                }
                            )
                        }
                    }
                }
            )
            Spacer(modifier = Modifier.height(spacing * 1.5f))
        }
        // Gray line separating the field from the results.
        HorizontalDivider(thickness = 1.dp, color = Color.Gray)
        // The key is the remembered requester, so focus is requested once when SearchScreen enters
        // composition. The effect runs after composition, by which point the modifier has attached
        // the requester to the field.
        LaunchedEffect(key1 = focusRequester) {
            focusRequester.requestFocus()
        }
        // A null or empty result list renders nothing below the divider. Unlike DownloadList,
        // there is no placeholder here.
        searchCourses?.takeIf { it.isNotEmpty() }?.let { courses ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .widthIn(max = 500.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // items gets no key, so rows are tracked by position when the result list
                    // changes.
                    LazyColumn(state = listState) {
                        // Each result is a CourseItem without onDelete, so while selectable is
                        // true both tap and long press on the row itself are disabled.
                        items(courses) { item ->
                            CourseItem(
                                selectable = selectable,
                                item = item,
                                onPrimary = onPrimary,
                                onSecondary = onSecondary,
                                onCancelTelraDexDownload = onCancelTelraDexDownload
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * Supplies only the dialog's content: the title and the gray message come from fixed resources,
 * and what confirm and dismiss do comes from the caller.
 */
@Composable
fun CourseDeletionDialog(
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    CustomAlertDialog(
        onConfirmRequest = onConfirm,
        onDismissRequest = onDismiss,
        titleRes = R.string.remove_course_ques,
    ) {
        // Fills the width and aligns the message to the end edge.
        Box(
            modifier =
            Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd

        ) {
            Text(
                text = stringResource(id = R.string.before_redwnload),
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = Color.Gray
                )
            )
        }
    }

}


/**
 * Sorts countries by the name that matches App.language and lists them beside an index built from
 * the same names. A null list shows the connection error text instead. Tapping a country either
 * navigates through the courses nav controller or sends a course-list route to onSelect.
 */
@Composable
fun CountryList(
    list: List<Country>? = null,
    onSelect: (String) -> Unit = {},
    onIndex: (String) -> Unit = {}
) {
    // The same state object is passed to both the LazyColumn and DictionaryIndexView.
    val listState = rememberLazyListState()
    // Nullable here. The !! at the click site throws only when a country with states is tapped and
    // no controller is provided.
    val coursesNavController = localCoursesNavController.current
    // "ko" picks Korean names, "jp" Japanese names, and anything else English names. sortedBy puts
    // countries whose chosen name is null first, and it is stable, so ties keep their input order.
    val sortedList = list?.sortedBy {
        when (App.language) {
            "ko" -> it.countryNameKor
            "jp" -> it.countryNameJpn
            else -> it.countryNameEng
        }
    }
    // Only a null list reaches the error branch. An empty list still renders the box with no rows
    // in it.
    sortedList?.let { sortedList ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // A centered column capped at 500dp inside an end-aligned box, leaving the end edge
            // for the index.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.Center)
                    .widthIn(max = 500.dp),
                verticalArrangement = Arrangement.Top
            ) {
                LazyColumn(
                    state = listState
                ) {
                    // A country with states opens its state list, any other its course list.
                    items(sortedList.size) {
                        // CountryListItem receives the whole sorted list and a click handler, and
                        // its result is invoked with this item scope and the row index. A null
                        // isExistState counts as false: for code KR, that sends the
                        // CourseListByCountry route with {countryCode} replaced by KR.
                        CountryListItem(sortedList) { country ->
                            if (country.isExistState == true) CountryNavigationLambda(coursesNavController!!)(country.countryCode)
                            else onSelect(CourseSelectorNav.CourseListByCountry.route.replace("{countryCode}", country.countryCode))
                        }.invoke(this, it)
                    }
                }
            }
            // Index labels use the same language choice as the sort. mapNotNull drops null names,
            // so there can be fewer labels than rows.
            DictionaryIndexView(
                sortedList.mapNotNull {
                    when (App.language) {
                        "ko" -> it.countryNameKor
                        "jp" -> it.countryNameJpn
                        else -> it.countryNameEng
                    }
                },
                listState
            )
        }
    } ?: Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Shown only when countries is null.
        Text(
            stringResource(id = R.string.course_connection_err)
        )
    }
}


/**
 * Renders one of three states under the location permission check: location off shows a prompt, a
 * null list shows the checking state, and a list shows course rows. The settings launcher calls
 * onRefresh when the user returns, so location is re-read after a settings change.
 */
@Composable
fun NearbyCourseList(
    isLocationEnabled: Boolean = false,
    isInternetEnabled: Boolean = false,
    nearbyCourses: List<GolfCourseItem>? = null,
    onPrimary: (id: Long, nearId: Long) -> Unit = { _, _ -> },
    onSecondary: (id: Long, nearId: Long) -> Unit = { _, _ -> },
    onCourseSelected: (id: Long) -> Unit = {},
    onRefresh: () -> Unit = {}
) {
    // Needed to start the app-details settings activity from the click handler below.
    val context = LocalContext.current
    // Starts an activity for result. The returned result is ignored, and coming back only triggers
    // onRefresh.
    val permissionState = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        onRefresh()
    }

    // LocationPermissionCheck takes two content lambdas. The first renders the course states, and
    // the second renders the app-settings shortcut.
    LocationPermissionCheck(
        { _ ->
            if (!isLocationEnabled) {
                // Location services are off: the settings button opens the system location settings
                NearbyCourseListContent(isLocationChecking = false, permissionLauncher = permissionState)
            } else {
                // An empty list also takes this branch and shows an empty LazyColumn. Only null
                // falls through to the checking content.
                nearbyCourses?.let { courses ->
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .widthIn(max = 500.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            LazyColumn {
                                // selectable is the internet flag, so offline rows act as
                                // whole-row taps and online rows show the action buttons.
                                items(courses) { item ->
                                    CourseItem(
                                        selectable = isInternetEnabled,
                                        item = item,
                                        onPrimary = onPrimary,
                                        onSecondary = onSecondary,
                                        onCancelTelraDexDownload = onCourseSelected
                                    )
                                }
                            }
                        }
                    }
                } ?: NearbyCourseListContent(isLocationChecking = true, permissionLauncher = permissionState)
            }
        },
        { _ ->
            // Permission denied: open the app settings page
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable {
                        // Opens this app's details page in system settings, using a package URI
                        // built from packageName. This goes through startActivity rather than the
                        // launcher, so returning does not call onRefresh.
                        context.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null)
                            )
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                // The whole area is the tap target, and the image carries no content description.
                Image(
                    painter = painterResource(id = R.drawable.loading_course),
                    contentDescription = null
                )
            }
        }
    )
}

/**
 * Shows downloaded courses with the delete callback attached, or a loading image and message when
 * the list is null or empty.
 */
@Composable
fun DownloadList(
    selectable: Boolean = false,
    downloadCourses: List<GolfCourseItem>? = null,
    onPrimary: (Long, Long) -> Unit = { _, _ -> },
    onSecondary: (Long, Long) -> Unit = { _, _ -> },
    onCancelTelraDexDownload: (Long) -> Unit = {},
    onDelete: (Long) -> Unit = {}
) {
    // Created outside the let, so the scroll position is kept across recompositions that keep the
    // list.
    val listState = rememberLazyListState()
    // takeIf turns an empty list into null, so an empty list and a missing list share the
    // placeholder.
    downloadCourses?.takeIf { it.isNotEmpty() }?.let { courses ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .widthIn(max = 500.dp),
                verticalArrangement = Arrangement.Top
            ) {
                LazyColumn(
                    state = listState
                ) {
                    // onDelete is passed here, which enables the row's long press and routes it to
                    // the parent's delete dialog.
                    items(courses) { item ->
                        CourseItem(
                            selectable = selectable,
                            item = item,
                            onPrimary = onPrimary,
                            onSecondary = onSecondary,
                            onCancelTelraDexDownload = onCancelTelraDexDownload,
                            onDelete = onDelete
                        )
                    }
                }
            }
        }
    } ?: Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.drawable.loading_course),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The same placeholder text shows whether the list is still loading or simply empty.
            Text(stringResource(id = R.string.course_list_loading), color = Color.Gray)
        }
    }
}

/**
 * Draws one course row: a left column with distance and country code, the club name with an
 * optional English name, and, when selectable, an action row chosen by the download state. When
 * not selectable, tapping the row itself calls onPrimary. A long press calls onDelete when one was
 * given. Every callback receives telraDexSeq.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CourseItem(
    selectable: Boolean,
    item: GolfCourseItem,
    onPrimary: (primary: Long, sequence: Long) -> Unit = { _, _ -> },
    onSecondary: (secondary: Long, sequence: Long) -> Unit = { _, _ -> },
    onCancelTelraDexDownload: (Long) -> Unit,
    onDelete: ((Long) -> Unit)? = null,
) {

    // item.state is a Compose State, so reading value here recomposes the row when the download
    // state changes.
    val downloadState = item.state.value
    // A null sequence becomes 0, so callbacks for such an item receive 0.
    val telraDexSeq = item.telraDexSeq ?: 0L

    // Zero and negative distances are hidden, along with null.
    val distance = item.distance?.takeIf { it > 0.0 }
    // Blank codes are hidden as well as null ones.
    val countryCode = item.countryCode?.takeIf { it.isNotBlank() }

    // enabled is false only when the row is selectable and has no onDelete, as for online rows in
    // the nearby and search lists. In that case both taps and long presses on the row are ignored.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                Modifier.combinedClickable(
                    enabled = !selectable || onDelete != null,
                    onLongClick = {
                        onDelete?.invoke(telraDexSeq)
                    },
                    onClick = {
                        if (!selectable) {
                            // telraDexSeq is passed as both the club id and the sequence, so the
                            // row tap matches the Download, Refresh and Play buttons.
                            onPrimary(telraDexSeq, telraDexSeq)
                        }
                    }
                )
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // A fixed 65dp column keeps club names aligned whether or not distance and code are shown.
        Column(
            modifier = Modifier.width(65.dp)
        ) {
            distance?.let { distance ->
                Text(
                    when {
                        // Values under 1 are shown in metres: 0.4567 times 1000 rounds to 457.0,
                        // shown as "457.0m" because rint returns a Double. From 1 up, 3.27 becomes
                        // "3.3km", with String.format using the default locale's decimal
                        // separator.
                        distance < 1 -> "${((distance * 1000).let { Math.rint(it) })}m"
                        else -> String.format("%.1fkm", distance)
                    },
                    style = MaterialTheme.typography.labelLarge
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            // The code is drawn in a 42dp bordered label in the primary colour.
            countryCode?.let { countryCode ->
                Text(
                    text = countryCode,
                    modifier = Modifier
                        .width(42.dp)
                        .border(1.dp, MaterialTheme.colorScheme.primary)
                        .padding(2.dp),
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.primary
                    ),
                    textAlign = TextAlign.Center
                )
            }
        }

        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                item.preferredClubName,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.height(3.dp))
            // The English name appears as a second gray line only when present and different from
            // preferredClubName, so the same name is never shown twice.
            item.telradexNameEng?.takeIf {
                it != item.preferredClubName
            }?.let { englishName ->
                Text(
                    englishName,
                    style = MaterialTheme.typography.labelLarge.copy(color = Color.Gray)
                )
            }
        }
    }
    // The action row is drawn below the clickable row, not inside it, so its buttons are separate
    // tap targets.
    if (selectable) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Each branch chooses both the label and the callback it calls.
            when (downloadState) {
                // Outdated offers Refresh, which calls onPrimary exactly as Download does.
                CourseDownloadState.Outdated -> {
                    Card(
                        modifier = Modifier
                            .fillMaxSize(),
                        shape = RoundedCornerShape(50),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surface,
                            contentColor = MaterialTheme.colorScheme.primary
                        ),
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
                    ) {
                        Text(
                            "Refresh",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    onPrimary(telraDexSeq, telraDexSeq)
                                }
                                .padding(vertical = 10.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                }

                // None and Failed share one button that calls onPrimary; only the label differs.
                CourseDownloadState.None, CourseDownloadState.Failed -> {
                    Card(
                        modifier = Modifier
                            .fillMaxSize(),
                        shape = RoundedCornerShape(50),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surface,
                            contentColor = MaterialTheme.colorScheme.primary
                        ),
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
                    ) {
                        Text(
                            if (downloadState == CourseDownloadState.None) {
                                "Download"
                            } else {
                                "Download failed, please try again."
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    onPrimary(telraDexSeq, telraDexSeq)
                                }
                                .padding(vertical = 10.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                }

                // While waiting, the only action cancels through onCancelTelraDexDownload.
                CourseDownloadState.Waiting -> {
                    // The black container sets this state apart from the surface-coloured buttons
                    // of the other states.
                    Card(
                        modifier = Modifier
                            .fillMaxSize(),
                        shape = RoundedCornerShape(50),
                        colors = CardDefaults.cardColors(
                            containerColor = Color.Black,
                            contentColor = MaterialTheme.colorScheme.primary
                        ),
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
                    ) {
                        Text(
                            "Cancel subscription",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    onCancelTelraDexDownload(telraDexSeq)
                                }
                                .padding(vertical = 10.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                }

                // Play goes to onPrimary and Update goes to onSecondary. In the parent screen
                // these differ only in the isNearby flag passed to getTelraDexInfo.
                CourseDownloadState.Downloaded -> {
                    // White text and border on the surface colour. The row below splits the card
                    // into two equal halves.
                    Card(
                        modifier = Modifier
                            .fillMaxSize(),
                        shape = RoundedCornerShape(50),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surface,
                            contentColor = Color.White
                        ),
                        border = BorderStroke(0.5.dp, Color.White)
                    ) {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                "Play",
                                modifier = Modifier
                                    .weight(1f)
                                    .clickable {
                                        onPrimary(telraDexSeq, telraDexSeq)
                                    }
                                    .padding(vertical = 10.dp),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.labelLarge
                            )
                            Text(
                                "Update",
                                modifier = Modifier
                                    .weight(1f)
                                    .clickable {
                                        onSecondary(telraDexSeq, telraDexSeq)
                                    }
                                    .padding(vertical = 10.dp),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.labelLarge
                            )
                        }
                    }
                }

                is CourseDownloadState.Downloading -> {
                    // progress is passed as the bar's width fraction, and
                    // GradientProgressIndicator animates toward each new value.
                    downloadState.progress.let {
                        GradientProgressIndicator(
                            modifier = Modifier
                                .fillMaxSize(),
                            borderStroke = BorderStroke(
                                width = 1.dp,
                                color = MaterialTheme.colorScheme.primary
                            ),
                            color = MaterialTheme.colorScheme.surface,
                            brush = Brush.horizontalGradient(
                                listOf(orangeColor, orangeDeepColor)
                            ),
                            width = it
                        )
                    }
                }
            }
        }
    }
    // A divider follows every row, including the action row when one is shown.
    HorizontalDivider(color = Color.Gray)
}

/**
 * Previews DownloadList with selectable true and no courses, so it shows the loading placeholder
 * at each preview size.
 */
@MultipleScreenSizePreview
@Composable
fun NearbyCoursePreview() {
    GolfGPSTheme {
        DownloadList(selectable = true)
    }
}

/**
 * Fills a rounded card with a gradient bar whose width is the card's measured width times an
 * animated fraction. width is that fraction, not a dp size. The animation starts from 0 on first
 * composition, so the bar first grows from empty.
 */
@Composable
fun GradientProgressIndicator(
    modifier: Modifier,
    borderStroke: BorderStroke,
    color: Color,
    brush: Brush,
    width: Float
) {

    // Stays 0dp until onSizeChanged measures the card, so the bar has no width on the first frame.
    var cardWidth by remember {
        mutableStateOf(0.dp)
    }


    // rememberUpdatedState lets the once-launched effect read the newest width without being
    // restarted.
    val updatedWidth by rememberUpdatedState(newValue = width)
    // Starts at 0 with a visibility threshold of 0.001, so an animation finishes once it is within
    // a thousandth of its target.
    val animatableWidth = remember {
        Animatable(0f, 0.001f)
    }

    // The Unit key launches the collector once for as long as this composable stays in
    // composition.
    LaunchedEffect(Unit) {
        // snapshotFlow emits when updatedWidth changes. Each new value is animated to from the
        // current position, so progress eases forward instead of jumping.
        snapshotFlow { updatedWidth }.collect {
            animatableWidth.animateTo(it)
        }
    }

    // Needed to convert the measured pixel width to dp.
    val density = LocalDensity.current

    Card(
        modifier = modifier
            .onSizeChanged {
                // The bar width is the card's measured width times the animated value. For
                // example, a 300dp card at 0.4 gives a 120dp bar, and a value of 1 fills the card.
                cardWidth = with(density) { it.width.toDp() }
            },
        shape = RoundedCornerShape(50),
        colors = CardDefaults.cardColors(containerColor = color),
        border = borderStroke
    ) {
        // animatableWidth.value is read during composition, so each animation frame recomposes the
        // bar with its new width.
        Box(
            Modifier
                .background(brush = brush)
                .fillMaxHeight()
                .width(cardWidth * animatableWidth.value)
        )
    }

}
