package app.ui.compose2

import com.calvoto.fyardage.support.matrix.AppLocation

// Non-capturing lambda for (Int, Int, AppLocation) -> Unit
internal object NoOpLocationAction {
    /**
     * Ignores both ints and the AppLocation. One stored instance serves every caller.
     */
    val instance: (Int, Int, AppLocation) -> Unit = { _, _, _ -> }
}
