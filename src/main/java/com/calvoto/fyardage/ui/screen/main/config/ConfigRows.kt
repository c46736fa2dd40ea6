/*
 * Builds the rows of a settings screen as composables, each pairing a label with a value, an
 * editor or a control, and most ending in a thin gray divider. Callers pass the current values and
 * callbacks. The rows keep only short-lived UI state, such as whether a dialog or menu is open or
 * the text being typed, and report the user's choice back through the callbacks. DialogRow edits
 * text in a validated dialog, DropDownRow picks from a list, SwitchEnumRow and SwitchRow toggle
 * between two states, and InfoRow, SubpageConfigRow and TitleRow only display or navigate.
 */
package com.calvoto.fyardage.ui.screen.main.config

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.CustomAlertDialog

/**
 * Shows a row with a name and optional hint; tapping it opens a dialog with a single-line text
 * field, and onConfirm receives the typed text only when the last validator call returned null.
 * The row displays hint, not value; value only seeds the field.
 */
@Composable
fun DialogRow(
    name: String,
    value: String?,
    hint: String?,
    keyboardType: KeyboardType = KeyboardType.Ascii,
    // Returns an error message for the input, or null when it is valid.
    validator: (String) -> String? = { null },
    onConfirm: (String) -> Unit = {}
) {
    var showDialog by remember { mutableStateOf(false) }
    // Remembered without a key, so the field is seeded from value once, and a later change to
    // value does not reach it. The text also survives closing the dialog: if the user types "12"
    // over "10" and dismisses, reopening shows "12".
    var textFieldValue by remember { mutableStateOf(value ?: "") }
    // The validator runs only in onValueChange, so until the first edit this stays null and
    // confirming passes the seeded text unchecked.
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Shared by the text field's modifier and both focus requests below; requesting focus works
    // only once the field carrying this requester is composed.
    val focusRequester = remember { FocusRequester() }

    // height(60.dp) comes before padding, so the whole row is 60dp and the clickable area includes
    // the 2dp vertical and 16dp horizontal padding.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .clickable { showDialog = true }
            .padding(horizontal = 16.dp, vertical = 2.dp)
    ) {
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
        )
        Spacer(modifier = Modifier.width(12.dp))
        if (hint != null) {
            Text(
                text = hint,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                color = MaterialTheme.colorScheme.primary,
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
    }
    HorizontalDivider(
        color = Color.Gray.copy(alpha = 0.8f),
        modifier = Modifier
            .height(1.dp)
    )

    if (showDialog) {
        // Remembered inside the showDialog branch, so it is dropped when the dialog closes and
        // starts false on each opening.
        var textFieldLoaded by remember { mutableStateOf(false) }

        CustomAlertDialog(
            title = name,
            // Confirming does nothing while the validator reports a message.
            onConfirmRequest = {
                if (errorMessage == null) {
                    // onConfirm runs before the dialog closes, using the text as it stands at that
                    // moment.
                    onConfirm(textFieldValue)
                    showDialog = false
                }
            },
            onDismissRequest = { showDialog = false },
        ) {
            OutlinedTextField(
                value = textFieldValue,
                onValueChange = {
                    textFieldValue = it
                    errorMessage = validator(it)
                },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .onGloballyPositioned {
                        // onGloballyPositioned fires after every layout pass; the flag limits the
                        // focus request to the first one after each opening.
                        if (!textFieldLoaded) {
                            focusRequester.requestFocus()
                            textFieldLoaded = true
                        }
                    },
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                isError = errorMessage != null,
                supportingText = errorMessage?.let { message -> { Text(message) } },
                singleLine = true
            )
        }

        // The key showDialog is always true inside this branch, so the effect runs once each time
        // the dialog enters composition, as a second request on the same requester.
        LaunchedEffect(showDialog) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * Lets the user pick one item of dropdownList, showing each item with toString(). The field shows
 * value read-only, or the hint as placeholder when value is null. Selecting calls onOptionSelected
 * and closes the menu. The shown text changes only if the caller passes a new value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> DropDownRow(
    name: String,
    value: String?,
    hint: String,
    dropdownList: List<T>,
    onOptionSelected: (T) -> Unit = {}
) {
    var menuExpanded by remember { mutableStateOf(false) }

    Box {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 20.dp)
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
            )
            // Both the name and this box have weight(1f), so they split the width left after the
            // 16dp spacer equally.
            ExposedDropdownMenuBox(
                expanded = menuExpanded,
                onExpandedChange = { menuExpanded = it},
                modifier = Modifier.weight(1f)
            ) {
                // onValueChange is a no-op and readOnly is set, so the field only opens the menu.
                // menuAnchor positions the menu under it.
                TextField(
                    value = value ?: "",
                    onValueChange = {},
                    readOnly = true,
                    placeholder = { Text(hint) },
                    modifier = Modifier.menuAnchor()
                )
                ExposedDropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { menuExpanded = false }
                ) {
                    // An empty list still opens a menu, but with no items to choose.
                    dropdownList.forEach { item ->
                        DropdownMenuItem(
                            text = { Text(item.toString()) },
                            onClick = {
                                onOptionSelected(item)
                                menuExpanded = false
                            }
                        )
                    }
                }
            }

        }
    }
    HorizontalDivider(
        color = Color.Gray.copy(alpha = 0.8f),
        modifier = Modifier
            .height(1.dp)
    )
}

/**
 * Displays a name and a fixed value with no interaction.
 */
