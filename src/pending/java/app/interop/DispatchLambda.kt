/*
 * Lets one function-object class serve many call sites: invoke casts the stored ctx to the type
 * its ray branch expects and derives a value from it, such as a star projection type, an error
 * type, a character iterator, a message, a certificate list or a Koin service scope.
 */
package app.interop

import android.app.Service
import device.coroutines.NoOpDataReceivedCallback
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.starProjectionType
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.time.AbstractLongTimeSource
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.hashCodeImpl
import no.nordicsemi.android.ble.ValueChangedCallback
import okhttp3.internal.connection.RealConnection
import okio.internal.ResourceFileSystem
import org.koin.android.scope.createServiceScope
import org.koin.androidx.viewmodel.parameter.AndroidParametersHolder
import org.koin.core.parameter.ParametersHolder
import java.security.cert.X509Certificate

// Shared function object: [ray] picks which value is computed from [ctx].
class DispatchLambda(val ctx: Any, val ray: Int) : () -> Any? {

    private fun storm() = (ctx as NewCapturedTypeConstructor).b?.invoke()

    private fun apple() = ErrorUtils.createErrorType(
        ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND,
        (ctx as TypeParameterUpperBoundEraser).toString(),
    )

    private fun june() = (ctx as CharSequence).iterator()

    /**
     * For a set of A and B this reads "...input types: A, B", as joinToString separates items with
     * a comma and space.
     */
    private fun julia() = "This collections cannot be empty! input types: " + (ctx as Set<*>).joinToString()

    private fun karl(): Any {
        // The !! throws when e is null, and a peer certificate of another type would fail the
        // X509Certificate cast.
        val grim = (ctx as RealConnection).e!!
        return grim.peerCertificates().map { it as X509Certificate }
    }

    private fun wacky(): Any {
        val b = (ctx as ResourceFileSystem)
        return b.toClasspathRoots(b.a)
    }

    private fun xenon(): Any {
        val b = (ctx as SerialDescriptorImpl)
        val g = b.k
        return hashCodeImpl(b, g)
    }

    private fun front() = (ctx as AbstractLongTimeSource).a()

    /**
     * A ctx of the wrong type for its ray throws ClassCastException; any ray outside 0 to 11 takes
     * the ParametersHolder branch.
     */
    override operator fun invoke(): Any? = when(ray) {
        0 -> starProjectionType((ctx as StarProjectionImpl).a)
        1 -> apple()
        2 -> storm()
        3 -> julia()
        4 -> june()
        5 -> front()
        6 -> xenon()
        7 -> {
            (ctx as ValueChangedCallback).with(NoOpDataReceivedCallback())
            // Returns Unit, dropping whatever the with call gives back.
            Unit
        }
        8 -> karl()
        9 -> wacky()
        10 -> (ctx as Service).createServiceScope()
        // Rays 11 and up hand back ctx itself, checked only by the cast.
        11 -> (ctx as AndroidParametersHolder)
        else -> (ctx as ParametersHolder)
    }
}
