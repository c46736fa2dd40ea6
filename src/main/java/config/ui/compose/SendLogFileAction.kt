package config.ui.compose

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import com.calvoto.fyardage.App

private fun sendLogFileAction(context: Context) {

    // Runs only when the version name contains "b". Otherwise the call does nothing.
    if (
        App.packageInfo.versionName.contains(
            other = "b",
        )
    ) {
        // The MIME lookup for the extension may return null.
        val extension = "txt"
        val mimeType =
            MimeTypeMap
                .getSingleton()
                .getMimeTypeFromExtension(
                    extension,
                )
        val file = App.l20LoggingPrefix.logFile
        val emailIntent = Intent().also {

            it.action = Intent.ACTION_SEND
            // The file must lie under a path the provider declares, or getUriForFile throws
            // IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                context,
                "com.calvoto.fyardage.provider",
                file,
            )
            // Put the Uri and MIME type in the result Intent
            it.putExtra(Intent.EXTRA_STREAM, uri)
            it.type = mimeType
            // Set the flag to give temporary permission to external apps to use the FileProvider
            it.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            it.setDataAndType(
                uri,
                context.contentResolver.getType(
                    uri,
                ),
            )
        }
        context.startActivity(
            Intent.createChooser(
                emailIntent,
                null,
            ),
        )
    }
}
