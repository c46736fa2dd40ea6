/*
 * Implements five unrelated callback interfaces by casting one stored target to whatever type each
 * method needs, so one class can serve as any of them. Calling a method whose cast does not fit
 * the target throws ClassCastException.
 */
package app.login.facebook

import dispatcher.DispatcherHolderImpl
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.widget.ProfilePictureView
import io.realm.kotlin.internal.interop.DataInitializationCallback
import io.realm.kotlin.internal.util.CoroutineDispatcherFactory
import io.realm.kotlin.internal.util.DispatcherHolder
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Call
import okhttp3.EventListener
import filesystem.FileAttributeSupplier
import filesystem.FileAttributeSuppliers
import java.io.IOException
import java.nio.file.attribute.FileAttribute
import kotlin.jvm.internal.Ref

// Each instance serves only the interface matching the type of its target; kind picks the branch in get().
 class ForwardingAdapter(
    private val target: Any,
    private val kind: Int
) :
    ImageRequest.Callback,
    FileAttributeSupplier,
    DataInitializationCallback,
    CoroutineDispatcherFactory,
    EventListener.Factory {
    /**
     * Wraps the target dispatcher in a new DispatcherHolderImpl on every call.
     */
    override fun create(): DispatcherHolder {
        return DispatcherHolderImpl(target as CoroutineDispatcher)
    }

    /**
     * Sets the referenced flag to true, so whoever holds the same Ref can see that the callback
     * ran.
     */
    override fun invoke() {
        (target as Ref.BooleanRef).element = true
    }

    /**
     * The call argument is ignored, and every call returns the same target listener.
     */
    override fun create(call: Call): EventListener {
        val tmp = target as EventListener
        return tmp
    }

    /**
     * With kind 1, the target is returned as the attribute. Any other kind treats the target as a
     * cause and always throws a new IOException that wraps it.
     */
    override fun get(): FileAttribute<*> {
        if(kind == 1) {
            val tmp = target as FileAttribute<*>
            val tmpBads = FileAttributeSuppliers.supplier
            return tmp
        } else {
            val tmp = target as IOException
            val tmpBads = FileAttributeSuppliers.supplier
            throw IOException("Could not find user", tmp)
        }
    }

    /**
     * Passes the target view and the image response to ProfilePictureView.a.
     */
    override fun onCompleted(response: ImageResponse) {
        ProfilePictureView.a(target as ProfilePictureView, response)
    }
}
