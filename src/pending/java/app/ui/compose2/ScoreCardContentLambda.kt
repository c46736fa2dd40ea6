/*
 * Shows one of three screens chosen by kind, recovering typed arguments from the untyped content
 * and extra fields by casts.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.component.OneCourseDetailScoreCard
import com.calvoto.fyardage.ui.component.OneCourseSimpleScoreCard
import com.calvoto.fyardage.ui.screen.main.MainNavScreenUI
import kotlin.ranges.IntRange

class ScoreCardContentLambda(
    private val kind: Int,
    private val content: Any?,
    private val extra: Any?,
    private val highlighted: Boolean,
    private val selectable: Boolean,
    private val changedFlags: Int,
    private val extraFlags: Int
) {
    @Composable
    fun Content() {
        // kind 0 gives the detailed card and 1 gives the simple card, and both need content as a
        // List and extra as an IntRange. Any other kind needs content as a String and extra as a
        // no-argument function. A mismatched or null argument makes the cast throw at runtime.
        when (kind) {
            0 -> OneCourseDetailScoreCard(
                content as List<*>,
                extra as IntRange,
                highlighted,
                selectable
            )
            1 -> OneCourseSimpleScoreCard(
                content as List<*>,
                extra as IntRange,
                highlighted,
                selectable
            )
            else -> MainNavScreenUI(
                content as String,
                highlighted,
                selectable,
                extra as () -> Unit
            )
        }
    }
}
