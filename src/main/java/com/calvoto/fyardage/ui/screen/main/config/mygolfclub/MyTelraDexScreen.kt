/*
 * Shows the user's saved clubs as a list. Each row is labelled with a number prefix and a
 * club-type name, and shows the distance in the preferred unit or an off or empty marker.
 * MyTelraDexScreen reads the clubs and distance unit from the root view model and passes them,
 * with navigation callbacks, to the stateless MyTelraDexUI, which does all the formatting. Tapping
 * a row passes its clubId to onSelect, and the top-bar text triggers onClick.
 */
package com.calvoto.fyardage.ui.screen.main.config.mygolfclub

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.calvoto.fyardage.R
import app.back.NavActionLambda
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import androidx.compose.foundation.layout.padding
import com.calvoto.fyardage.ui.screen.main.config.SubpageConfigRow
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import kotlin.math.roundToInt

@ExperimentalMaterial3Api
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    GolfGPSTheme {
        MyTelraDexScreen()
    }
}

@Composable
fun MyTelraDexScreen() {
    val rootViewModel: RootViewModel = LocalRootViewModel.current
    val navController = LocalRootNavController.current

    val userInfo = rootViewModel.userInfo.value
    // Falls back to meters when preferences are not yet loaded, so distances can still be
    // formatted.
    val distanceUnit = rootViewModel.userPreferences.value?.distanceUnit ?: UserPreferences.Unit.Meter


    MyTelraDexUI(
        clubs = userInfo?.clubs,
        distanceUnit = distanceUnit,
        onSelect = app.telradex.detail.NavigateToEditAction(navController),
        onClick = app.telradex.detail.NavigateToAddAction(navController),
        onBack = NavActionLambda(navController),
    )
}

@Composable
fun MyTelraDexUI(
    clubs: List<ClubInfo>? = null,
    distanceUnit: UserPreferences.Unit = UserPreferences.Unit.Meter,
    onSelect: (Int) -> Unit = {},
    onClick: () -> Unit = {},
    onBack: () -> Unit = {}
) {
    // Matches only a single leading digit of the club name, so "7 Iron" yields "7" and a name
    // without a leading digit yields no prefix.
    val regex = remember { Regex("^\\d") }
    // Meters-to-yards factor, used only by the Yard branch below; for example, 150 m becomes
    // 164.04, which is shown as "164y".
    val unit = if (distanceUnit == UserPreferences.Unit.Yard) {
        1.09361
    } else {
        1.0
    }

    ScaffoldDefaultUI(
        title = {
            Text(text = "내 골프채 설정")
        },
        topBarContent = {
            Text(
                text = "+추가하기",
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.clickable(onClick = onClick)
            )
        },
        onNavigate = onBack
    ) { paddings ->
        LazyColumn(Modifier.padding(paddings)) {

            // When clubs is null, no items are added and the list stays empty.
            clubs?.let {
                items(
                    count = clubs.count(),
                    itemContent = { index ->
                        val item = clubs[index]
                        val numberPrefix = regex.find(item.clubName)?.value
                        val clubTypeLabel = ClubConfigType::class.nestedClasses.map { it.objectInstance as ClubConfigType }.find {
                            item.clubId >= it.clubIdRange.first && item.clubId <= it.clubIdRange.last
                        }?.labelId?.let { stringResource(id = it) } ?: stringResource(id = R.string.none)

                        val nameLabel = numberPrefix?.plus(" ")?.plus(clubTypeLabel) ?: clubTypeLabel
                        val distanceLabel = if (item.activeYn != 1) {
                            // Inactive clubs show the off label whatever their distance, and an
                            // active club with zero or negative distance shows a dash.
                            stringResource(id = R.string.club_off)
                        } else if (item.distance <= 0) {
                            "-"
                        } else {
                            when (distanceUnit) {
                                UserPreferences.Unit.Meter -> {
                                    String.format("%dm", item.distance.roundToInt())
                                }
                                UserPreferences.Unit.Yard -> {
                                    String.format("%dy", (item.distance * unit).roundToInt())
                                }
                            }
                        }

                        SubpageConfigRow(
                            nameLabel,
                            distanceLabel,
                            item.activeYn != 1
                        ) {
                            // Passes the clubId rather than the list index, so the handler
                            // identifies the club independently of list order.
                            onSelect(item.clubId)
                        }
                    }
                )
            }
        }
    }
}
