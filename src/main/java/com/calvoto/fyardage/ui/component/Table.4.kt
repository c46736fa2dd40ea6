package com.calvoto.fyardage.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Single-line title cell of a table row; scrolls its text when marquee is set.
@Composable
fun RowScope.TitleCellBox(
    text: String,
    height: Dp,
    fontSize: TextUnit = 11.sp,
    textColor: Color = Color.White,
    borderColor: Color = Color.Transparent,
    backgroundColor: Color = Color.Transparent,
    marquee: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // Weight 1.4 gives this cell 1.4 shares of the row's free width against sibling weights. A
    // click handler is added only when onClick is non-null, and remember keeps the wrapper stable
    // until clickFn changes. With marquee off, iterations is 0, so the text never scrolls.
    Box(
        modifier = Modifier
            .height(height)
            .weight(1.4f)
            .background(backgroundColor)
            .border(0.5.dp, borderColor)
            .then(
                onClick?.let { clickFn ->
                    Modifier.clickable(onClick = remember(clickFn) { { clickFn() } })
                } ?: Modifier)
            .then(
                Modifier.basicMarquee(
                    iterations = if (marquee) Int.MAX_VALUE else 0
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // One line keeps the row height fixed; overflow is cut off unless marquee scrolls it.
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

/**
 * Returns the raw Float of the state's Dp, e.g. 12.dp gives 12f.
 */
fun MutableState<Dp>.readDpState() = value.value

/**
 * Same result as readDpState; reading value in composition subscribes to changes.
 */
fun MutableState<Dp>.readDpValue() = value.value
