/*
 * Preview entry point that renders MainConfigUI with no arguments.
 */
package config.ui.compose

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.main.config.MainConfigUI

object MainConfigPreviewLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MainConfigUI()
    }
}
