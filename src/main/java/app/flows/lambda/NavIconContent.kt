/*
 * Draws the icon for one main tab, picking the tab's selected or normal drawable by whether the
 * current destination lies under that tab's route; the tab title is used as the content
 * description.
 */
package app.flows.lambda

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.calvoto.fyardage.ui.navigation.MainTabNav

@Composable
fun NavIconContent(currentDestination: NavDestination?,nav: MainTabNav){
    // hierarchy walks from the destination up through its parent graphs, so a nested screen still
    // marks its tab selected; a null destination gives false.
    val selected = currentDestination?.hierarchy?.any { it.route == nav.route } == true
    val iconModify = Modifier.size(28.dp)
    val icon = if (selected) nav.selectedIconId else nav.normalIconId
    Icon(
        painter = painterResource(icon),
        contentDescription = stringResource(nav.titleId),
        modifier = iconModify)
}
