/*
 * Sorts golf clubs into six dropdown choices, each pairing a string resource label with an
 * inclusive club id range, so a club's type can be found by range membership.
 */
package com.calvoto.fyardage.ui.screen.main.config.mygolfclub

import androidx.annotation.Keep
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.main.config.DropDownItem
import kotlin.ranges.IntRange

@Keep
sealed class ClubConfigType(
    val clubIdRange: IntRange,
) : DropDownItem {
    @Keep
    data object Driver : ClubConfigType(101..101) {
        override val labelId: Int = R.string.driver
    }

    @Keep
    data object Hybrid : ClubConfigType(201..209) {
        override val labelId: Int = R.string.hybrid
    }

    @Keep
    data object Iron : ClubConfigType(301..309) {
        override val labelId: Int = R.string.iron
    }

    @Keep
    data object Putter : ClubConfigType(501..501) {
        override val labelId: Int = R.string.putter
    }

    /**
     * Listed after Putter, so declaration order differs from id order.
     */
    @Keep
    data object Wedge : ClubConfigType(401..404) {
        override val labelId: Int = R.string.wedge
    }

    @Keep
    data object Wood : ClubConfigType(102..109) {
        override val labelId: Int = R.string.wood
    }
}
