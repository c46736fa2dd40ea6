package app.config.callbacks

/** No-op callback taking two Long values. */
internal object NoOpLongPairAction : (Long, Long) -> Unit {
    /**
     * Ignores both values; a single shared object serves every caller needing this shape.
     */
    override fun invoke(p1: Long, p2: Long) = Unit
}
