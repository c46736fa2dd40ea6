/*
 * Wraps a fixed set of settings values and callbacks so that they can be forwarded to MainConfigUI
 * later by invoking the instance.
 */
package config.ui.compose

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.config.MainConfigUI

/** 캡처한 인자로 MainConfigUI를 다시 호출한다. */
internal class MainConfigUiContent(
    private val versionText: String,
    private val unit: UserPreferences.Unit,
    private val useYds: Boolean,
    private val showBackGreen: Boolean,
    private val onOpenHelp: () -> Unit,
    private val onOpenStats: () -> Unit,
    private val onOpenAbout: () -> Unit,
    private val onOpenLicense: () -> Unit,
    private val onOpenSendFeedback: () -> Unit,
    private val onOpenFeedback: () -> Unit,
    private val onYdsChange: (Boolean) -> Unit,
    private val onShowBackGreenChange: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match MainConfigUI's parameters. The six
        // no-argument callbacks share one type, and so do the two Boolean ones, so a swap would
        // still compile.
        MainConfigUI(
            versionText,
            unit,
            useYds,
            showBackGreen,
            onOpenHelp,
            onOpenStats,
            onOpenAbout,
            onOpenLicense,
            onOpenSendFeedback,
            onOpenFeedback,
            onYdsChange,
            onShowBackGreenChange,
        )
    }
}
