/*
 * Maps a view to its parent when that parent is itself a View, and to null otherwise; both
 * companion instances act alike, because every kind takes the single else branch.
 */
package app.backpress

import android.view.View
import android.view.ViewParent

class ParentViewSelector(
    val kind: Int,
) : (View) -> View? {
    companion object {
        val PARENT_LOOKUP: ParentViewSelector = ParentViewSelector(0)
        val PARENT_LOOKUP_COPY: ParentViewSelector = ParentViewSelector(1)
    }

    override fun invoke(view: View): View? =
        when (kind) {
            else ->
                view.parent.let {
                    if (it is View) {
                        it
                        } else {
                            null
                        }
            }
        }
}
