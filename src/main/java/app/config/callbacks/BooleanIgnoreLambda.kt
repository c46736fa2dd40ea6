package app.config.callbacks

// Accepts a boolean and does nothing with it.
object BooleanIgnoreLambda : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
