/*
 * Checks the picked club code first. If it is usable and not a duplicate, the edited values are
 * copied into the given ClubInfo, which is handed to onSaved. Otherwise a guide or duplicate toast
 * is shown and nothing is saved.
 */
package com.calvoto.fyardage.ui.screen.main.config.mygolfclub

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo

class SaveClubAction(
    private val isDuplicate: Boolean,
    private val onSaved: (ClubInfo) -> Unit,
    private val club: ClubInfo,
    private val clubNumber: MutableState<Int>,
    private val distanceValue: MutableState<Double>,
    private val loftValue: MutableState<Float?>,
    private val activeValue: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        if (clubNumber.value <= 0) {
            App.showToast(R.string.msg_club_choose_guide)
        } else if (!isDuplicate) {
            club.clubId = clubNumber.value
            club.distance = distanceValue.value

            val putterRange = ClubConfigType.Putter.clubIdRange
            // Any code inside the Putter range gets loft -1, whatever loftValue holds.
            club.loft = if (putterRange.first <= clubNumber.value && clubNumber.value <= putterRange.last) {
                // 퍼터
                -1f
            } else {
                loftValue.value
            }

            club.activeYn = if (activeValue.value) 1 else 0
            // Integer division keeps only the hundreds band, so code 307 gives type 3 and 401
            // gives 4.
            club.clubType = clubNumber.value / 100
            club.clubName = club.toString()

            onSaved(club)
        } else {
            // 중복
            App.showToast(R.string.msg_club_dup_alert)
        }
    }
}
