/*
 * Draws a vertically scrolling settings list of section titles, navigation rows, two switches and
 * a version line. The class captures all values and callbacks at construction and renders them
 * when invoked. The screen therefore changes only when the caller builds a new instance with new
 * values.
 */
package config.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.App
import com.calvoto.fyardage.ui.screen.main.config.InfoRow
import com.calvoto.fyardage.ui.screen.main.config.SubpageConfigRow
import com.calvoto.fyardage.ui.screen.main.config.SwitchRow
import com.calvoto.fyardage.ui.screen.main.config.TitleRow

internal class MainConfigBody(
    private val scrollState: ScrollState,
    private val versionText: String,
    private val onOpenHelp: () -> Unit,
    private val onOpenStats: () -> Unit,
    private val onOpenAbout: () -> Unit,
    private val useYds: Boolean,
    private val onYdsChange: (Boolean) -> Unit,
    private val showBackGreen: Boolean,
    private val onShowBackGreenChange: (Boolean) -> Unit,
    private val onClearAllCourses: () -> Unit,
    private val onResetShotStatsAlgorithm: () -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Applies the insets the caller passes in before filling, so content sits inside them.
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Scroll position lives in the caller's ScrollState, so it lasts as long as that
            // object does.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Titles come from string resource ids passed to stringResource.
                TitleRow(title = stringResource(2131820991))
                // Only this row shows secondary text; the other navigation rows pass null.
                SubpageConfigRow(title = stringResource(2131820992), versionText, onClick = { onOpenHelp() })
                TitleRow(title = stringResource(2131821000))
                SubpageConfigRow(title = stringResource(2131821001), null, onClick = { onOpenStats() })
                SubpageConfigRow(title = stringResource(2131821002), null, onClick = { onOpenAbout() })
                TitleRow(title = stringResource(2131820997))
                // The switch shows the captured value and reports the new one to the callback. It
                // stays unchanged until the caller supplies an updated value.
                SwitchRow(
                    title = stringResource(2131820999),
                    checked = useYds,
                    onCheckedChange = { onYdsChange(it) },
                )
                SwitchRow(
                    title = stringResource(2131820998),
                    checked = showBackGreen,
                    onCheckedChange = { onShowBackGreenChange(it) },
                )
                TitleRow(title = stringResource(2131820993))
                SubpageConfigRow(title = stringResource(2131820994), null, onClick = { onClearAllCourses() })
                SubpageConfigRow(
                    title = stringResource(2131820995),
                    null,
                    onClick = { onResetShotStatsAlgorithm() },
                )
                // Reads the version name from App directly rather than from versionText, so the
                // two may differ.
                InfoRow(label = stringResource(2131820996), value = App.packageInfo.versionName)
            }
        }
    }
}
