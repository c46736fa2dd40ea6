package compose.nestedscroll

/**
 * Function0 que sempre retorna null.
 */
object NullSupplier : Function0<Any?> {
    /**
     * This is a shared singleton, and every call returns null, so callers must accept null.
     */
    override fun invoke(): Any? = null
}
