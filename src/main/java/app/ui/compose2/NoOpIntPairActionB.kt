package app.ui.compose2

/**
 * Drops both Int arguments without effect. It is a distinct object from the others.
 */
internal object NoOpIntPairActionB : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) = Unit
}
