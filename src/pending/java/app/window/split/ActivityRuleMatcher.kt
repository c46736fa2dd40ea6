/*
 * Predicate whose test is chosen by kind. Kind 0 asks whether any ActivityFilter in the target set
 * matches an Intent, and kind 1 whether any matches an Activity. Any other kind asks whether the
 * input CardContent's resolver is the very same object as target. The input's type must suit kind,
 * or the cast throws. An empty set gives false.
 */
package app.window.split

import android.app.Activity
import android.content.Intent
import androidx.window.embedding.ActivityFilter
import app.dns.CardContent
import org.slf4j.Logger
import org.xbill.DNS.ExtendedResolver
import org.xbill.DNS.Resolver
import java.util.function.Predicate

class ActivityRuleMatcher(
    val target: Any?,
    val kind: Int
) : Predicate<Any?> {

    override fun test(input: Any?): Boolean {
        val target = target
        return when (kind) {
            0 -> {
                target as Set<ActivityFilter>
                target.any { it.matchesIntent(input as Intent) }
            }
            1 -> {
                target as Set<ActivityFilter>
                target.any { it.matchesActivity(input as Activity) }
            }
            else -> {
                val resolver = target as Resolver?
                val cardContent = input as CardContent
                val logger: Logger = ExtendedResolver.f
                // This is an identity check, not equals; a null target matches a CardContent whose
                // resolver is null.
                cardContent.resolver === resolver
            }
        }
    }
}
