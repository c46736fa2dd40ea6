/*
 * Draws the body of a screen listing round records, as an object that can be passed wherever a
 * composable taking PaddingValues is expected. With no records it shows a centred, dimmed icon and
 * message. Otherwise it builds a lazy list and hands every row the same constructor values plus
 * its index, so the click callbacks and the shared selection and dialog states reach each row
 * unchanged.
 */
package app.ui.screenlambdas

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valtatix.dorravel.serverlib.model.game.record.Record
import java.time.format.DateTimeFormatter

/**
 * Every field is forwarded to RoundItemContent untouched; this class only chooses between the
 * empty view and the list.
 */
class DiaryBodyContent(
    private val rounds: List<Record>,
    private val dateFormatter: DateTimeFormatter,
    private val context: Context,
    private val onRoundClick: (Record) -> Unit,
    private val mode: Int,
    private val onSelect: (Any?) -> Unit,
    private val selectedState: MutableState<Any?>,
    private val dialogState: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddings: PaddingValues) {
        // The empty view does not use the paddings argument; it fills the whole space and centres
        // itself instead.
        if (rounds.isEmpty()) {
            // Empty state: dimmed icon with a message, centered on screen
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // An alpha of 0.5 dims the icon and its text together, so both read as
                // placeholders.
                Column(
                    modifier = Modifier.alpha(0.5f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(com.calvoto.fyardage.R.drawable.ic_flag),
                        contentDescription = null
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(stringResource(com.calvoto.fyardage.R.string.main_round_empty))
                }
            }
        } else {
            // Only the list applies the incoming paddings.
            LazyColumn(modifier = Modifier.padding(paddings)) {
                // A null key makes Compose key rows by position, and a null contentType puts all
                // rows in one type. With three records, rows 0, 1 and 2 each receive the full list
                // and their own index.
                items(
                    count = rounds.size,
                    key = null,
                    contentType = { null }
                ) { index ->
                    RoundItemContent(
                        rounds = rounds,
                        dateFormatter = dateFormatter,
                        context = context,
                        onRoundClick = onRoundClick,
                        mode = mode,
                        onSelect = onSelect,
                        selectedState = selectedState,
                        dialogState = dialogState,
                        index = index
                    )
                }
            }
        }
    }
}
