package com.calvoto.fyardage.ui.screen.main.config.mygolfclub

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.component.OrangeTonalButton
import com.calvoto.fyardage.ui.screen.main.config.DialogRow
import com.calvoto.fyardage.ui.screen.main.config.DropDownRow
import com.calvoto.fyardage.ui.screen.main.config.SwitchRow
import com.calvoto.fyardage.ui.screen.main.rounds.round
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import callbacks.ClubTypePickHandler
import dialog.OpenDialogHandler
import app.telradex.detail.ClubIdentifierAction
import app.telradex.detail.DistanceInputHandler
import app.telradex.detail.TextChangeHandler
import kotlin.math.roundToInt

@Composable
private fun TelraDexDetailContent(
    paddings: PaddingValues,
    isEditMode: Boolean,
    selectedValue: String,
    onUpdate: () -> Unit,
    selectedClubType: MutableState<ClubConfigType?>,
    selectedNumber: MutableState<Int>,
    distanceUnit: UserPreferences.Unit,
    distanceFactor: Double,
    distanceState: MutableState<Double>,
    angleState: MutableState<Float?>,
    hasShaftState: MutableState<Boolean>,
    context: Context,
    onDeleteClick: (ClubInfo) -> Unit,
    clubInfo: ClubInfo,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddings),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isEditMode.not()) {
            DropDownRow(
                title = stringResource(R.string.fragment_my_golf_club_detail_row_club_type),
                value = selectedValue,
                description = stringResource(R.string.fragment_my_golf_club_detail_row_club_type_desc),
                // Every ClubConfigType object, collected from its nested classes
                entries = ClubConfigType::class.nestedClasses
                    .map { it.objectInstance as ClubConfigType }
                    .sortedBy { it.order },
                handleClick = remember(onUpdate, selectedClubType, selectedNumber) {
                    ClubTypePickHandler(21, onUpdate, selectedClubType, selectedNumber)
                },
            )
        }

        // Every row below the type picker waits until a club type has been chosen.
        selectedClubType.value?.let { clubType ->

            if (clubType !in listOf(ClubConfigType.Driver, ClubConfigType.Putter) && isEditMode.not()) {
                // Drivers and putters get no number row. Like the type row, it is hidden in edit
                // mode, so an existing club's type and number cannot be changed here.
                DropDownRow(
                    title = stringResource(R.string.fragment_my_golf_club_detail_row_number),
                    value = when (selectedNumber.value % 10 == 0) {
                        true -> null
                        false -> when (clubType == ClubConfigType.Wedge) {
                            false -> (selectedNumber.value % 10).toString()
                            true -> listOf("PW", "AW", "SW", "LW").getOrNull(selectedNumber.value % 10 - 1)
                        }
                    },
                    description = stringResource(R.string.fragment_my_golf_club_detail_row_number_desc),
                    entries = when (clubType) {
                        // Wood numbers start at 2, while irons and hybrids start at 1.
                        ClubConfigType.Wood -> (2..9).toList()
                        ClubConfigType.Iron, ClubConfigType.Hybrid -> (1..9).toList()
                        ClubConfigType.Wedge -> listOf("PW", "AW", "SW", "LW")
                        else -> listOf("None")
                    },
                    handleClick = remember(onUpdate, selectedNumber, selectedClubType) {
                        ClubNumberPickHandler(onUpdate, selectedClubType, selectedNumber)
                    }
                )
            }

            // Putters get no distance or angle rows, but the shaft switch is shown for every club
            // type.
            if (clubType != ClubConfigType.Putter) {
                DialogRow(
                    title = stringResource(R.string.fragment_my_golf_club_detail_row_avg_driving_distance),
                    value = when (distanceUnit) {
                        // distanceState is shown multiplied by distanceFactor and rounded to a
                        // whole number. For example, 100.0 with a factor of 1.5 shows as "150m",
                        // or "150y" for any unit other than Meter.
                        UserPreferences.Unit.Meter -> String.format("%dm", (distanceState.value.times(distanceFactor)).roundToInt())
                        else -> String.format("%dy", (distanceState.value.times(distanceFactor)).roundToInt())
                    },
                    description = "",
                    keyboardType = KeyboardType.Decimal,
                    showDialog = OpenDialogHandler(context, 1),
                    handleClick = remember(onUpdate, distanceState, distanceFactor) {
                        // The handler is rebuilt whenever distanceFactor changes, so entered
                        // values are converted with the factor currently shown.
                        DistanceInputHandler(onUpdate, distanceFactor, distanceState)
                    }
                )

                DialogRow(
                    title = stringResource(R.string.fragment_my_golf_club_detail_row_avg_driving_angle),
                    value = String.format("%.1f\u02da", angleState.value?.round(1)),
                    description = "",
                    keyboardType = KeyboardType.Number,
                    showDialog = OpenDialogHandler(context, 2),
                    handleClick = remember(onUpdate, angleState) {
                        TextChangeHandler(0, angleState, onUpdate)
                    }
                )
            }
            SwitchRow(
                title = stringResource(R.string.fragment_my_golf_club_detail_row_has_shaft),
                value = hasShaftState.value,
                handleClick = remember(onUpdate, hasShaftState) {
                    TextChangeHandler(1, hasShaftState, onUpdate)
                }
            )
        }

        // The weighted spacer pushes the delete button to the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))
        if (isEditMode) {
            OrangeTonalButton(
                onClick = ClubIdentifierAction(onDeleteClick, clubInfo, 0)
            ) {
                Text(text = "Delete")
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
