/*
 * Runs one action picked by requestOpening: 0 toggles a back callback, 1 returns a Boolean, 2
 * moves focus and any other code creates a fragment scope.
 */
package app.callbacks

import androidx.activity.OnBackPressedCallback
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.ui.platform.AndroidComposeView
import androidx.fragment.app.Fragment
import org.koin.androidx.scope.createFragmentScope

class StateActionLambda(
    private val state: Any?,
    private val value: Boolean,
    private val requestOpening: Int
) : Function0<Any?> {

    /**
     * The same fields, taking value before state.
     */
    constructor(value: Boolean, state: Any?, action: Int) : this(state, value, action)

    override fun invoke(): Any? {
        return when(requestOpening) {
            0 -> {
                when(requestOpening) {
                    // Inside branch 0 the inner when always matches 0, so only the back-callback
                    // path runs.
                    0 -> (state as OnBackPressedCallback).isEnabled = value
                    else -> {
                        with(state as AndroidComposeView) {
                            if (value) {
                                clearFocus()
                            } else {
                                requestFocus()
                            }
                        }
                    }
                }
                Unit
            }
            // For example, value false with position 0.6 gives true.
            1 -> value || (state as PullRefreshState).position > 0.5f
            2 -> {
                // Here requestOpening is 2, so the focus path always runs: true clears focus and
                // false requests it.
                when(requestOpening) {
                    0 -> (state as OnBackPressedCallback).isEnabled = value
                    else -> {
                        with(state as AndroidComposeView) {
                            if (value) {
                                clearFocus()
                            } else {
                                requestFocus()
                            }
                        }
                    }
                }
                Unit
            }
            else -> (state as Fragment).createFragmentScope(value)
        }
    }
}
