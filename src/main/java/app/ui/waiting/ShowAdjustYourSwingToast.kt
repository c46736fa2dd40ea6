/*
 * Shows the adjust-your-swing string resource as a toast through App.
 */
package app.ui.waiting

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R

internal suspend fun showAdjustYourSwingToast() {
    App.showToast(R.string.adjust_your_swing)
}
