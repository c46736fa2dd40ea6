/*
 * Keeps three composable lambdas, for permission content, preview and rationale, that receive a
 * MultiplePermissionsState. Each is built once on first access and shared by all callers.
 */
package com.calvoto.fyardage.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.compose2.PermissionScaffoldLambda
import com.google.accompanist.permissions.MultiplePermissionsState

// Shared composable lambda instances used by the permission composables.
internal object `ComposableSingletons$PermissionKt` {
    /**
     * Every field has its own fixed key and tracked set to false. Because the cast cannot check
     * type arguments, the block's own signature must really take MultiplePermissionsState,
     * Composer and Int.
     */
    internal val lambda_1: Function3<MultiplePermissionsState, Composer, Int, Unit> =
        composableLambdaInstance(-120190713, false, PermissionScaffoldLambda.permissionContentInstance) as Function3<MultiplePermissionsState, Composer, Int, Unit>

    internal val lambda_2: Function3<MultiplePermissionsState, Composer, Int, Unit> =
        composableLambdaInstance(-1732263097, false, PermissionScaffoldLambda.permissionPreviewInstance) as Function3<MultiplePermissionsState, Composer, Int, Unit>

    internal val lambda_3: Function3<MultiplePermissionsState, Composer, Int, Unit> =
        composableLambdaInstance(492301594, false, PermissionScaffoldLambda.permissionRationaleInstance) as Function3<MultiplePermissionsState, Composer, Int, Unit>
}
