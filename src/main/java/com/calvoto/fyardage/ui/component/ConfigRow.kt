/*
 * Provides stateless settings-row controls for Compose screens: two two-option toggles, a round
 * checkbox and a titled button. None of them keeps its own state; each draws from the values
 * passed in and only reports taps through its callback, so the caller must update its state and
 * recompose for a change to show. Both toggles pick the highlighted half by equality of
 * selectedOption against opt1 and opt2. When selectedOption is null, the toggles show one empty
 * grey card with no tap targets.
 */
package com.calvoto.fyardage.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Stacks the title above a full-width pair of separate rounded pills. The checked flag only
 * changes the title style from bodyLarge to labelLarge.
 */
@Composable
internal fun <T> SwitchWideRow(title: String, opt1Label: String, opt1: T, opt2Label: String, opt2: T, selectedOption: T?, checked: Boolean = false, onSelectOption: (T) -> Unit) {
    Column {
        Text(text = title, style = MaterialTheme.typography.run { if (checked) labelLarge else bodyLarge })

        Spacer(modifier = Modifier.width(12.dp))

        Row(modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(horizontal = 8.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // A null selection skips both pills, so onSelectOption cannot fire until the caller
            // supplies a value.
            if (selectedOption != null) {
                // Both pills take weight(1f), so they split the width left after the 8dp side
                // padding and the 24dp spacer. For example, a 360dp row gives 360 - 16 - 24 =
                // 320dp, which is 160dp per pill.
                Card(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    shape = RoundedCornerShape(50),
                    colors = CardDefaults.cardColors(containerColor = if (selectedOption == opt1) MaterialTheme.colorScheme.primary else Color.Gray, contentColor = Color.White)) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .clickable { onSelectOption(opt1) },
                        contentAlignment = Alignment.Center) {
                        Text(
                            text = opt1Label, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelMedium
                        )
                    }
                }

                Spacer(modifier = Modifier.width(24.dp))

                Card(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    shape = RoundedCornerShape(50),
                    colors = CardDefaults.cardColors(containerColor = if (selectedOption == opt2) MaterialTheme.colorScheme.primary else Color.Gray, contentColor = Color.White)) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .clickable { onSelectOption(opt2) },
                        contentAlignment = Alignment.Center) {
                        Text(
                            text = opt2Label, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            } else Card(shape = RoundedCornerShape(50), colors = CardDefaults.cardColors(containerColor = Color.Gray, contentColor = MaterialTheme.colorScheme.primary)) { }
        }
    }
}

/**
 * Renders a two-option toggle. selectedOption holds the current value and is compared by equality
 * against opt1 and opt2; the matching half gets the primary colour, and a value equal to neither
 * leaves both halves grey. A tap on either half reports its option to onSelectOption.
 */
@Composable
internal fun <T> SwitchRow(
    title: String,
    opt1Label: String,
    opt1: T,
    opt2Label: String,
    opt2: T,
    selectedOption: T?,
    checked: Boolean = false,
    enabled: Boolean = false,
    onSelectOption: (T) -> Unit
) {
    // The weighted Spacer pushes the toggle to the row's right edge, however long the title is.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title, style = if (checked) {
                // A title containing a newline drops to the Medium size of the same style family
                // so that the extra line stays compact. The checked flag chooses between label and
                // body styles.
                if (title.contains('\n')) MaterialTheme.typography.labelMedium
                else MaterialTheme.typography.labelLarge
            } else {
                if (title.contains('\n')) MaterialTheme.typography.bodyMedium
                else MaterialTheme.typography.bodyLarge
            }
        )

        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier
                .width(if (enabled) 110.dp else 130.dp)
                .height(if (enabled) 30.dp else 40.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // The null case renders an unsized grey card in place of both halves, with no click
            // handling.
            if (selectedOption != null) {
                Card(modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    shape = RoundedCornerShape(50, 0, 0, 50),
                    colors = CardDefaults.cardColors(containerColor = if (selectedOption == opt1) MaterialTheme.colorScheme.primary else Color.Gray, contentColor = Color.White)) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .clickable { onSelectOption(opt1) },
                        contentAlignment = Alignment.Center) {
                        Text(
                            text = opt1Label, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelMedium
                        )
                    }
                }

                Card(modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    shape = RoundedCornerShape(0, 50, 50, 0),
                    colors = CardDefaults.cardColors(containerColor = if (selectedOption == opt2) MaterialTheme.colorScheme.primary else Color.Gray, contentColor = Color.White)) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .clickable { onSelectOption(opt2) },
                        contentAlignment = Alignment.Center) {
                        Text(
                            text = opt2Label,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            } else Card(shape = RoundedCornerShape(50), colors = CardDefaults.cardColors(containerColor = Color.Gray, contentColor = MaterialTheme.colorScheme.primary)) { }
        }
    }
}

/**
 * Calls onChecked with no argument, so the caller must flip its own checked value. When enabled is
 * false, the IconButton ignores taps.
 */
@Composable
internal fun CircleCheckbox(checked: Boolean, enabled: Boolean = true, onChecked: () -> Unit) {
    val primary = MaterialTheme.colorScheme.primary
    IconButton(onClick = { onChecked() }, enabled = enabled) {
        // Checked shows a white circle with a check in the primary colour. Unchecked uses grey for
        // both the container and the icon, so the check is hidden and only a grey circle shows.
        Card(shape = CircleShape, colors = CardDefaults.cardColors(containerColor = if (checked) Color.White else Color.Gray, contentColor = if (checked) primary else Color.Gray)) {
            Icon(imageVector = Icons.Outlined.Check, contentDescription = null)
        }
    }
}

/**
 * Shows the title on the left and a fixed 130x40dp primary-coloured pill on the right, which lines
 * up with the default SwitchRow toggle.
 */
@Composable
internal fun ButtonRow(title: String, buttonLabel: String, onClickButton: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = title, style = MaterialTheme.typography.bodyLarge)
        Spacer(modifier = Modifier.weight(1f))
        Card(
            modifier = Modifier
                .width(130.dp)
                .height(40.dp), shape = RoundedCornerShape(50), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary, contentColor = Color.White)
        ) {
            // The clickable Row fills the card so the whole pill responds, and it centres the
            // label both ways.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onClickButton), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center
            ) {
                Text(text = buttonLabel, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}
