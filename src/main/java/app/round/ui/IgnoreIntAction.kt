package app.round.ui

/*** Lambda: (p0: Int) -> Unit*/
object IgnoreIntAction : Function1<Int, Unit> {
    /**
     * The Int is discarded, and the call never has an effect.
     */
    override fun invoke(p0: Int): Unit = Unit
}
