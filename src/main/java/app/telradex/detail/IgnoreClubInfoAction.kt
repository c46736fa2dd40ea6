/*
 * No-op callback that accepts a ClubInfo and discards it unused.
 */
package app.telradex.detail

import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo

internal object IgnoreClubInfoAction : (ClubInfo) -> Unit {
    override fun invoke(clubInfo: ClubInfo) {}
}
