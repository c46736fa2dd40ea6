package app.config.callbacks

/** No-op callback taking a Float value. */
internal object NoOpFloatAction : (Float) -> Unit {
    /**
     * Ignores the Float; being an object, every use shares one instance.
     */
    override fun invoke(value: Float) = Unit
}
