package config.ui.compose

import androidx.compose.runtime.MutableState

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.MainConfigViewModel

/**
 * Closes the dialog and stores the selected distance unit.
 */
fun AdBannerContent(
    viewModel: MainConfigViewModel,
    showDialog: MutableState<Boolean>,
): (UserPreferences.Unit) -> Unit = { selectedUnit ->
    showDialog.value = false
    viewModel.setDistanceUnit(selectedUnit)
}
