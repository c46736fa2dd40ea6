/*
 * Holds four scaffold lambdas built once on first access: two plain bodies, one actions body and
 * one back-icon body. lambda_2 is the only one with a RowScope receiver, so it fits only a content
 * slot typed for RowScope.
 */
package com.calvoto.fyardage.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.compose2.BackIconLambda
import app.ui.compose2.ComposableSingletonsLambda
import app.ui.compose2.PermissionScaffoldLambda

// Shared composable lambda instances used by the scaffold composables.
internal object `ComposableSingletons$ScaffoldKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1826015165, false, ComposableSingletonsLambda.SCAFFOLD_LAMBDA_1) as Function2<Composer, Int, Unit>

    /**
     * lambda_2 and lambda_4 take their blocks from PermissionScaffoldLambda and BackIconLambda
     * rather than ComposableSingletonsLambda, so changing those blocks changes these shared
     * instances as well.
     */
    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1483000246, false, PermissionScaffoldLambda.scaffoldActionsInstance) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(226529741, false, ComposableSingletonsLambda.SCAFFOLD_LAMBDA_3) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-2029140617, false, BackIconLambda.backIconInstance) as Function2<Composer, Int, Unit>
}
