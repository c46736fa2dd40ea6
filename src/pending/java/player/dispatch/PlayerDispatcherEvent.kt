/*
 * Acts both as a Realm coroutine-dispatcher factory and as a Media3 listener event, with the two
 * roles sharing one constructor-held value. threadMode chooses the dispatcher kind in create(),
 * and invoke() also passes it as the reason argument when it tells a Player.Listener about a
 * timeline change.
 */
package player.dispatch

import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import dispatchers.DispatcherHolderImpl
import io.realm.kotlin.internal.platform.multiThreadDispatcher
import io.realm.kotlin.internal.platform.singleThreadDispatcher
import io.realm.kotlin.internal.util.CoroutineDispatcherFactory
import io.realm.kotlin.internal.util.DispatcherHolder

class PlayerDispatcherEvent(
    val threadMode: Int,
    threadName: String,
) : ListenerSet.Event<Player.Listener>, CoroutineDispatcherFactory {

    // create() reads this as a thread name, invoke() as a player state
    val playerState: Any = threadName

    /**
     * Builds a new dispatcher on every call and wraps it in DispatcherHolderImpl; for example,
     * threadMode 4 yields a four-thread dispatcher, while 1 yields a single thread named
     * threadName.
     */
    override fun create(): DispatcherHolder {
        val threadName = playerState as String
        // 1 selects a single-thread dispatcher; any other value is the thread count
        val dispatcher = if (threadMode == 1) {
            singleThreadDispatcher(threadName)
        } else {
            multiThreadDispatcher(threadMode)
        }
        return DispatcherHolderImpl(dispatcher)
    }

    /**
     * Forwards the timeline held by playerState to the listener, with threadMode given as the
     * change reason.
     */
    override fun invoke(listener: Player.Listener) {
        val state = playerState as SimpleBasePlayer.State
        listener.onTimelineChanged(state.timeline, threadMode)
    }
}
