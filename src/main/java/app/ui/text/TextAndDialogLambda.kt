/*
 * Runs one composable call chosen by kind, casting the untyped slots p0 to p7 to that target's
 * parameter types. Kind 0 draws BasicText and kind 1 draws ClickableText. Every other kind shows
 * CustomAlertDialog, and kind 2 differs from the rest only in treating p1 as an Int? instead of a
 * String.
 */
package app.ui.text

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.calvoto.fyardage.ui.component.CustomAlertDialog

/**
 * Callers must fill the slots in the chosen branch's order; a slot holding the wrong class, or
 * null where a non-null type is cast, throws when that branch runs.
 */
@Composable
fun TextAndDialogLambda(kind: Int, p0: Any, p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?) {
    when (kind) {
        0 -> BasicText(
            text = p0 as AnnotatedString, modifier = p1 as Modifier, style = p2 as TextStyle,
            onTextLayout = p3 as (TextLayoutResult) -> Unit, overflow = p4 as TextOverflow,
            softWrap = p5 as Boolean, maxLines = p6 as Int, inlineContent = p7 as Map<String, InlineTextContent>,
        )
        // Slot order differs from kind 0: softWrap sits in p3, onTextLayout in p6, and p7 holds
        // the click handler.
        1 -> ClickableText(
            text = p0 as AnnotatedString, modifier = p1 as Modifier, style = p2 as TextStyle,
            softWrap = p3 as Boolean, overflow = p4 as TextOverflow, maxLines = p5 as Int,
            onTextLayout = p6 as (TextLayoutResult) -> Unit, onClick = p7 as (Int) -> Unit,
        )
        2 -> CustomAlertDialog(
            p0 as Modifier, p1 as Int?, p2 as Int,
            p3 as Int, p4 as () -> Unit, p5 as () -> Unit,
            p6 as Boolean, p7 as @Composable () -> Unit,
        )
        else -> CustomAlertDialog(
            p0 as Modifier, p1 as String, p2 as Int,
            p3 as Int, p4 as () -> Unit, p5 as () -> Unit,
            p6 as Boolean, p7 as @Composable () -> Unit,
        )
    }
}
