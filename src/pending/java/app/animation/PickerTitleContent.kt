/*
 * A composable lambda that picks one of three title contents by kind. It casts the loosely typed
 * defaults and modifierOrCallback arguments to whatever the chosen call needs.
 */
package app.animation

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DateRangePickerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.ui.screen.main.stats.MainStatsUI

class PickerTitleContent(
    private val titleFlags: Int,
    private val kind: Int,
    private val defaults: Any,
    private val modifierOrCallback: Any,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke(): Unit {
        // Kind 0 expects DatePickerDefaults and a Modifier, and kind 1 expects
        // DateRangePickerDefaults and a Modifier. Any other kind expects MultiRecordStats and an
        // (Int) -> Unit callback. An argument of the wrong type fails its cast during composition.
        when (kind) {
            0 -> (defaults as DatePickerDefaults).DatePickerTitle(
                titleFlags,
                modifierOrCallback as Modifier
            )
            1 -> (defaults as DateRangePickerDefaults).DateRangePickerTitle(
                titleFlags,
                modifierOrCallback as Modifier
            )
            else -> MainStatsUI(
                defaults as MultiRecordStats,
                titleFlags,
                modifierOrCallback as (Int) -> Unit
            )
        }
    }
}
