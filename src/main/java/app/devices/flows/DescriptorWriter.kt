package app.devices.flows

import android.content.pm.PackageManager
import androidx.annotation.RequiresApi

/** Flags of the package-info query in the form that API 33 takes. */
object DescriptorWriter {
    /** No flags: the package's own info only. */
    @RequiresApi(33)
    fun packageInfoFlags(): PackageManager.PackageInfoFlags = PackageManager.PackageInfoFlags.of(0)
}
