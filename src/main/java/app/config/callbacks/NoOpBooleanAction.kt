package app.config.callbacks

/** No-op callback taking a Boolean value. */
internal object NoOpBooleanAction : (Boolean) -> Unit {
    /**
     * Ignores the value; being an object, every use shares one instance.
     */
    override fun invoke(value: Boolean) = Unit
}
