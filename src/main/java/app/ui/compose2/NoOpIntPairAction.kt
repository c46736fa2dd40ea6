package app.ui.compose2

/**
 * Ignores both Int arguments. It is a separate object from its siblings.
 */
internal object NoOpIntPairAction : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) = Unit
}
