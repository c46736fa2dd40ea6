/*
 * Builds the row content for a button: a 250 dp box with the common config title centred in it and
 * a right-arrow image pinned to the box's end. The title gets end padding to keep it clear of the
 * arrow. The image has no content description, so accessibility services announce only the title.
 */
package app.config.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

/**
 * The RowScope receiver lets this lambda be passed as the content of a Row-based composable, such
 * as a Material3 Button.
 */
val ConfigAimL20ButtonContent: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier.width(250.dp)
    ) {
        // The 16 dp end padding is part of the centred element, so the visible title sits slightly
        // left of centre, away from the arrow.
        Text(
            stringResource(R.string.config_common_title),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(end = 16.dp),
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium)
        )
        Image(
            painter = painterResource(R.drawable.ic_device_connect_sub_btn_right_arr),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterEnd)
        )
    }
}
