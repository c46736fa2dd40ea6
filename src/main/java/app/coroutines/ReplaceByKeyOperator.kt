/*
 * Maps an old element to its replacement from source, or returns it unchanged when no key matches;
 * the casts fail if source or the element has another type.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import java.util.function.UnaryOperator

/**
 * Picks the lookup by kind: 0 matches GolfCourseItem on telraDexSeq, 1 matches Record on roundSeq,
 * anything else treats source as a single ClubInfo.
 */
class ReplaceByKeyOperator(private val source: Any, private val kind: Int) : UnaryOperator<Any> {
    override fun apply(old: Any): Any {
        return when (kind) {
            0 -> {
                val set = source as Set<GolfCourseItem>
                val item = old as GolfCourseItem
                // If several set items share this telraDexSeq, find returns whichever one the set
                // iterates first.
                set.find { it.telraDexSeq == item.telraDexSeq } ?: item
            }
            1 -> {
                val set = source as Set<Record>
                val record = old as Record
                set.find { it.roundSeq == record.roundSeq } ?: record
            }
            else -> {
                val info = source as ClubInfo
                val item = old as ClubInfo
                // Example: with a source clubId of 5, an old ClubInfo with clubId 5 becomes
                // source, and one with clubId 6 stays.
                if (item.clubId == info.clubId) info else item
            }
        }
    }
}
