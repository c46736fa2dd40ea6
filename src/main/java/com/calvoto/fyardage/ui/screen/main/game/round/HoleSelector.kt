/*
 * Two composables draw hole pickers that report taps through callbacks and keep no selection of
 * their own; the caller passes selectedCourseCode and selectedHole back in to move the highlight.
 * CourseHoleSelector pages through the course list of a NormevelInfo one course at a time with
 * arrow glyphs, shows one round button per hole, and reports the shown course's golfcourseSeq with
 * a zero-based hole index. RoundHoleSelector lists an out-course section and an in-course section
 * from a RoundInfo and numbers in-course holes after the out-course ones, so it reports one
 * zero-based index that spans both. Each emits a header row, then a scrolling column, then a
 * spacer as sibling nodes, so their final layout depends on the caller's container.
 */
package com.calvoto.fyardage.ui.screen.main.game.round

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.ui.component.GradientTonalVerySmallButton
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

/**
 * Labels start at 1 but every value passed to onSelectHole starts at 0, and selectedHole is read
 * the same way, so the default of 0 highlights hole "1" when the course also matches.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CourseHoleSelector(
    info: NormevelInfo?,
    selectedCourseCode: Long?,
    selectedHole: Int = 0,
    onSelectHole: (Long, Int) -> Unit,
    onClose: () -> Unit
) {
    val scrollState = rememberScrollState()
    // With a null info nothing is drawn at all, not even the header or its close button.
    info?.let {
        val courses = it.courseList
        // An empty course list skips the header and the picker, but the trailing spacer below is
        // still emitted.
        if (courses.isNotEmpty()) {
            // Start on the course holding the selected course code, or on the first one
            var courseIndex by rememberSaveable {
                // indexOfFirst returns -1 when no course matches, which includes a null
                // selectedCourseCode, and coerceAtLeast turns that into 0. The initializer runs
                // only on first composition, so the page does not follow later changes to
                // selectedCourseCode, while the chosen page survives configuration changes.
                mutableStateOf(
                    courses.indexOfFirst { course -> course.golfcourseSeq == selectedCourseCode }.coerceAtLeast(0)
                )
            }
            // Re-read from courseIndex on each recomposition, so an arrow tap swaps the name and
            // the hole grid together.
            val course: NormevelInfo.CourseInfo = courses[courseIndex]
            Row (
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column (
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = stringResource(R.string.title_course_hole_selector),
                        color = Color.White,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                IconButton(onClick = onClose) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
                    .verticalScroll(scrollState)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.title_start_hole_key_selector),
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row (
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A filled glyph means there is an earlier course and a hollow one means none.
                    // The enabled flag stops courseIndex-- from going below 0.
                    Text(
                        text = if (courseIndex > 0) "◀" else "◁",
                        color = Color.Gray,
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier
                            .padding(8.dp)
                            .clickable(courseIndex > 0, onClick = { courseIndex-- })
                    )
                    Spacer(Modifier.width(16.dp))
                    // The fixed 120dp width keeps both arrows in place as names change length.
                    // Longer names are cut with an ellipsis.
                    Text(
                        text = course.preferredCourseName,
                        color = Color.White,
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier.width(120.dp),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(Modifier.width(16.dp))
                    // Enabled only below the last index, so courseIndex++ can never step past the
                    // end of courses.
                    Text(
                        text = if (courseIndex < courses.size - 1) "▶" else "▷",
                        color = Color.Gray,
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier
                            .padding(8.dp)
                            .clickable(
                                enabled = courseIndex < courses.size - 1,
                                onClick = { courseIndex++ }
                            )
                    )
                }

                Spacer(Modifier.height(16.dp))

                // With at most five per row, a 9-hole course lays out as rows of 5 and 4, and an
                // 18-hole course as 5, 5, 5 and 3.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalArrangement = Arrangement.Top,
                    maxItemsInEachRow = 5
                ) {
                    // A holeCnt of zero or less gives an empty range, so the grid shows no
                    // buttons.
                    for (index in 1..course.holeCnt) {
                        Box(modifier = Modifier.padding(8.dp)) {
                            Card(
                                shape = CircleShape,
                                border = BorderStroke(1.dp, Color.White)
                            ) {
                                // Both the course and the hole must match. For example, with
                                // selectedHole 3, button "4" is highlighted only on the page whose
                                // golfcourseSeq equals selectedCourseCode, and not on other
                                // courses with the same hole number.
                                val checked =
                                    course.golfcourseSeq == selectedCourseCode && index - 1 == selectedHole
                                // clickable comes before padding, so the 12dp padding is inside
                                // the touch area.
                                Text(
                                    text = index.toString(),
                                    color = if (checked) MaterialTheme.colorScheme.primary else Color.White,
                                    modifier = Modifier
                                        .clickable { onSelectHole(course.golfcourseSeq, index - 1) }
                                        .padding(12.dp)
                                )
                            }
                        }
                    }
                }
                Spacer(Modifier.height(16.dp))
            }
        }

        // This lies inside the null check but outside the empty-list check.
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Unlike CourseHoleSelector, this always draws its header. selectedHole is one zero-based index
 * across the whole round, with out-course holes first.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RoundHoleSelector(
    roundInfo: RoundInfo,
    isOnRound: Boolean,
    selectedHole: Int = 0,
    onSelectHole: (Int) -> Unit,
    onCloseRound: (() -> Unit)?,
    onClose: () -> Unit
) {
    val scrollState = rememberScrollState()
    Row (
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column (
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = stringResource(R.string.title_changing_hole),
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        IconButton(onClick = onClose) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }

    // No horizontal alignment is set, so both sections line up at the start edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(scrollState)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center
    ) {
        // The out-course section appears only when its name is non-null. Its hole count is still
        // added to in-course numbers below even when the section is hidden.
        roundInfo.preferredOutCourseName?.let { preferredOutCourseName ->
            Spacer(modifier = Modifier.height(4.dp))
            Row (
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.title_course_out_course),
                    style = MaterialTheme.typography.labelMedium.copy(color = Color.Gray)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    preferredOutCourseName,
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
                )
                Spacer(modifier = Modifier.weight(1f))
                // The close-round button needs both a live round and a callback. It appears in
                // every visible section header, and each copy calls the same onCloseRound.
                if (isOnRound && onCloseRound != null) {
                    GradientTonalVerySmallButton(onClick = onCloseRound) {
                        Icon(painter = painterResource(R.drawable.ic_cancel), contentDescription = null)
                    }
                }
            }

            Spacer(modifier = Modifier.height(6.dp))
            // No row limit is set here, so buttons wrap only when the width runs out.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Top
            ) {
                for (hole in 1..roundInfo.outCourseHoleCnt) {
                    // hole is 1-based for display, so it is shifted down by one to compare with
                    // the zero-based selectedHole.
                    val checked = (hole - 1) == selectedHole
                    Box(modifier = Modifier.padding(4.dp)) {
                        // The highlight shows on both the border and the label, unlike the round
                        // buttons in CourseHoleSelector, which keep a white border.
                        Card(
                            shape = RoundedCornerShape(8.dp),
                            border = BorderStroke(
                                1.dp,
                                if (checked) MaterialTheme.colorScheme.primary else Color.LightGray
                            )
                        ) {
                            Text(
                                text = hole.toString(),
                                color = if (checked) MaterialTheme.colorScheme.primary else Color.White,
                                modifier = Modifier
                                    .clickable { onSelectHole(hole - 1) }
                                    .padding(12.dp)
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The in-course section appears only when its name is non-null, on the same terms as the
        // out-course section.
        roundInfo.preferredInCourseName?.let { preferredInCourseName ->
            Row (
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.title_course_in_course),
                    style = MaterialTheme.typography.labelMedium.copy(color = Color.Gray)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    preferredInCourseName,
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
                )
                Spacer(modifier = Modifier.weight(1f))
                if (isOnRound && onCloseRound != null) {
                    GradientTonalVerySmallButton(onClick = onCloseRound) {
                        Icon(painter = painterResource(R.drawable.ic_cancel), contentDescription = null)
                    }
                }
            }
            Spacer(modifier = Modifier.height(6.dp))
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Top
            ) {
                for (hole in 1..roundInfo.inCourseHoleCnt) {
                    // The offset continues numbering after the out course. With 9 out-course
                    // holes, in-course hole 1 shows "10" and reports index 9, and in-course hole 9
                    // shows "18" and reports index 17.
                    val holeNumber = roundInfo.outCourseHoleCnt + hole
                    // The check uses the offset number, so a selectedHole of 9 highlights
                    // in-course "10" and not out-course "10".
                    val checked = (holeNumber - 1) == selectedHole
                    Box(modifier = Modifier.padding(4.dp)) {
                        Card(
                            shape = RoundedCornerShape(8.dp),
                            border = BorderStroke(
                                1.dp,
                                if (checked) MaterialTheme.colorScheme.primary else Color.LightGray
                            )
                        ) {
                            Text(
                                text = holeNumber.toString(),
                                color = if (checked) MaterialTheme.colorScheme.primary else Color.White,
                                modifier = Modifier
                                    .clickable { onSelectHole(holeNumber - 1) }
                                    .padding(12.dp)
                            )
                        }
                    }
                }
            }
            // Each section ends with its own 16dp gap, so the gap between the two sections comes
            // from the out-course section.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    // Like the header row, this is emitted beside the scrolling column and not inside it.
    Spacer(modifier = Modifier.height(16.dp))
}
