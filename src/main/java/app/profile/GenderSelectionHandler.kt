/*
 * A shared gender callback that ignores whatever gender it receives.
 */
package app.profile

import com.calvoto.fyardage.ui.screen.main.config.profile.Gender

class GenderSelectionHandler : Function1<Gender, Unit> {

    override fun invoke(gender: Gender) {}

    companion object {
        val INSTANCE = GenderSelectionHandler()
    }
}
