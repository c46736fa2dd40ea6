/*
 * Composes a clickable back-arrow icon inside a row, followed by a fixed gap, and runs the given
 * callback on each tap.
 */
package app.pritanix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

class NavIconContent(
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        // The click lambda is remembered per onClick, so a recomposition with the same callback
        // reuses one lambda instance instead of building a new one each time.
        Icon(
            painter = painterResource(id = R.drawable.ic_back_arrow_white),
            contentDescription = stringResource(id = R.string.contentDescription_back_arrow),
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = remember(onClick) { { onClick() } }),
        )
        // The spacer keeps 16 dp between the icon and whatever follows it in the row.
        Spacer(modifier = Modifier.width(16.dp))
    }
}
