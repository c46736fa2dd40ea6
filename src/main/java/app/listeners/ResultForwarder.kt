/*
 * Adapts one object to two callback roles, and the public constructor used decides which one.
 * Built from an EventTime, it replays a media item transition to each analytics listener, with the
 * stored code as the reason. Built from a CallbackManager, it forwards an activity result to that
 * manager and then unregisters the launcher held in the shared reference.
 */
package app.listeners

import android.content.Intent
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.media3.common.MediaItem
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import kotlin.jvm.internal.Ref

// Either a media item transition event or an activity result callback that unregisters its launcher
class ResultForwarder private constructor(
    private val code: Int,
    private val target: Any?,
    private val payload: Any?
) : ListenerSet.Event<AnalyticsListener>, ActivityResultCallback<Pair<Int, Intent?>> {

    constructor(
        target: AnalyticsListener.EventTime,
        payload: MediaItem?,
        code: Int
    ) : this(code, target, payload)

    constructor(
        target: CallbackManager?,
        code: Int,
        payload: Ref.ObjectRef<ActivityResultLauncher<Intent>?>
    ) : this(code, target, payload)

    override fun invoke(listener: AnalyticsListener) {
        listener.onMediaItemTransition(
            target as AnalyticsListener.EventTime,
            payload as MediaItem?,
            code
        )
    }

    override fun onActivityResult(result: Pair<Int, Intent?>) {
        // A null manager falls back to a new CallbackManagerImpl, so the result is still handled.
        val manager = target as CallbackManager? ?: CallbackManagerImpl()
        manager.onActivityResult(code, result.first, result.second)

        val ref = payload as Ref.ObjectRef<ActivityResultLauncher<Intent>?>
        val launcher = ref.element
        if (launcher != null) {
            // The reference is cleared inside the lock, so a later result finds null and skips
            // unregistering.
            synchronized(launcher) {
                launcher.unregister()
                ref.element = null
            }
        }
    }
}
