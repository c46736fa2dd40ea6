package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.UserPreferences.UseSlope
import com.calvoto.fyardage.ui.component.TextWithShadow
import com.calvoto.fyardage.viewmodel.GameViewModel.RoundHoleInfo

/**
 * Row with the distance label, plus an uphill, downhill or flat icon that is shown only under
 * the conditions below.
 */
@Composable
fun ColumnScope.RoundHoleDistanceContent(
    distanceText: String,
    distance: Double,
    useSlope: UseSlope,
    roundHoleInfo: RoundHoleInfo,
    heightDiff: Int,
) {

    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(horizontal = 2.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextWithShadow(
            text = distanceText,
            style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold),
            modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
        )

        // When distance is 999.0 or more, both the 4dp gap and the slope icon are skipped.
        if (distance < 999.0) {
            Spacer(modifier = Modifier.width(4.dp))

            // The icon needs the slope setting On and altitude data for roundHoleInfo.ccId.
            // Otherwise only the 4dp gap stays.
            if (useSlope == UseSlope.On && App.gdsRepository.hasAltitudeData(roundHoleInfo.ccId)) {
                // Only the sign of heightDiff counts. For example, 3 gives up, -2 gives down and 0
                // gives flat.
                val imageId = when {
                    heightDiff > 0 -> R.drawable.illust_slope_up_large  // 업힐
                    heightDiff < 0 -> R.drawable.illust_slope_down_large // 다운힐
                    else -> R.drawable.illust_slope_flat_large      // 평지
                }

                Image(
                    painter = painterResource(id = imageId),
                    contentDescription = null
                )
            }
        }

        Spacer(modifier = Modifier.width(8.dp))
    }
}
