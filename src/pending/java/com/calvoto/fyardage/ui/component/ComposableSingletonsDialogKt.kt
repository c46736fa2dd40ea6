/*
 * Builds five composable lambdas once, on first access of the object. Two take no receiver, and
 * three take a RowScope and wrap the close, alternate-close and confirm button blocks. Each comes
 * from composableLambdaInstance with a fixed key and tracked set to false, then is cast to the
 * Function type its callers invoke.
 */
package com.calvoto.fyardage.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.compose2.ComposableSingletonsLambda
import app.ui.compose2.DialogCloseButtonAltLambda
import app.ui.compose2.DialogCloseButtonLambda
import app.ui.compose2.DialogConfirmButtonLambda

// Shared composable lambda instances used by the dialog composables.
internal object `ComposableSingletons$DialogKt` {
    /**
     * Type arguments are erased, so this cast checks only the Function2 interface; a block that
     * expects other parameters fails when it is called, not here.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-660731774, false, ComposableSingletonsLambda.DIALOG_LAMBDA_1) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1664611907, false, ComposableSingletonsLambda.DIALOG_LAMBDA_2) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(2007878070, false, DialogCloseButtonLambda.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_4: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-140970705, false, DialogCloseButtonAltLambda.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_5: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-849386634, false, DialogConfirmButtonLambda.INSTANCE) as Function3<RowScope, Composer, Int, Unit>
}