@Composable
fun InfoRow(
    name: String,
    value: String
) {
    // Here padding comes before height, so the content is 60dp tall and the row 64dp overall,
    // unlike the 60dp total of DialogRow.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 2.dp)
            .height(60.dp)
    ) {
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = value,
            fontSize = 15.sp,
        )
    }
    HorizontalDivider(
        color = Color.Gray.copy(alpha = 0.8f),
        modifier = Modifier
            .height(1.dp)
    )
}

/**
 * Navigation row ending in a right arrow; onClick is the caller's navigation. gray shows the value
 * in gray instead of the primary color.
 */
@Composable
fun SubpageConfigRow(
    name: String,
    value: String?,
    gray: Boolean = false,
    onClick: () -> Unit = {}
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .clickable{ onClick() }
            .padding(horizontal = 16.dp, vertical = 2.dp)
    ) {
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // A null value removes both the text and its trailing spacer, leaving the arrow right
        // after the first spacer.
        if (value != null) {
            Text(
                text = value,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                color = if ( gray ) Color.Gray else MaterialTheme.colorScheme.primary,
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_24),
            contentDescription = null,
        )
    }
    HorizontalDivider(
        color = Color.Gray.copy(alpha = 0.8f),
        modifier = Modifier
            .height(1.dp)
    )
}

/**
 * Two-segment selector between opt1Enum and opt2Enum. The segment equal to curState is drawn in
 * the primary color and the other in gray. If curState matches neither, both are gray. Tapping a
 * segment calls onSelectOption, and the highlight moves only when the caller passes the new
 * curState. A null curState shows an empty gray pill that cannot be tapped.
 */
@Composable
fun <T> SwitchEnumRow(
    title: String,
    subtitle: String? = null,
    opt1Label: String,
    opt1Enum: T,
    opt2Label: String,
    opt2Enum: T,
    curState: T?,
    smallTitle: Boolean = false,
    lowerHeight: Boolean = false,
    space: Boolean = false,
    divider: Boolean = true,
    onSelectOption: (T) -> Unit
) {
    // The row stays 60dp tall either way; lowerHeight only shrinks the selector.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 2.dp)
            .height(60.dp)
    ) {
        if (space) {
            Spacer(Modifier.width(16.dp))
        }

        // smallTitle shows the title in the smaller label style.
        Text(
            text = title,
            style = if ( smallTitle )
                MaterialTheme.typography.labelLarge
            else
                MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.Medium
                )
        )
        // Takes all free width, pushing the selector to the right edge.
        Spacer(Modifier.weight(1f))
        // The selector is 130x40dp, or 110x30dp with lowerHeight, and each equally weighted half
        // gets 65dp or 55dp.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .width(if ( lowerHeight ) 110.dp else 130.dp)
                .height(if ( lowerHeight ) 30.dp else 40.dp)
        ) {
            // The let block ends with a Card call returning Unit, never null, so the elvis
            // fallback runs only when curState is null.
            curState?.let {
                // Corner sizes are percentages: this half rounds its left corners by 50% and the
                // second half its right ones, so together they form one pill.
                Card(
                    colors = CardDefaults.cardColors(
                        containerColor = if (curState == opt1Enum) MaterialTheme.colorScheme.primary else Color.Gray,
                        contentColor = Color.White
                    ),
                    shape = RoundedCornerShape(50, 0, 0, 50),
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    // Clicks are on a Box filling the card, so the whole half is tappable.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable { onSelectOption(opt1Enum) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = opt1Label,
                            style = if (lowerHeight) MaterialTheme.typography.labelMedium else MaterialTheme.typography.labelLarge
                        )
                    }
                }
                Card(
                    colors = CardDefaults.cardColors(
                        containerColor = if (curState == opt2Enum) MaterialTheme.colorScheme.primary else Color.Gray,
                        contentColor = Color.White
                    ),
                    shape = RoundedCornerShape(0, 50, 50, 0),
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable { onSelectOption(opt2Enum) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = opt2Label,
                            style = if (lowerHeight) MaterialTheme.typography.labelMedium else MaterialTheme.typography.labelLarge
                        )
                    }
                }
            } ?: Card(
                colors = CardDefaults.cardColors(
                    containerColor = Color.Gray,
                    contentColor = MaterialTheme.colorScheme.primary
                ),
                shape = RoundedCornerShape(50)
            ) {
            }
        }
    }

    // The subtitle goes below the fixed-height row, with 12dp added under it before the divider.
    if ( subtitle != null ) {
        Row(Modifier.padding(horizontal = 20.dp, vertical = 0.dp)) {
            Text(
                text = subtitle,
                style = MaterialTheme.typography.labelMedium.copy(color = Color.LightGray),
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
    // divider = false omits the separator, for example when rows are grouped tightly.
    if (divider) {
        HorizontalDivider(
            color = Color.Gray.copy(alpha = 0.8f),
            modifier = Modifier
                .height(1.dp)
        )
    }
}

/**
 * Label with a Material Switch. The switch shows only the caller's checked value, so it changes
 * only when the caller updates it in response to onCheckedChange.
 */
@Composable
fun SwitchRow(
    name: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 2.dp)
            .height(60.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Switch(
            checked = checked,
            onCheckedChange = { onCheckedChange(it) },
        )
    }

    HorizontalDivider(
        color = Color.Gray.copy(alpha = 0.8f),
        modifier = Modifier
            .height(1.dp)
    )
}

/**
 * Section heading: small 12sp text with 24dp above it and, unlike the other rows, no divider.
 */
@Composable
fun TitleRow(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        fontSize = 12.sp,
    )
}
