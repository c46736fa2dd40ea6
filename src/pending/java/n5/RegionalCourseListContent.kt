/*
 * Shows a region's golf course list, or a no-result image and grey text when there are no courses.
 * When there are courses, the list content comes from RegionalCourseListItems, and the index bar
 * beside it is given the same listState as that LazyColumn. The screen is drawn by calling the
 * instance like a function with the scaffold padding.
 */
package n5

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.DictionaryIndexView
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

/**
 * The two callbacks, regionName, highlighted and startIndex are not used here; they go unchanged
 * to RegionalCourseListItems.
 */
class RegionalCourseListContent(
    private val items: List<GolfCourseItem>?,
    private val listState: LazyListState,
    private val regionName: String,
    private val highlighted: Boolean,
    private val onCourseClick: (Any?, Any?) -> Unit,
    private val onGroupSelect: (Any?, Any?) -> Unit,
    private val startIndex: Int
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // A null list and an empty list both become null, so either one shows the placeholder:
        // items = emptyList() gives nonEmptyItems = null.
        val nonEmptyItems = items?.takeIf { it.isNotEmpty() }

        // CenterEnd is the default alignment for children, so the index bar sits at the right edge
        // while the Column sets its own Center alignment. When items is null the bar still gets an
        // empty name list.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The 500dp cap keeps the list or placeholder narrow and centred on wide screens,
            // while fillMaxHeight lets the list use the full height.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.Center)
                    .widthIn(max = 500.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The course list when there are courses, otherwise an empty-result placeholder
                if (nonEmptyItems != null) {
                    // The content argument is the value returned by RegionalCourseListItems, so
                    // that value must work as a LazyListScope content lambda.
                    LazyColumn(
                        state = listState,
                        content = RegionalCourseListItems(nonEmptyItems, regionName, highlighted, onCourseClick, onGroupSelect, startIndex)
                    )
                } else {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A null contentDescription marks the image as decorative for
                            // accessibility.
                            Image(painterResource(R.drawable.np_img_noresult), contentDescription = null)
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(stringResource(R.string.no_result), color = Color.Gray)
                        }
                    }
                }
            }
            // Index bar built from the club names of all items
            DictionaryIndexView(
                items?.map { it.preferredClubName } ?: emptyList(),
                listState
            )
        }
    }
}
