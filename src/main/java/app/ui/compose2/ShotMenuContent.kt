/*
 * Renders a top-aligned column of three clickable text labels, taken from string resources, for
 * one chosen entry. Each label hands the same selectedIndex and selectedValue, fixed at
 * construction, to its own callback. invoke passes the Composer and changed flags straight to that
 * content.
 */
package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

internal class ShotMenuContent(
    private val onFirstAction: (Int, Int) -> Unit,
    private val selectedIndex: Int,
    private val selectedValue: Int,
    private val onSecondAction: (Int, Int) -> Unit,
    private val onThirdAction: (Int, Int) -> Unit,
) : (Composer, Int) -> Unit {
    // Compiled into a (Composer, Int) function, which invoke forwards to.
    private val content: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Top) {
            // Padding comes before clickable, so the 8dp margin around each label does not respond
            // to taps; only the text's own bounds do.
            Text(
                text = stringResource(R.string.compose_common_calculate_ballpromp),
                modifier = Modifier
                    .padding(8.dp)
                    .clickable {
                        // The pair is fixed when this object is built, so a different selection
                        // needs a new ShotMenuContent rather than a state read.
                        onFirstAction(selectedIndex, selectedValue)
                    },
            )
            Text(
                text = stringResource(R.string.compose_common_calculate_modify),
                modifier = Modifier
                    .padding(8.dp)
                    .clickable {
                        onSecondAction(selectedIndex, selectedValue)
                    },
            )
            Text(
                text = stringResource(R.string.compose_common_calculate_delete),
                modifier = Modifier
                    .padding(8.dp)
                    .clickable {
                        onThirdAction(selectedIndex, selectedValue)
                    },
            )
        }
    }

    /**
     * The changed argument goes through unaltered; this object adds no flags of its own.
     */
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
