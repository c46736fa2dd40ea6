/*
 * Draws a three-section filter panel for course, service type and round type, with a label above
 * each option row. Each row shows the current value of a MutableState handed in by the caller and
 * writes the tapped option straight back into that state, so the caller keeps the selections.
 */
package com.calvoto.fyardage.ui.screen.main.rounds

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

/**
 * The state holders are owned by the caller, and reading their values during composition lets the
 * panel redraw whenever a selection changes.
 */
private class FilterDialogContent(
    private val selectedCourseId: MutableState<Int?>,
    private val selectedServiceType: MutableState<ServiceType?>,
    private val selectedRoundType: MutableState<RoundType?>,
    private val courseOptions: List<Int>,
) {
    /**
     * Making invoke an operator lets an instance be called like a composable function, as in
     * FilterDialogContent(...)().
     */
    @Composable
    operator fun invoke() {
        // The width is fixed at 900.dp instead of following the available space.
        Column(
            modifier = Modifier.width(900.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(text = stringResource(id = R.string.course_name))
            Spacer(modifier = Modifier.height(8.dp))
            // A leading null entry stands for "no filter"
            OptionsFlowRow(
                selected = selectedCourseId.value,
                options = listOf(null, *courseOptions.toTypedArray()),
                onSelected = { selectedCourseId.value = it },
            )

            Spacer(modifier = Modifier.height(8.dp))
            Text(text = stringResource(id = R.string.service_type))
            Spacer(modifier = Modifier.height(8.dp))
            // As in the course row, null comes first here, so choosing it clears the service type
            // filter.
            val serviceOptions: List<ServiceType?> =
                listOf(null, ServiceType.SmartCaddie, ServiceType.GolfGPS, ServiceType.ScoreCard)
            OptionsFlowRow(
                selected = selectedServiceType.value,
                options = serviceOptions,
                onSelected = { selectedServiceType.value = it },
            )

            Spacer(modifier = Modifier.height(8.dp))
            Text(text = stringResource(id = R.string.round_type))
            Spacer(modifier = Modifier.height(8.dp))
            // Besides the null entry, Completed is the only round type offered.
            val roundOptions: List<RoundType?> = listOf(null, RoundType.Completed)
            OptionsFlowRow(
                selected = selectedRoundType.value,
                options = roundOptions,
                onSelected = { selectedRoundType.value = it },
            )
        }
    }
}
