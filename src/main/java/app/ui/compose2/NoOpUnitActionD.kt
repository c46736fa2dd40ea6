package app.ui.compose2

/**
 * A stateless, argument-free callback that returns Unit and changes nothing.
 */
internal object NoOpUnitActionD : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() = Unit
}
