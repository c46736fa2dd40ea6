/*
 * Shows a picker for the club used on one shot of a round. Club types come first, as a
 * three-column grid, and the individual clubs of the chosen type come second. Two remembered
 * states, the chosen type number and the chosen ClubInfo, are handed to the label, item and action
 * helpers. This lets a tap in either grid change what both grids highlight. The confirm button's
 * handler is built from the selected-club state together with onUpdate, roundShotInfo and onClose,
 * while cancel only calls onClose.
 */
package com.calvoto.fyardage.ui.screen.main.game.round

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R

import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo

import timber.log.Timber

/**
 * clubs may be null, which leaves both grids empty. selectedClubId is only read to seed the two
 * remembered states below.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ClubSelector(
    roundShotInfo: RoundShotInfo,
    selectedClubId: Int,
    clubs: List<ClubInfo>?,
    onUpdate: (RoundShotInfo) -> Unit,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // The type number is the hundreds digit of the club id, so 305 gives 3 and 720 gives 7.
    // Because remember has no keys, it is computed once, and a later selectedClubId passed in does
    // not reset it.
    val selectedClubType = remember {
        mutableIntStateOf(
            if (selectedClubId == 101) {// drive
                0
            } else {// 그 외에는 100번대 나눗셈 해서 클럽형으로
                selectedClubId.div(100)
            }
        )
    }
    // This holds the first club whose id matches. It stays null when clubs is null or no id
    // matches, so no item border starts out white.
    val selectedClub = remember { mutableStateOf(clubs?.find { it.clubId == selectedClubId }) }
    // distinct keeps the first-seen order of the types, which sets the order of the cells. A club
    // whose clubType is null yields a null entry, and that entry still gets its own cell.
    val clubTypes = clubs?.map { club ->
        //clubType 이 없는 드라이버는 0으로 처리
        if (club.clubId == 101) 0 else club.clubType
    }?.distinct()

    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The title string is expected to take the shot's order number within the hole as its
        // format argument.
        Text(
            stringResource(R.string.club_selector_title).format(roundShotInfo.holeShotOrderNo),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = Color.White,
            )
        )

        Spacer(modifier = Modifier.height(16.dp))

        HorizontalDivider(thickness = 1.dp, color = Color(0xff999999))

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            stringResource(id = R.string.club_selector_club_type),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(
                color = Color.White
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            maxItemsInEachRow = 3,
            horizontalArrangement = Arrangement.SpaceBetween, // 클럽형 사이 간격
            verticalArrangement = Arrangement.Top
        ) {
            // When clubs is null, the type grid renders nothing, and no filler boxes are added
            // either.
            if (clubTypes != null) {
                clubTypes.forEach { clubType ->
                    Timber.d("clubType $clubType")
                    // Weight 1f splits each row evenly among its items, up to three per row.
                    Box(modifier = Modifier.weight(1f).padding(horizontal = 16.dp, vertical = 8.dp)) {
                        // A null type is always drawn gray. A non-null type turns primary with
                        // white text only when it equals the selected type number.
                        Card(
                            modifier = Modifier
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(50),
                            colors = CardDefaults.cardColors(
                                containerColor =
                                if (clubType == null) Color.Gray
                                else {
                                    if (selectedClubType.intValue == clubType) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        Color.Gray
                                    }
                                },
                                contentColor =
                                if (clubType == null) Color.LightGray
                                else {
                                    if (selectedClubType.intValue == clubType) {
                                        Color.White
                                    } else {
                                        Color.LightGray
                                    }
                                },
                            ),
                        ) {
                            ClubSelectorLabel(
                                clubType = clubType,
                                clubs = clubs,
                                selectedClubType = selectedClubType,
                                selectedClub = selectedClub
                            )
                        }
                    }
                }

                // (3 - (개수 % 3)) % 3 만큼 빈 칸을 채운다
                val remain = (3 - (clubTypes.size % 3)) % 3
                // Each filler box takes one weight share, so the cells in a short last row keep
                // the same width as a full row. With 4 types, for example, remain is (3 - 1) % 3 =
                // 2, so two fillers complete the second row. With 6 types, remain is 0.
                repeat(remain) {
                    Box(
                        modifier = Modifier.weight(1f)
                    ) { }
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The second grid is skipped for type 0 and for the putter type, so those types are chosen
        // from the type grid alone.
        if (selectedClubType.intValue != 0 && selectedClubType.intValue != ClubInfo.ClubType.Putter.id) {
            Text(
                stringResource(id = R.string.club_selector_club),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = Color.White
                )
            )

            Spacer(modifier = Modifier.height(16.dp))

            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                maxItemsInEachRow = 5,
                horizontalArrangement = Arrangement.Center, // 클럽 아이템 사이에 가운데 간격
                verticalArrangement = Arrangement.Top
            ) {
                // Only clubs of the selected type are listed. When type 1 is selected, club id 101
                // is left out, because that club is offered through the type-0 cell instead.
                clubs?.filter {
                    it.clubType == selectedClubType.intValue && (selectedClubType.intValue == 1 && it.clubId != 101 || selectedClubType.intValue != 1)
                }?.forEach { club ->
                    Box(modifier = Modifier.padding(8.dp)) {
                        Card(
                            shape = CircleShape,
                            border = BorderStroke(
                                1.dp,
                                if (club.clubId == selectedClub.value?.clubId) Color.White else Color.Gray
                            )
                        ) {
                            // The item receives both states, so a tap here can change the selected
                            // club and the selected type together.
                            ClubSelectorItem(
                                club = club,
                                selectedClub = selectedClub,
                                selectedClubType = selectedClubType
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ClubSelectedAction is called during composition, and its result becomes the click
            // handler. It gets the state holder rather than its current value.
            FilledTonalButton(
                onClick = ClubSelectedAction(
                    selectedClub,
                    onUpdate,
                    roundShotInfo,
                    onClose,
                ),
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = Color.White,
                )
            ) {
                ClubSelectedLabel()
            }
            Spacer(modifier = Modifier.width(16.dp))
            // Cancel closes without calling onUpdate, so the shot passed in is not sent back
            // through this button.
            FilledTonalButton(
                onClick = { onClose() },
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = Color.Gray,
                    contentColor = Color.White
                )
            ) {
                ClubCancelLabel()
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}
