/*
 * Shows the in-course waiting button's label as one Text; the object is invoked like a composable
 * function.
 */
package app.ui.waiting

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

object InCourseWaitingButtonLabel {
    /**
     * 라운드 대기 버튼 라벨 Composable.
     */
    @Composable
    operator fun invoke() {
        // Same string, padding and labelMedium style as GameInitWaitingButtonLabel, so both labels
        // look alike.
        Text(
            text = stringResource(R.string.s_select_ok),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelMedium
        )
    }
}
