/*
 * Builds one of four app-level objects when invoked, chosen by the kind fixed at construction: a
 * RoundMap folder under the cache or files directory, a repository client from the server
 * settings, or this app's package info.
 */
package app.sync

import android.os.Build
import app.devices.flows.DescriptorWriter
import com.calvoto.fyardage.App
import com.calvoto.fyardage.support.ServerSetting
import com.valtatix.gds.GDSRepository
import android.content.pm.PackageInfo
import java.io.File

class DirectoryFactory(val kind: Int) : () -> Any? {

    companion object {
        /**
         * One shared instance per kind; the object itself is built anew on every invoke, not kept.
         */
        val cacheDirProvider = DirectoryFactory(0)
        val filesDirProvider = DirectoryFactory(1)
        val repositoryProvider = DirectoryFactory(2)
        val packageInfoProvider = DirectoryFactory(3)
    }

    private fun workingDirectory(cache: Boolean): File {
        // File(parent, child) still places this leading-slash path inside the parent directory.
        val path = "/RoundMap"
        return if (cache) {
            File(App.context.cacheDir, path)
        } else {
            File(App.context.filesDir, path)
        }
    }

    private fun repositoryClient() = GDSRepository(
        App.context, ServerSetting.partnerId, "", ServerSetting.partnerKey)

    private fun packageInfoCompat(): PackageInfo {
        val manager = App.context.packageManager
        // API 33 and newer take the flags-object overload; older versions pass plain 0 flags.
        return if (Build.VERSION.SDK_INT >= 33) {
            manager.getPackageInfo(App.context.packageName,
                DescriptorWriter.packageInfoFlags())
        } else {
            manager.getPackageInfo(App.context.packageName, 0)
        }
    }

    /**
     * The result is untyped, so callers cast it to File, GDSRepository or PackageInfo by kind;
     * every kind above 2 yields package info.
     */
    override operator fun invoke(): Any? {
        return when(kind) {
            // kind 0 gives the cache directory, because 0 < 1 is true. kind 1 gives the files
            // directory.
            0, 1 -> workingDirectory(kind < 1)
            2 -> repositoryClient()
            else -> packageInfoCompat()
        }
    }
}
