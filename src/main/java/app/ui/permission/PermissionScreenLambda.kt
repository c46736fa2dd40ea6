/*
 * Holds composable blocks for the permission screen: a guide title text, and the permission UI
 * wrapped in a Surface with a no-op callback.
 */
package app.ui.permission

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.permission.PermissionUI

object PermissionScreenLambda {
    @JvmField
    val TITLE_TEXT: @Composable () -> Unit = {
        Text(stringResource(R.string.permission_guide_title))
    }

    /**
     * Passes UnitCallback, so the callback PermissionUI receives does nothing.
     */
    @JvmField
    val PERMISSION_CONTENT: @Composable () -> Unit = {
        PermissionUI(UnitCallback.INSTANCE)
    }

    @JvmField
    val PERMISSION_SURFACE: @Composable () -> Unit = {
        Surface(content = PERMISSION_CONTENT)
    }
}
