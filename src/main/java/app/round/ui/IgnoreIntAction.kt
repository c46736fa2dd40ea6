package app.round.ui

/*** Lambda: (value: Int) -> Unit*/
object IgnoreIntAction : Function1<Int, Unit> {
    /**
     * The Int is discarded, and the call never has an effect.
     */
    override fun invoke(value: Int): Unit = Unit
}
