/*
 * Hosts the second page's body in a full-width ConstraintLayout and hands it the layout scope and
 * the animated offset state.
 */
package app.device.connect

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.calvoto.fyardage.ui.screen.main.device.connect.GBVoiceXLPage2Body

/** Card content of the second Voice XL connection page. */
@Composable
private fun ColumnScope.VoiceXLPage2Content(offsetState: State<Dp>) {
    // Unlike the first page, this adds no padding, so the body uses the column's full width.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth(),
    ) { GBVoiceXLPage2Body(this, offsetState) }
}
