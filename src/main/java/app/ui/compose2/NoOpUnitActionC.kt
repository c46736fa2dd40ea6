package app.ui.compose2

/**
 * Has no effect when called. It is separate from the other no-op objects.
 */
internal object NoOpUnitActionC : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() = Unit
}
