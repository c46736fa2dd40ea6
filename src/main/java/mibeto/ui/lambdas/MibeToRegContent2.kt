/*
 * Builds the scrollable form for registering a round from a scorecard photo: a photo area, club,
 * date and time fields, the user's and partners' name fields, an add-partner row and a save
 * button. The composable keeps no state of its own. Taps either set a caller-owned MutableState
 * flag to true or call a lambda passed in. The caller must keep partnerNames in step with
 * partners, since each partner row reads its text from partnerNames at the same index. Saving goes
 * through SavePhotoScoreAction, which receives the current selections and the onSave callback.
 */
package mibeto.ui.lambdas

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.OrangeTonalButton
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner
import java.io.File
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Every flag here (photoPickerVisible, dateClickState, timeClickState) is only ever set to true,
 * never back to false, so the caller has to reset it after acting on it or later taps will change
 * nothing. The single value time drives both the date text and the time text, so the two
 * formatters decide which part of it each field shows. partnerNames must have at least
 * partners.size entries.
 */
@Composable
fun renderContent(
    paddings: PaddingValues,
    scrollState: ScrollState,
    photoPickerVisible: MutableState<Boolean>,
    imageUri: MutableState<String?>,
    normevelInfo: NormevelInfo?,
    onClubClick: () -> Unit,
    dateFormatter: DateTimeFormatter,
    time: OffsetDateTime,
    dateClickState: MutableState<Boolean>,
    timeFormatter: DateTimeFormatter,
    timeClickState: MutableState<Boolean>,
    partners: List<RoundPartner>,
    onAddPartner: () -> Unit,
    onPhotoRegister: () -> Unit,
    user: UserInfo?,
    nickNameState: MutableState<String>,
    partnerNames: SnapshotStateList<String>,
    onPartnerRemove: (Long) -> Unit,
    onSave: (File, File?, PhotoScore?) -> Unit,
    registerButtonContent: @Composable RowScope.() -> Unit,
    saveButtonContent: @Composable RowScope.() -> Unit,
) {

    // The scaffold paddings are applied before the background, so the surface colour fills only
    // the area inside the insets.
    Box(modifier = Modifier.padding(paddings).background(color = MaterialTheme.colorScheme.surface)) {
        // The column scrolls because the form can be taller than the screen. The ScrollState is
        // owned by the caller, so the scroll position lives outside this function.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState), verticalArrangement = Arrangement.Top) {
            // aspectRatio(1.9f) takes the width left after the 24dp padding on each side and
            // derives the height from it. For example, on a 360dp-wide screen the width is 312dp
            // and the height is about 164dp. Tapping anywhere in the area asks for the photo
            // picker.
            Row(
                modifier = Modifier.padding(24.dp).background(color = MaterialTheme.colorScheme.background)
                    .aspectRatio(1.9f)
                    .clickable(
                        onClick = {
                            photoPickerVisible.value = true
                        },
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // A non-null imageUri shows the chosen photo, cropped to fill the area's height. A
                // null imageUri shows the camera placeholder instead, so clearing the state
                // returns the area to its empty look.
                if (imageUri.value != null) {
                    AsyncImage(
                        model = imageUri.value,
                        contentDescription = stringResource(id = R.string.scorecard_upload_image),
                        modifier = Modifier.fillMaxHeight(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // The placeholder centres a camera image above a prompt, with 16dp between
                    // them.
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(

                            painter = painterResource(id = R.drawable.camera),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(id = R.string.photo_sc_photo_sc_camera),
                        )
                    }
                }
            }

            // This block holds the club choice on one line and the date and time on the next, each
            // with a leading icon and a 12dp gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.background)
                    .padding(24.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                Column(verticalArrangement = Arrangement.Top) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Place,
                            contentDescription = null,
                        )

                        Spacer(modifier = Modifier.width(12.dp))

                        // This falls back to a fixed string when normevelInfo is null or has no
                        // preferred club name.
                        Text(
                            text = normevelInfo?.preferredClubName ?: stringResource(id = R.string.scorecard_photo_select_club),
                            modifier = Modifier
                                .fillMaxWidth().drawBehind(GrayLineDrawer)
                                .clickable(onClick = onClubClick)
                                .padding(8.dp),
                        )
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // The date and time texts each take weight(1f), so they split the width left
                    // after the icon and spacers equally. Each tap raises its own flag:
                    // dateClickState for the date and timeClickState for the time.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.DateRange,
                            contentDescription = null,
                        )

                        Spacer(modifier = Modifier.width(12.dp))

                        Text(
                            text = dateFormatter.format(time),
                            modifier = Modifier
                                .weight(1f)
                                .drawBehind(GrayLineDrawerAlt)
                                .clickable(onClick = {
                                    dateClickState.value = true
                                })
                                .padding(8.dp),
                        )

                        Spacer(modifier = Modifier.width(16.dp))

                        Text(
                            text = timeFormatter.format(time),
                            modifier = Modifier
                                .weight(1f)
                                .drawBehind(GrayLineDrawerSecond)
                                .clickable(onClick = {
                                    timeClickState.value = true
                                }).padding(8.dp),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // This section starts the scorecard-photo part of the form. Its title row ends with a
            // register button whose label is supplied by the caller through registerButtonContent.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.background),
                horizontalArrangement = Arrangement.Start,
            ) {
                Column(verticalArrangement = Arrangement.Top) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_scorecard_photo),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            text = stringResource(id = R.string.scorecard_photo_title),
                            modifier = Modifier
                                .weight(1f)
                                .padding(8.dp),
                        )
                        OrangeTonalButton(
                            onClick = onPhotoRegister,
                            content = registerButtonContent,
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // IntrinsicSize.Min sizes the box to its children's minimum intrinsic width,
                    // so the bubble image and the tip text share one width. The text comes later
                    // in the Box, so it is drawn on top of the image.
                    Box(
                        modifier = Modifier
                            .width(IntrinsicSize.Min)
                            .padding(horizontal = 24.dp, vertical = 0.dp),
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.bg_scorecard_tip_bubble),
                            contentDescription = null,
                        )
                        Text(
                            text = stringResource(id = R.string.scorecard_photo_tip),
                            modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 20.dp),
                            style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary),
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    Column(verticalArrangement = Arrangement.Top) {
                        Row(
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.Bottom,
                        ) {
                            // This row is the current user's entry: an avatar in a circular
                            // bordered card, the nickname, and an editable field for the name to
                            // use on the scorecard.
                            Card(
                                shape = CircleShape,
                                border = BorderStroke(width = 1.dp, color = Color.LightGray),
                            ) {
                                // ProfileCardContent(user) yields a composable lambda, which is
                                // invoked here with the card's own scope as its receiver.
                                ProfileCardContent(user)(this)
                            }
                            Spacer(modifier = Modifier.width(16.dp))
                            Column(verticalArrangement = Arrangement.Top) {
                                // The literal "Unknown" is shown whenever the expression on the
                                // left is null, which includes the case where user itself is null.
                                Text(text = user?.nickName ?: "Unknown")
                                Spacer(modifier = Modifier.height(8.dp))
                                // The field is fully controlled. Each keystroke writes to
                                // nickNameState, and the recomposition that follows feeds the new
                                // text back in as the value; without that write-back the typed
                                // text would not appear. The decoration receives innerTextField,
                                // which Compose requires to be placed exactly once inside the
                                // decoration.
                                BasicTextField(
                                    value = nickNameState.value,
                                    onValueChange = {
                                        nickNameState.value = it
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    decorationBox = { innerTextField ->
                                        NameFieldDecoration(nickNameState)(innerTextField)
                                    },
                                )
                            }
                        }

                        // The white divider separates the user's row from the partner rows, and
                        // another divider follows each partner.
                        HorizontalDivider(thickness = 1.dp, color = Color.White)

                        // The loop index links each partner to partnerNames[index]. If
                        // partnerNames is shorter than partners, reading partnerNames[index]
                        // throws IndexOutOfBoundsException during composition.
                        partners.forEachIndexed { index, partner ->
                            Row(
                                modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                                verticalAlignment = Alignment.Bottom,
                            ) {
                                Card(
                                    shape = CircleShape,
                                    border = BorderStroke(width = 1.dp, color = Color.LightGray),
                                ) {
                                    PartnerPhotoContent(partner)(this)
                                }
                                Spacer(modifier = Modifier.width(16.dp))
                                Column(verticalArrangement = Arrangement.Top) {
                                    Row(modifier = Modifier.height(IntrinsicSize.Min)) {
                                        Text(
                                            text = partner.nickName,
                                            modifier = Modifier.weight(1f),
                                        )
                                        // removeAt followed by add("") keeps partnerNames the same
                                        // size. For example, ["A","B","C"] with index 0 deleted
                                        // becomes ["B","C",""]. onPartnerRemove receives the
                                        // partner's usrNo rather than the index. Because partners
                                        // is a plain List, the rows change only when the caller
                                        // supplies a new list.
                                        Row(
                                            modifier = Modifier
                                                .clickable(
                                                    onClick = {
                                                        // The names move up with the rows.
                                                        partnerNames.removeAt(index)
                                                        partnerNames.add("")
                                                        onPartnerRemove(partner.usrNo)
                                                    },
                                                )
                                                .fillMaxHeight(),
                                        ) {
                                            Icon(
                                                imageVector = Icons.Outlined.Close,
                                                contentDescription = stringResource(id = R.string.scorecard_delete),
                                                modifier = Modifier.size(16.dp),
                                                tint = Color.LightGray,
                                            )
                                            Text(
                                                text = "Delete",
                                                style = MaterialTheme.typography.labelLarge.copy(color = Color.LightGray),
                                            )
                                        }
                                    }
                                    Spacer(modifier = Modifier.height(8.dp))
                                    // Each edit is written to two places. partnerNames holds the
                                    // text the field displays, and partner.scoreCardUsrName
                                    // changes the partner object itself. That second write is how
                                    // the typed name reaches SavePhotoScoreAction, which receives
                                    // the same partners list. For example, typing "Kim" into row 1
                                    // sets partnerNames[1] = "Kim" and
                                    // partners[1].scoreCardUsrName = "Kim".
                                    BasicTextField(
                                        value = partnerNames[index],
                                        onValueChange = {
                                            partnerNames[index] = it
                                            partner.scoreCardUsrName = it
                                        },
                                        modifier = Modifier.fillMaxWidth(),
                                        decorationBox = { innerTextField ->
                                            PartnerNameDecoration(partner)(innerTextField)
                                        },
                                    )
                                }
                            }
                            HorizontalDivider(thickness = 1.dp, color = Color.White)
                        }
                    }

                    // The add row is shown only while there are fewer than three partners, so a
                    // fourth cannot be added from this form. That limit depends only on hiding
                    // this row; this function does not check the size of the list the caller
                    // passes in.
                    if (partners.size < 3) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = onAddPartner)
                                .padding(horizontal = 0.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            // The plus icon is tinted with the primary colour so it matches the
                            // add-partner label.
                            Icon(
                                imageVector = Icons.Outlined.Add,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = MaterialTheme.colorScheme.primary,
                            )

                            Spacer(modifier = Modifier.width(16.dp))

                            Text(
                                text = stringResource(id = R.string.partner_bottomsheet_add_partner),
                                style = MaterialTheme.typography.labelLarge,
                            )
                        }
                        HorizontalDivider(thickness = 1.dp, color = Color.White)
                    }
                    // A 4dp gap separates the last divider from the save button row.
                    Spacer(modifier = Modifier.height(4.dp))
                    // SavePhotoScoreAction is built again on every recomposition and handed to the
                    // button as its onClick. Each rebuild captures the latest normevelInfo, time,
                    // user and partners. The mutableStateOf(null) argument is also created fresh
                    // each time, because it is not remembered.
                    Row(
                        Modifier.padding(24.dp, 12.dp),
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // imageUri is passed as a state holder, while the other arguments are the
                        // values current at this composition. The form takes no second photo.
                        OrangeTonalButton(
                            onClick = SavePhotoScoreAction(normevelInfo, imageUri, time, user, partners, onSave, mutableStateOf(null)),
                            modifier = Modifier.fillMaxWidth(),
                            content = saveButtonContent,
                        )
                    }
                }
            }
        }
    }
}
