package app.ui.waiting

// Runs the wrapped action
class InvokeAction(private val action: () -> Unit) : () -> Unit {
   /**
    * Each call runs the wrapped action again, with nothing cached.
    */
   override fun invoke() = action()
}
