/*
 * Renders a scrollable profile editor with a round photo, nickname and email, tappable rows for
 * country, birthday and handicap, a gender picker, a purchase card and two action buttons.
 * ProfileContent takes every value it shows and every tap handler through its constructor, and its
 * invoke(paddings) composable lays them out top to bottom. Most taps go straight to a callback, so
 * the caller decides what each edit does. The one exception is gender: a tap first writes the
 * shared selectedGender state, then calls onGenderSelected. The column and photo sizes switch at a
 * containerWidth of 400.dp.
 */
package app.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.main.config.profile.Gender
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse
import app.profile.PurchaseCardContent

/**
 * Most fields are plain vals read during composition, so new values appear only when the caller
 * passes a new instance. selectedGender is a MutableState that this code writes, so any composable
 * reading it recomposes after a tap.
 */
class ProfileContent(
    private val scrollState: ScrollState,
    private val containerWidth: Dp,
    private val onPhotoClick: () -> Unit,
    private val changedBits: Int,
    private val photoUrl: String,
    private val onNicknameClick: () -> Unit,
    private val email: String,
    private val onCountryClick: () -> Unit,
    private val buttonBits: Int,
    private val onBirthdayClick: () -> Unit,
    private val onHandicapClick: () -> Unit,
    private val onOutlinedButtonClick: () -> Unit,
    private val onTextButtonClick: () -> Unit,
    private val nickname: String,
    private val country: String,
    private val birthday: String,
    private val handicap: Float,
    private val selectedGender: MutableState<Gender>,
    private val onGenderSelected: (Gender) -> Unit,
    private val purchase: PurchaseResponse?,
    private val onPurchaseClick: () -> Unit,
) {
    /**
     * Because invoke is an operator, an instance is used like a composable call, as in
     * ProfileContent(...)(paddings), the same pattern used below for PurchaseCardContent.
     */
    @Composable
    operator fun invoke(
        paddings: PaddingValues
    ) {
        // The padding is applied before verticalScroll, so the insets stay fixed while the content
        // inside them scrolls. Alignment.Center keeps the narrower column centred horizontally.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings)
                .verticalScroll(scrollState),
            contentAlignment = Alignment.Center
        ) {
            // The check is strictly greater, so a containerWidth of exactly 400.dp gets 280.dp and
            // 401.dp gets 350.dp. The 16.dp padding then leaves 248.dp or 318.dp for content.
            Column(
                modifier = Modifier
                    .width(if (containerWidth > 400.dp) 350.dp else 280.dp)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The same 400.dp threshold picks a 90.dp or 70.dp photo. clip comes before
                // clickable, so the ripple stays inside the circle. Using the same drawable for
                // placeholder and error means a failed load keeps showing the default image.
                val iconSize = if (containerWidth > 400.dp) 90.dp else 70.dp
                // 프로필 이미지
                AsyncImage(
                    model = photoUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .width(iconSize)
                        .height(iconSize)
                        .clickable(onClick = onPhotoClick),
                    placeholder = painterResource(R.drawable.md__ic_profile_image__100),
                    error = painterResource(R.drawable.md__ic_profile_image__100),
                    contentScale = ContentScale.Crop,
                )

                // Because clickable comes before any padding, the tap area is exactly the text
                // plus the icon.
                Spacer(modifier = Modifier.height(16.dp))
                // The whole row, including the edit icon, is the tap target for onNicknameClick.
                Row(
                    modifier = Modifier
                        .clickable(onClick = onNicknameClick),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The nickname is shown as given, so an empty string leaves only the edit icon
                    // visible and tappable.
                    Text(
                        text = nickname,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The tint is fixed to white rather than taken from the theme, so the icon may
                    // not stand out on a light background.
                    Icon(
                        imageVector = Icons.Filled.Edit,
                        contentDescription = stringResource(R.string.scd_edit),
                        modifier = Modifier.size(16.dp),
                        tint = Color.White
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                // The email is display-only; no handler is attached.
                Text(text = email)
                Spacer(modifier = Modifier.height(16.dp))

                // clickable comes before padding, so the 16.dp padding is part of the touch target
                // and the ripple covers the full-width row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onCountryClick)
                        .padding(16.dp)
                ) {
                    // weight(1f) gives the text the width left over after the arrow icon and
                    // centres it there, so it sits slightly left of the row's true middle.
                    Text(
                        text = country,
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center
                    )
                    Icon(
                        imageVector = Icons.Filled.ArrowDropDown,
                        contentDescription = stringResource(R.string.scd_dropdown_arrow),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
                // This divider separates the country row from the birthday row; the birthday and
                // handicap rows follow the same clickable-then-padding order.
                HorizontalDivider(
                    thickness = 1.dp,
                    color = Color.Gray,
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onBirthdayClick)
                        .padding(16.dp)
                ) {
                    // The inner weighted row groups the label and value and centres the pair in
                    // the space left of the arrow.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(text = stringResource(R.string.tee_color))
                        Spacer(Modifier.width(12.dp))
                        Text(text = birthday)
                    }
                    Icon(
                        imageVector = Icons.Filled.ArrowDropDown,
                        contentDescription = stringResource(R.string.scd_arrow_down),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }

                HorizontalDivider(
                    thickness = 1.dp,
                    color = Color.Gray,
                )

                // Unlike the two rows above, this row has no arrow icon, though the whole row is
                // still tappable.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onHandicapClick)
                        .padding(16.dp)
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(text = stringResource(R.string.handicap))
                        Spacer(Modifier.width(12.dp))
                        // String.format uses the default locale, so the decimal separator can be a
                        // comma. Values are rounded to one decimal place: 12f shows as "12.0" and
                        // 7.46f as "7.5".
                        Text(
                            text = String.format("%.1f", handicap),
                            color = MaterialTheme.colorScheme.primary,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                // The row is clipped and bordered with the same 24.dp shape, so the pressed-state
                // ripples of the segments stay inside the rounded outline.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(24.dp))
                        .border(BorderStroke(1.dp, Color.White), RoundedCornerShape(24.dp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One equal-weight segment is drawn per Gender entry, in enum declaration
                    // order. With two entries, each segment takes half the width.
                    Gender.entries.forEach { gender ->
                        val isSelected = selectedGender.value == gender
                        // selectable exposes radio-style selected state for accessibility. The
                        // onClick writes selectedGender before calling onGenderSelected, so the
                        // check mark moves even if the callback does nothing. Tapping the segment
                        // that is already selected still calls the callback with the same value.
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .selectable(
                                    selected = isSelected,
                                    onClick = {
                                        selectedGender.value = gender
                                        onGenderSelected(gender)
                                    }
                                )
                                .padding(8.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Only the selected segment shows the check icon. Because the segment
                            // centres its contents, the icon shifts that label to the right.
                            if (isSelected) {
                                Icon(
                                    imageVector = Icons.Outlined.Check,
                                    contentDescription = stringResource(R.string.scd_check),
                                    tint = MaterialTheme.colorScheme.primary,
                                )
                            }
                            Text(
                                text = stringResource(gender.labelId),
                                color = if (isSelected) MaterialTheme.colorScheme.primary else Color.White,
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                // The card's border colour matches its container colour, so the border only adds
                // 1.dp of size.
                Card(
                    shape = RoundedCornerShape(24.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.DarkGray),
                    border = BorderStroke(1.dp, Color.DarkGray)
                ) {
                    // The trailing () renders the content right away. A null purchase is passed
                    // through as is, and PurchaseCardContent decides what to show for it.
                    PurchaseCardContent(
                        purchase = purchase,
                        onClick = onPurchaseClick,
                    )()
                }

                Spacer(modifier = Modifier.height(24.dp))

                // The container colour is overridden with the theme background, so the button
                // blends into the screen. The content colour stays at the filled-button default
                // from ButtonDefaults.buttonColors.
                OutlinedButton(
                    onClick = onOutlinedButtonClick,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.background,
                    )
                ) {
                    Text(stringResource(R.string.button_update))
                }

                Spacer(modifier = Modifier.height(16.dp))

                // This is a plain text button, styled with less emphasis than the update button
                // above.
                TextButton(onClick = onTextButtonClick) {
                    Text(stringResource(R.string.button_delete))
                }

                // The trailing spacer keeps the last button clear of the bottom edge when scrolled
                // fully down.
                Spacer(modifier = Modifier.height(16.dp))

            }
        }

    }
}
