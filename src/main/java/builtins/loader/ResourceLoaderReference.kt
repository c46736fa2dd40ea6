package builtins.loader

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsResourceLoader

/**
 * Produces an [InputStream] for the resource
 * [path][resourcePath] loaded by the [receiver] loader.
 */
class ResourceLoaderReference(
    private val receiver: BuiltInsResourceLoader,
) : Function1<String, InputStream?> {
    /**
     * A null from the loader is passed through unchanged, so callers must handle a missing
     * resource.
     */
    override operator fun invoke(resourcePath: String): InputStream? {
        return receiver.loadResource(resourcePath)
    }
}
