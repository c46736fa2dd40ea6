/*
 * Draws one Text as a button label; the operator invoke lets callers write
 * GameInitWaitingButtonLabel() inside a composable.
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

object GameInitWaitingButtonLabel {
    /**
     * 게임 시작 대기 화면 버튼 라벨 Composable.
     */
    @Composable
    operator fun invoke(){
        // Padding adds 16dp left and right and 2dp top and bottom around the labelMedium text.
        Text(
            text = stringResource(R.string.s_select_ok),
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 2.dp
                ),
            style = MaterialTheme.typography.labelMedium
        )
    }
}
