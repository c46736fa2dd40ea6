/*
 * Renders an end-aligned column with two parts. The top is a row that shows a location image only
 * while the selected segment's half of the UI is visible. The second is a half-rounded translucent
 * card, drawn only for multi-segment holes, whose content comes from RoundHoleIconCardLambda.
 * Segment index and visibility arrive as State objects, and reading their value during composition
 * makes this content recompose when they change.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

/**
 * Declared on AnimatedVisibilityScope, so it can only be called from inside an animated-visibility
 * content lambda.
 */
@Composable
fun AnimatedVisibilityScope.RoundHoleAnimatedContent(
    segmentCount: Int,
    currentSegmentIndexState: State<Int?>,
    isTopUiVisible: State<Boolean>,
    isBottomUiVisible: State<Boolean>,
    onSegmentSelect: (Int, Int) -> Unit,
    holeFlag: Int,
    targetParScore: Int,
    targetDistanceA: Int,
    targetDistanceB: Int,
) {
    Column(
        horizontalAlignment = Alignment.End
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // && binds tighter than ||, so segment 0 pairs with the top UI and segment 1 with the
            // bottom. A null index or any other value fails both checks. For example, index 1 with
            // the bottom hidden shows no image.
            if(currentSegmentIndexState.value == 0 && isTopUiVisible.value
                || currentSegmentIndexState.value == 1 && isBottomUiVisible.value
            ) {
            Image(
                painter = painterResource(id = R.drawable.img_round_hole_location),
                contentDescription = null,
                modifier = Modifier.size(28.dp)
            )
                Spacer(modifier = Modifier.width(12.dp))
            }else{
                // Keeps the row 28dp tall, the same as the image, so the card below does not shift
                // when the image toggles.
                Spacer(modifier = Modifier.height(28.dp))
            }
        }
        // With one segment there is nothing to choose between, so no card is drawn.
        if (segmentCount > 1) {
            // Only the start corners are rounded at 50%, giving a pill end on one side and a flat
            // edge on the end side, where the column aligns its children.
            Card(
                shape = RoundedCornerShape(topStartPercent = 50, bottomStartPercent = 50),
                colors = CardDefaults.cardColors(
                    containerColor = Color.Black.copy(alpha = 0.5f),
                    contentColor = Color.White
                )
            ) {
                // RoundHoleIconCardLambda returns a function that is invoked at once with the
                // Card's ColumnScope as its receiver.
                RoundHoleIconCardLambda(
                    segmentCount,
                    onSegmentSelect,
                    holeFlag,
                    targetParScore,
                    currentSegmentIndexState
                )(this)
            }
        }
    }
}
