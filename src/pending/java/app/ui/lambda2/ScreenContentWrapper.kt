/*
 * Wraps either DownloadList or SearchScreen as a no-argument composable, chosen by a private mode
 * that the secondary constructor used sets. Both screens receive the same selectable flag, course
 * list and four callbacks, but in a different argument order for each screen.
 */
package app.ui.lambda2

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.main.courses.DownloadList
import com.calvoto.fyardage.ui.screen.main.courses.SearchScreen

internal class ScreenContentWrapper private constructor(
    private val mode: Int,
    private val selectable: Boolean,
    private val items: List<Course>,
    private val onFirst: (Long) -> Unit,
    private val onSecond: (Long, Long) -> Unit,
    private val onThird: (Long, Long) -> Unit,
    private val onFourth: (() -> Unit) -> Unit
) : (@Composable () -> Unit) {

    // Renders SearchScreen
    constructor(
        selectable: Boolean,
        items: List<Course>,
        onFirst: (Long) -> Unit,
        onSecond: (Long, Long) -> Unit,
        onThird: (Long, Long) -> Unit,
        onFourth: (() -> Unit) -> Unit
    ) : this(1, selectable, items, onFirst, onSecond, onThird, onFourth)

    // Renders DownloadList
    constructor(
        selectable: Boolean,
        items: List<Course>,
        onSecond: (Long, Long) -> Unit,
        onThird: (Long, Long) -> Unit,
        onFirst: (Long) -> Unit,
        onFourth: (() -> Unit) -> Unit
    ) : this(0, selectable, items, onFirst, onSecond, onThird, onFourth)

    @Composable
    override fun invoke() {
        // The public constructors differ only in parameter order: a (Long) callback in third
        // position selects SearchScreen with mode 1, a (Long, Long) callback there selects
        // DownloadList with mode 0. Any mode other than 0 falls to SearchScreen.
        when (mode) {
            0 -> DownloadList(
                selectable,
                items,
                onSecond,
                onThird,
                onFirst,
                onFourth
            )

            else -> SearchScreen(
                selectable,
                items,
                onFirst,
                onSecond,
                onThird,
                onFourth
            )
        }
    }
}
