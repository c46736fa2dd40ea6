/*
 * Wraps SplitRule.checkParentMetrics as a Predicate; the input must be a WindowMetrics, or the
 * cast throws.
 */
package app.window.split

import android.view.WindowMetrics
import androidx.window.embedding.SplitRule
import java.util.function.Predicate

class SplitRuleMetricsPredicate(
    val splitRule: SplitRule
) : Predicate<Any?> {

    override fun test(windowMetrics: Any?): Boolean =
        splitRule.checkParentMetrics(windowMetrics as WindowMetrics)
}
