/*
 * Shows a tab's title with a font size that grows with the current layout type.
 */
package app.flows.lambda

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType

@Composable
fun NavLabelContent(nav: MainTabNav) {
    Text(
        text = stringResource(nav.titleId),
        fontSize = when(LocalLayoutType.current){
            LayoutType.MICRO -> 8
            LayoutType.COMPACT -> 9
            LayoutType.MEDIUM -> 11
            LayoutType.EXPANDED -> 12
        }.sp
    )
}
