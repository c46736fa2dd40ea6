/*
 * Routes one untyped value to the view model by mode: 0 sets slope, 1 sets sound, and any other
 * mode starts a course search.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel

class ConfigToggleOrSearchCallback(
    private val viewModel: ConfigGbWatchViewModel,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The value must be a Boolean for modes 0 and 1 and a String otherwise; a mismatch makes
        // the cast throw ClassCastException.
        when (mode) {
            0 -> viewModel.setSlope(value as Boolean)
            1 -> viewModel.setSound(value as Boolean)
            else -> viewModel.getSearchCourses(value as String)
        }
    }
}
