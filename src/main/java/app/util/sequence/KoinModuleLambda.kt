package app.util.sequence

import org.koin.core.KoinApplication
import org.koin.core.module.Module

/**
 * Lambda that either returns the provided value or loads the provided modules
 * into a KoinApplication, depending on methodId.
 */
class KoinModuleLambda(
    private val methodId: Int,
    private val modulesProvider: () -> List<Any>
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (methodId) {
            // Id 0 ignores p1 and returns the provided list.
            0 -> modulesProvider()
            else -> {
                (p1 as KoinApplication).modules(modulesProvider() as List<Module>)
                // Any other id needs p1 to be a KoinApplication; the result is Unit, not the
                // application.
                Unit
            }
        }
}
