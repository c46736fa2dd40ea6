/*
 * Predicate over an android.util.Pair that is true when any of the split-pair filters matches the
 * pair. Kind 0 treats the pair as two Activities; every other kind treats it as an Activity and an
 * Intent. An empty filter set always gives false.
 */
package app.window.split

import android.app.Activity
import android.content.Intent
import android.util.Pair
import androidx.window.embedding.EmbeddingAdapter
import androidx.window.embedding.SplitPairFilter
import java.util.function.Predicate

class SplitPairPredicate(
    val adapter: EmbeddingAdapter,
    val splitPairFilters: Set<SplitPairFilter>,
    val kind: Int
) : Predicate<Any?> {

    override fun test(activityPair: Any?): Boolean {
        return when (kind) {
            0 -> {
                // The cast does not check the element types, so a wrongly typed pair fails only
                // where its parts are used as Activities.
                val p = activityPair as Pair<Activity, Activity>
                val first = p.first
                val second = p.second
                splitPairFilters.any {
                    it.matchesActivityPair(first, second)
                }
            }
            else -> {
                // Here the second element must be an Intent, matched with
                // matchesActivityIntentPair.
                val p = activityPair as Pair<Activity, Intent>
                val first = p.first
                val second = p.second
                splitPairFilters.any {
                    it.matchesActivityIntentPair(first, second)
                }
            }
        }
    }
}
