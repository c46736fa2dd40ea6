/*
 * Pushes the refreshing flag and two float values held in shared Ref holders into the pull-refresh
 * state.
 */
package app.pullrefresh

import androidx.compose.material.pullrefresh.PullRefreshState
import kotlin.jvm.internal.Ref

public class PullRefreshStateUpdate(
    public val state: PullRefreshState,
    public val isRefreshing: Boolean,
    public val localThreshold: Ref.FloatRef,
    public val localRefreshingOffset: Ref.FloatRef,
) : Function0<Unit> {
    public override operator fun invoke() {
        state.refreshing = isRefreshing;
        // element is read at invoke time, so whatever values the refs hold at that moment are the
        // ones applied.
        state.threshold = localThreshold.element;
        state.refreshingOffset = localRefreshingOffset.element
    }
}
