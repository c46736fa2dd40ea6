/*
 * Places the first page's body inside a full-width ConstraintLayout with 24 dp of padding on every
 * side. The layout scope and the animated offset state go to GBVoiceXLPage1Body. It must be called
 * from a ColumnScope.
 */
package app.device.connect

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.calvoto.fyardage.ui.screen.main.device.connect.GBVoiceXLPage1Body

/** Card content of the first Voice XL connection page. */
@Composable
private fun ColumnScope.VoiceXLPage1Content(offsetState: State<Dp>) {
    // The ConstraintLayout scope is passed as this, so the body creates its references within this
    // layout. The State is passed itself rather than a Dp.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
    ) { GBVoiceXLPage1Body(this, offsetState) }
}
