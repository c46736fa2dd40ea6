/*
 * Renders the editable detail form for one golf club as a Compose column whose rows read and write
 * the caller's MutableState holders. A new club starts with a club-type dropdown, and picking a
 * type resets the club number. Once a type is set, the form shows a number picker (not for Driver
 * or Putter), distance and angle rows (not for Putter) and a shaft switch. Each change goes
 * through a remembered callback that also receives onUpdate. In edit mode the type and number
 * pickers are hidden and a delete button appears at the bottom.
 */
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
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import app.telradex.detail.ClubIdentifierAction
import app.telradex.detail.DistanceInputHandler
import app.telradex.detail.TextChangeHandler
import kotlin.math.roundToInt

@Suppress("UNCHECKED_CAST")
@Composable
fun TelraDexDetailContent(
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
    onDeleteClick: (Long) -> Unit,
    clubInfo: ClubInfo,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddings),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The type is chosen only when adding a club; editing keeps the stored type.
        if (isEditMode.not()) {
            DropDownRow(
                name = stringResource(R.string.fragment_my_golf_club_detail_row_club_type),
                value = selectedValue,
                hint = stringResource(R.string.fragment_my_golf_club_detail_row_club_type_desc),
                // Every ClubConfigType object, collected from its nested classes
                dropdownList = ClubConfigType::class.nestedClasses
                    .map { it.objectInstance as ClubConfigType }
                    .sortedBy { it.clubIdRange.first },
                onOptionSelected = remember(onUpdate, selectedClubType, selectedNumber) {
                    { type: ClubConfigType ->
                        onUpdate()
                        // onUpdate runs before either state write.
                        selectedClubType.value = type
                        // A driver or putter has its one id; other types wait for their number.
                        selectedNumber.value = if (type.clubIdRange.first == type.clubIdRange.last) type.clubIdRange.first else 0
                    }
                },
            )
        }

        // Until a type exists, none of the rows below are composed; only the spacers and, in edit
        // mode, the delete button remain.
        selectedClubType.value?.let { clubType ->

            if (clubType !in listOf(ClubConfigType.Driver, ClubConfigType.Putter) && isEditMode.not()) {
                // The element type is Any because the list below holds Ints for some types and
                // Strings for wedges.
                DropDownRow<Any>(
                    name = stringResource(R.string.fragment_my_golf_club_detail_row_number),
                    value = when (selectedNumber.value % 10 == 0) {
                        // A number ending in 0, such as the 0 set when a type is picked, counts as
                        // not chosen, so no value is shown.
                        true -> null
                        false -> when (clubType == ClubConfigType.Wedge) {
                            false -> (selectedNumber.value % 10).toString()
                            // The last digit indexes the wedge names from 1: a number ending in 2
                            // shows "AW", and digits 5 to 9 give null.
                            true -> listOf("PW", "AW", "SW", "LW").getOrNull(selectedNumber.value % 10 - 1)
                        }
                    },
                    hint = stringResource(R.string.fragment_my_golf_club_detail_row_number_desc),
                    dropdownList = when (clubType) {
                        ClubConfigType.Wood -> (2..9).toList()
                        ClubConfigType.Iron, ClubConfigType.Hybrid -> (1..9).toList()
                        ClubConfigType.Wedge -> listOf("PW", "AW", "SW", "LW")
                        else -> listOf("None")
                    },
                    onOptionSelected = remember(onUpdate, selectedNumber, selectedClubType) {
                        // The cast to a non-null type relies on this block running only while
                        // selectedClubType.value is not null.
                        ClubNumberPickHandler(onUpdate, selectedClubType as MutableState<ClubConfigType>, selectedNumber)
                    }
                )
            }

            // Putters have no distance or angle rows, but still get the shaft switch.
            if (clubType != ClubConfigType.Putter) {
                val distanceText = when (distanceUnit) {
                        // The stored distance is scaled by distanceFactor and rounded: 150.0 with
                        // a factor of 1.1 gives "165m" for Meter. Every other unit gets the "y"
                        // suffix.
                        UserPreferences.Unit.Meter -> String.format("%dm", (distanceState.value.times(distanceFactor)).roundToInt())
                        else -> String.format("%dy", (distanceState.value.times(distanceFactor)).roundToInt())
                    }
                // The value is the same rounded figure without a suffix, so it matches the hint's
                // number.
                DialogRow(
                    name = stringResource(R.string.fragment_my_golf_club_detail_row_avg_driving_distance),
                    value = (distanceState.value * distanceFactor).roundToInt().toString(),
                    hint = distanceText,
                    keyboardType = KeyboardType.Decimal,
                    onConfirm = remember(onUpdate, distanceState, distanceFactor) {
                        // distanceFactor is a remember key, so the handler is rebuilt whenever the
                        // factor changes rather than keeping an old one.
                        DistanceInputHandler(onUpdate, distanceFactor, distanceState)
                    }
                )

                // A null angle passes null as the row's value.
                DialogRow(
                    name = stringResource(R.string.fragment_my_golf_club_detail_row_avg_driving_angle),
                    value = angleState.value?.toString(),
                    hint = String.format("%.1f\u02da", angleState.value),
                    keyboardType = KeyboardType.Number,
                    onConfirm = remember(onUpdate, angleState) {
                        TextChangeHandler(0, angleState as MutableState<Any?>, onUpdate)
                    }
                )
            }
            SwitchRow(
                name = stringResource(R.string.fragment_my_golf_club_detail_row_has_shaft),
                checked = hasShaftState.value,
                onCheckedChange = remember(onUpdate, hasShaftState) {
                    TextChangeHandler(1, hasShaftState as MutableState<Any?>, onUpdate)
                }
            )
        }

        // The weighted spacer takes the leftover height, pushing the delete button toward the
        // bottom of the column.
        Spacer(modifier = Modifier.weight(1f))
        if (isEditMode) {
            // This action is built on each recomposition and is not remembered, unlike the row
            // callbacks.
            OrangeTonalButton(
                onClick = ClubIdentifierAction(onDeleteClick, clubInfo, 0)
            ) {
                Text(text = "Delete")
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
