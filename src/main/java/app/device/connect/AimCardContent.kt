package app.device.connect

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

/** AIM L20 1페이지 카드 내용 */
@Composable
fun ColumnScope.AimCardContent(offset: State<Dp>) {
    // Page1 ConstraintLayout
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2f)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
    ) {
    }
}
