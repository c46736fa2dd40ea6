/*
 * Draws a device settings screen as a Compose composable held in a class: the constructor captures
 * current setting values, flags and change callbacks, and invoke lays them out. The content is
 * capped in width and centred. It holds an action button, a divider, a segmented header row bound
 * to pagerState, an optional small badge, and a horizontal pager that fills the rest of the
 * height. Each pager page builds a ConfigGbWatchPager from the same captured fields and invokes it
 * with the pager scope and the page index. Swiping on the pager is switched off, so pages change
 * only through pagerState.
 */
package app.config.callbacks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

import kotlinx.coroutines.CoroutineScope

/**
 * Every field is a read-only val, so new settings reach the screen only through a new instance.
 * Several fields reach ConfigGbWatchPager under other parameter names: firstIndex becomes
 * changedFlags, lastIndex becomes changedFlags2, userScrollEnabled becomes showCommonPage,
 * metricFlag becomes showAdvanced, backlightFlag becomes showTrace, onClockTypeChange becomes
 * onPageChange and onVoiceChange becomes onCommonAction. The pager itself always has user
 * scrolling off, whatever userScrollEnabled holds.
 */
class ConfigGbWatchContent(
    val pagerState: PagerState,
    val onButtonClick: () -> Unit,
    val showIndicator: Boolean,
    val showBadge: Boolean,
    val pageTitles: Array<String>,
    val highlighted: Boolean,
    val coroutineScope: CoroutineScope,
    val userScrollEnabled: Boolean,
    val distanceUnit: GbWatchDevice.DistanceUnit,
    val metricFlag: Boolean,
    val scoreType: GbWatchDevice.ScoreType,
    val backlightFlag: Boolean,
    val backlightDuration: GbWatchDevice.BacklightDuration,
    val onDistanceUnitChange: (GbWatchDevice.DistanceUnit) -> Unit,
    val onScoreTypeChange: (GbWatchDevice.ScoreType) -> Unit,
    val onBacklightDurationChange: (GbWatchDevice.BacklightDuration) -> Unit,
    val onClockTypeChange: (VoiceXLDevice.ClockType) -> Unit,
    val onVoiceChange: (Boolean) -> Unit,
    val onClose: () -> Unit,
    val firstIndex: Int,
    val lastIndex: Int,
    val items: List<String>,
    val onSelect: () -> Unit,
    val title: String,
    val onPrevious: () -> Unit,
    val onNext: () -> Unit,
) {
    /**
     * The given paddings are applied once, on the outermost box, so every child sits inside them.
     * The method emits UI and returns nothing.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(paddings: androidx.compose.foundation.layout.PaddingValues) {
        // Fills the whole area and pins its content to the top centre, so the width-capped column
        // below stays horizontally centred on wide screens.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings),
            contentAlignment = Alignment.TopCenter
        )
        {
            // Caps the width at 450 dp and fills the height, which gives the pager's weighted
            // height a bound. Bottom padding is zero so the pager can reach the lower edge.
            Column(
                modifier = Modifier
                    .widthIn(max = 450.dp)
                    .fillMaxHeight()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Centres the button horizontally. The divider, header row and pager below stack
                // in this column from top to bottom.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Calls onButtonClick on tap. The primary container colour and white content
                    // colour replace the tonal defaults.
                    FilledTonalButton(
                        onClick = { onButtonClick() },
                        colors = ButtonDefaults.filledTonalButtonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = androidx.compose.ui.graphics.Color.White
                        ),
                        modifier = Modifier,
                        content = {

                        }
                    )
                    // Equal 16 dp gaps above and below the divider separate the button from the
                    // segmented header.
                    Spacer(modifier = Modifier.height(16.dp))

                    HorizontalDivider(
                        thickness = 1.dp,
                        color = androidx.compose.ui.graphics.Color.DarkGray
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // A fixed 40 dp row aligned to the top end. Children stack in order, so the
                    // later badge box draws over the card's top-end corner.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        // RoundedCornerShape(50) is in percent, which gives fully rounded ends.
                        // The transparent container leaves only the gray outline visible.
                        Card(
                            shape = androidx.compose.foundation.shape.RoundedCornerShape(50),
                            colors = CardDefaults.cardColors(containerColor = androidx.compose.ui.graphics.Color.Transparent),
                            border = BorderStroke(
                                1.dp,
                                androidx.compose.ui.graphics.Color.Gray
                            ),
                        ) {
                            // Shares pagerState with the pager below, so both read the same
                            // current page. The highlighted flag is passed in as enabled.
                            GbWatchSegmentedCardRow(
                                segments = pageTitles,
                                pagerState = pagerState,
                                enabled = highlighted,
                                scope = coroutineScope
                            )
                        }

                        // The badge appears when either flag is set. The same two flags also go to
                        // each pager page as showFrontNine and showBackNine.
                        if (showIndicator || showBadge) {
                            // The clip comes before background, so the fill is drawn inside the 16
                            // dp circle rather than as a square.
                            Box(
                                modifier = Modifier
                                    .size(16.dp)
                                    .clip(CircleShape)
                                    .background(androidx.compose.ui.graphics.Color(0xFFE81C0F)),
                                contentAlignment = Alignment.Center
                            ) {
                                // The enclosing box's Center alignment places this single letter
                                // in the middle of the circle.
                                Text(
                                    text = "N",
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                        }
                    }

                    //Card Pager
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f), // 나머지 공간 차지
                        userScrollEnabled = false,
                    ) { page ->
                        // 각 페이지 구현
                        ConfigGbWatchPager(
                            isEnabled = highlighted,
                            showCommonPage = userScrollEnabled,
                            distanceUnit = distanceUnit,
                            showAdvanced = metricFlag,
                            scoreType = scoreType,
                            showTrace = backlightFlag,
                            backlightDuration = backlightDuration,
                            onDistanceUnitChange = onDistanceUnitChange,
                            onScoreTypeChange = onScoreTypeChange,
                            onBacklightChange = onBacklightDurationChange,
                            onPageChange = onClockTypeChange,
                            onCommonAction = onVoiceChange,
                            onCommonConfirm = onClose,
                            changedFlags = firstIndex,
                            changedFlags2 = lastIndex,
                            items = items,
                            onCourseSelected = onSelect,
                            courseName = title,
                            showFrontNine = showIndicator,
                            showBackNine = showBadge,
                            onScoreEdit = onPrevious,
                            onScoreSave = onNext
                        )(this, page)
                    }
                }
            }
        }
    }
}
