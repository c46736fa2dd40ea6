/*
 * A single function type whose kind picks the action. Kind 0 reads a round's current hole index
 * and 1 reads a user's id. Any other kind turns on three lenient options on a JSON builder and
 * returns Unit.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import kotlinx.serialization.json.JsonBuilder

class FieldSelectorLambda(
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The argument must be of the type that matches kind, or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as RoundInfo).currentHoleIndex
        1 -> (p1 as UserInfo).usrId
        else -> {
            (p1 as JsonBuilder).run {
                ignoreUnknownKeys = true
                encodeDefaults = true
                coerceInputValues = true
            }
        }
    }

    /**
     * Shared instances, one for each kind.
     */
    companion object {
        val holeIndexSelector = FieldSelectorLambda(0)
        val userIdSelector = FieldSelectorLambda(1)
        val jsonConfigurer = FieldSelectorLambda(2)
    }
}
