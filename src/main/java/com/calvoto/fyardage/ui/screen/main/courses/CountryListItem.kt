/*
 * Renders one row of a country list inside a lazy list. The country at the given index is shown by
 * a name picked from App.language. A tap is reported through the onClick callback, and a gray
 * divider follows the row. The items list and callback are fixed at construction.
 */
package com.calvoto.fyardage.ui.screen.main.courses

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.App
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country

internal class CountryListItem(
    private val items: List<Country>,
    private val onClick: (Country) -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie in 0 until items.size, otherwise the list lookup throws.
        val country = items[index]

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(country) }
                .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = when (App.language) {
                        "ko" -> country.countryNameKor
                        "jp" -> country.countryNameJpn
                        else -> country.countryNameEng
                    }.toString()
                )
            }
        }

        // The divider is emitted after the Row, so every item, the last one included, ends with a
        // 1 dp gray line.
        HorizontalDivider(thickness = 1.dp, color = Color.Gray)
    }
}
