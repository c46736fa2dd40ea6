package config.ui.compose

import com.calvoto.fyardage.support.datastore.UserPreferences

/**
 * Click handler that passes the given distance unit to [onSelect].
 */
fun DateDrawBehind(
    onSelect: (UserPreferences.Unit) -> Unit,
    unit: UserPreferences.Unit,
): () -> Unit = {
    onSelect(unit)
}
