/*
 * Stores the arguments of one DeviceManagerUI call, plus its Compose change and default flags, so
 * the call can be replayed through a (Composer, Int) callback.
 */
package app.device.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calvoto.fyardage.ui.screen.main.device.DeviceManagerUI
import com.calvoto.fyardage.ui.screen.main.device.DeviceType

/**
 * Re-runs DeviceManagerUI with the captured arguments when its scope recomposes.
 */
class DeviceManagerUiInvoker(
    @JvmField val items: List<DeviceUiModel>,
    @JvmField val title: String,
    @JvmField val onSelect: (DeviceType) -> Unit,
    @JvmField val onAction: () -> Unit,
    @JvmField val onChange: (DeviceType) -> Unit,
    @JvmField val onRetry: () -> Unit,
    @JvmField val changedFlags: Int,
    @JvmField val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. The stored changedFlags gets bit 0x1 set and goes
        // through updateChangedFlags, while flags passes through unchanged.
        val updatedFlags = updateChangedFlags(changedFlags or 0x1)
        DeviceManagerUI(items, title, onSelect, onAction, onChange, onRetry, composer, updatedFlags, flags)
    }
}
