package config.ui.compose

import com.calvoto.fyardage.support.datastore.UserPreferences

/**
 * Distance unit selection callback that does nothing.
 */
val ClubDrawBehind: (UserPreferences.Unit) -> Unit = {}
