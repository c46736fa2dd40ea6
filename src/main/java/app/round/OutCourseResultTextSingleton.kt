/*
 * Shows the "out" label as bold, centered medium body text inside the row.
 */
package app.round

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

@Composable
internal fun RowScope.OutCourseResultTextSingleton() {
    // Horizontal and vertical padding keep the label apart from neighbouring row items, with more
    // space at the sides than above and below.
    Text(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        text = stringResource(id = R.string.out),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
    )
}
