package app.diary.edit

/** Ação padrão sem efeito. */
object NoOpAction : () -> Unit {
    /**
     * This is a singleton default; invoking it has no effect and keeps no state.
     */
    override fun invoke() {}
}
