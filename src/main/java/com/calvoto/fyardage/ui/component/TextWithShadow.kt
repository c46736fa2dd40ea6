package com.calvoto.fyardage.ui.component

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle

/** Text over the map: white unless the style gives a colour, with a dark shadow to stay readable. */
@Composable
fun TextWithShadow(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = LocalTextStyle.current,
) {
    Text(
        text = text,
        modifier = modifier,
        style = style.copy(
            color = style.color.takeOrElse { Color.White },
            shadow = Shadow(color = Color.Black, offset = Offset(2f, 2f), blurRadius = 4f),
        ),
    )
}
