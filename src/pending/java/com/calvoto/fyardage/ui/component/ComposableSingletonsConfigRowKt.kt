/*
 * Holds two ColumnScope composable lambdas that wrap centered-progress blocks. Each is built once,
 * when the object is first accessed, and every caller then reuses it, so no new lambda is
 * allocated per composition.
 */
package com.calvoto.fyardage.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.compose2.CenteredProgressLambda
import app.ui.compose2.CenteredProgressLambda2

// Shared composable lambda instances used by the config row composables.
internal object `ComposableSingletons$ConfigRowKt` {
    internal val lambda_1: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-1825214968, false, CenteredProgressLambda.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_2: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(1578956003, false, CenteredProgressLambda2.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>
}
