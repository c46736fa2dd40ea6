/*
 * Renders a rounded card with a notification icon, a bold centered title, an optional gray message
 * and an optional confirm button, stacked in a fixed-height column. Two weighted spacers share the
 * leftover height equally, one above the icon and one below the message. This keeps the icon,
 * title and message block vertically centered while the button stays at the bottom. Passing null
 * for message or onConfirm removes that element together with its spacing.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.theme.surfaceColor

@Composable
fun FailureDialogSurface(title: String, message: String?, onConfirm: (() -> Unit)?) {
    Surface(
        modifier = Modifier.padding(16.dp),
            shape = RoundedCornerShape(12.dp),
    color = surfaceColor
    ) {
    // Modifiers apply in order, so the 24dp padding falls inside the size limits: a card at most
    // 320dp wide and exactly 450dp tall leaves at most 272 by 402dp for content.
    Column(
        modifier = Modifier
            .widthIn(max = 320.dp)
            .height(450.dp)
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one before the button both have weight 1f, so they split whatever
        // height the fixed items leave. A longer message therefore shrinks both gaps equally,
        // rather than pushing the button off the card.
        Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.height(24.dp))
        // 경고 아이콘
        Image(
            painter = painterResource(id = R.drawable.notification),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // 제목
        Text(
            text = title,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        // 본문 메시지
        if (message != null) {
            Text(
                text = message,
                color = Color.Gray,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            // This gap exists only when a message is shown, so a title-only dialog gets no extra
            // space before the lower weighted spacer.
            Spacer(modifier = Modifier.height(24.dp))
        }

        Spacer(modifier = Modifier.weight(1f))

        // 확인 버튼
        if (onConfirm != null) {
        // The button is built only when onConfirm is non-null. RoundedCornerShape(50) means 50
        // percent corners, which gives a pill shape, and the fixed 120dp width keeps its size
        // independent of the label.
        FilledTonalButton(
            onClick = onConfirm,
            modifier = Modifier.width(120.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = Color.DarkGray,
                contentColor = Color.White
            ),
            contentPadding = PaddingValues(8.dp)
        ) { Text("확인") }
    }
    }
    }
}
