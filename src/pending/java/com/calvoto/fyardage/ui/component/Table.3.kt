package com.calvoto.fyardage.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose2.GreenMarkerDrawer

@Composable
fun RowScope.ScoreCellBox(
    scoreIndex: Int,
    holeIndex: Int,
    height: Dp,
    textColor: Color = Color.White,
    borderColor: Color = Color.Transparent,
    backgroundColor: Color = Color.Transparent,
    onClick: (() -> Unit)? = null,
) {
    // The drawer is remembered on scoreIndex, holeIndex and textColor, so a new one is built only
    // when one of these changes. Clickable is added only when onClick is set, so cells without a
    // handler get no ripple or click semantics.
    Box(
        modifier = Modifier
            .height(height)
            .aspectRatio(1f)
            .background(backgroundColor)
            .border(0.5.dp, borderColor)
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .drawBehind(remember(scoreIndex, holeIndex, textColor) { GreenMarkerDrawer(scoreIndex, holeIndex, textColor) }),
        contentAlignment = Alignment.Center,
    ) {
        // A scoreIndex of zero or below shows "-" instead of a number.
        Text(
            text = if (scoreIndex > 0) "$scoreIndex" else "-",
            color = textColor,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

@Composable
fun RowScope.TextCellBox(
    text: String,
    height: Dp,
    fontSize: TextUnit = 11.sp,
    textColor: Color = Color.White,
    borderColor: Color = Color.Transparent,
    backgroundColor: Color = Color.Transparent,
    marquee: Boolean = false,
    useWeight: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // With useWeight the cell takes a weighted share of the row width. Otherwise it is square, and
    // matching height constraints first lets the given height set the width.
    val modifier = (if (useWeight) Modifier.height(height).weight(1f) else Modifier.height(height).aspectRatio(1f, true))
        .background(backgroundColor)
        .border(0.5.dp, borderColor)
        .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
    // Zero iterations leaves the text still. Int.MAX_VALUE keeps the marquee running as long as
    // the cell is shown.
    Box(
        modifier = modifier.basicMarquee(iterations = if (marquee) Int.MAX_VALUE else 0),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}
