/*
 * Callback that calls restoreShots on the view model for mode 0 and backupShots for any other
 * mode. The nested branches reach the same choice either way.
 */
package app.pritanix

import com.calvoto.fyardage.viewmodel.PritaNixViewModel

class ShotBackupToggle(
    private val roundViewModel: PritaNixViewModel,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                when (mode) {
                    0 -> roundViewModel.restoreShots()
                    else -> roundViewModel.backupShots()
                }
            }
            else -> {
                when (mode) {
                    0 -> roundViewModel.restoreShots()
                    else -> roundViewModel.backupShots()
                }
            }
        }
    }
}
