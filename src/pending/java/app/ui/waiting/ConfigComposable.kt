/*
 * Captures the arguments for GameInitWaiting.Config when it is built and replays them when the
 * object is invoked as a composable. This lets one object stand in for that call, with the column
 * scope passed as an ordinary argument.
 */
package app.ui.waiting

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.waiting.GameInitWaiting

// Renders GameInitWaiting.Config with the captured arguments
class ConfigComposable(
   private val waiting: GameInitWaiting,
   private val scope: ColumnScope,
   private val unit: UserPreferences.Unit,
   private val slope: UserPreferences.UseSlope,
   private val mapType: UserPreferences.MapType,
   private val card: UserPreferences.UseAutoScoreCard,
   private val function: () -> Unit,
) {
   @Composable
   operator fun invoke() {
      // The arguments are positional, so their order must match Config's parameters.
      waiting.Config(
         scope,
         unit,
         slope,
         mapType,
         card,
         function
      )
   }
}
