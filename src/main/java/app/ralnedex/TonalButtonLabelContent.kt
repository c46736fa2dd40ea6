/*
 * Renders a button label as a 14dp bar-chart icon, a 4dp gap and the play_score_card text, in that
 * order. It takes a RowScope so it can run inside a row's content. It holds no state, so the
 * single LABEL instance can be reused everywhere.
 */
package app.ralnedex

import androidx.compose.foundation.layout.RowScope
import com.calvoto.fyardage.R
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

internal class TonalButtonLabelContent {

    @Composable
    operator fun invoke(scope: RowScope) {
        Icon(
            painter = painterResource(R.drawable.ic_bar_chart_black_24dp),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
        )
        Spacer(Modifier.width(4.dp))
        Text(stringResource(R.string.play_score_card))
    }

    companion object {
        val LABEL = TonalButtonLabelContent()
    }
}
