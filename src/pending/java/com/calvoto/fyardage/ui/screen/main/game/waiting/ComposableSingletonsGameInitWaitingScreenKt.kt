/*
 * Holds the three row composables for the initial waiting screen. Each one is wrapped once by
 * composableLambdaInstance with a fixed key and tracking turned off, so every use shares the same
 * instance.
 */
package com.calvoto.fyardage.ui.screen.main.game.waiting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import composables.InitWaitingFirstRowContent
import composables.InitWaitingSecondRowContent
import composables.WaitingThirdRowContent

/**
 * The casts are unchecked because each composableLambdaInstance result is narrowed to a function
 * type that takes a RowScope receiver.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsGameInitWaitingScreenKt {
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        913547959,
        false,
        InitWaitingFirstRowContent.INSTANCE
    ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        2005371392,
        false,
        InitWaitingSecondRowContent.INSTANCE
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * The third row reuses the shared WaitingThirdRowContent in its INIT_WAITING form.
     */
    internal val lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -1928813649,
        false,
        WaitingThirdRowContent.INIT_WAITING
    ) as Function3<RowScope, Composer, Int, Unit>
}
