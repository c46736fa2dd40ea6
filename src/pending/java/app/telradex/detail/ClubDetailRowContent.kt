/*
 * Draws a Save text in a row that, when clicked, hands the edit flags, club, modal state and width
 * value to SaveClubAction; padding comes after clickable, so the 12dp border is part of the tap
 * area.
 */
package app.telradex.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.main.config.mygolfclub.SaveClubAction
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo

@Composable
public fun RowScope.ClubDetailRowContent(
    isEditMode: Boolean,
    onSaveClub: (ClubInfo?) -> Unit,
    club: ClubInfo?,
    setIsEditMode: MutableState<Int>,
    showModal: MutableState<Boolean>,
    modalType: MutableState<Int>,
    widthValue: MutableState<Any?>
) {
    // The action is rebuilt on every recomposition, so it holds the current isEditMode and club,
    // while the MutableState arguments are passed as state holders rather than as their values.
    Text(
        text = stringResource(R.string.save),
        modifier = Modifier
            .clickable(onClick = SaveClubAction(
                isEditMode,
                onSaveClub,
                club,
                setIsEditMode,
                showModal,
                modalType,
                widthValue
            ))
            .padding(12.dp),
        // White only while the state is non-zero and edit mode is off
        color = if (setIsEditMode.value != 0 && !isEditMode) Color.White else Color.Gray
    )
}
