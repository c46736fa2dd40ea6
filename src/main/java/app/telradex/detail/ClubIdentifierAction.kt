/*
 * Click action that passes a club identifier to the callback: clubSeq when kind is 0, otherwise
 * clubId converted to Long.
 */
package app.telradex.detail

import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo

class ClubIdentifierAction(
    private val callback: (Long) -> Unit,
    private val club: ClubInfo,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> callback(club.clubSeq)
            else -> callback(club.clubId.toLong())
        }
    }
}
