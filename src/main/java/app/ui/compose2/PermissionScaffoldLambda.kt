/*
 * Supplies shared three-argument function objects that each dispatch on a fixed variant number to
 * a handler. Variants 0 to 2 cast their first argument to MultiplePermissionsState, and variant 3
 * casts it to RowScope. The second and third arguments are ignored.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import com.google.accompanist.permissions.MultiplePermissionsState
import kotlin.jvm.internal.Lambda

/**
 * The private constructor limits instances to the four companion values below.
 */
class PermissionScaffoldLambda private constructor(private val variant: Int) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
    when (variant) {
      0 -> permissionContent(p1 as MultiplePermissionsState)
      1 -> permissionPreview(p1 as MultiplePermissionsState)
      2 -> permissionRationale(p1 as MultiplePermissionsState)
      else -> scaffoldActions(p1 as RowScope)
    }
  }

  // Each variant is an empty composable slot and renders nothing.
  internal fun permissionContent(state: MultiplePermissionsState) {
  }

  internal fun permissionPreview(state: MultiplePermissionsState) {
  }

  internal fun permissionRationale(state: MultiplePermissionsState) {
  }

  internal fun scaffoldActions(scope: RowScope) {
  }

  companion object {
    val contentInstance: PermissionScaffoldLambda = PermissionScaffoldLambda(0)

    val previewInstance: PermissionScaffoldLambda = PermissionScaffoldLambda(1)

    val rationaleInstance: PermissionScaffoldLambda = PermissionScaffoldLambda(2)

    val scaffoldActionsInstance = PermissionScaffoldLambda(3)
  }
}
