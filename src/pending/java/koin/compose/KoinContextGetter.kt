package koin.compose

/**
 * Retrieves a Koin context or the root scope.
 */
class KoinContextGetter(
    private val kind: Int,
) : Function0<Any?> {
    /**
     * Kind 0 yields the context; any other value yields its root scope.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> getKoinContext()
        else -> getKoinContext().scopeRegistry.rootScope
    }

    /**
     * Shared instances, one per kind.
     */
    companion object {
        val koinContextProvider = KoinContextGetter(0)
        val rootScopeProvider = KoinContextGetter(1)
    }
}
