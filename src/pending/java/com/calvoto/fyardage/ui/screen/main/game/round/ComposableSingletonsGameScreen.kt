/*
 * Holds five composable lambdas. Each is created once on first access to the object and is shared
 * by every later read. lambda_1, lambda_2, lambda_4 and lambda_5 take only the Composer and an
 * Int, while lambda_3 also needs a RowScope receiver. lambda_4 and lambda_5 wrap two different
 * members of GameScreenSheetContent rather than an INSTANCE, so they share one source object but
 * keep separate keys.
 */
package com.calvoto.fyardage.ui.screen.main.game.round

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import app.round.ui.GameScreenCloseIcon
import app.round.ui.GameScreenCloseIconAlt
import app.round.ui.GradientButtonLabel
import app.round.ui.GameScreenSheetContent

/**
 * GameScreen(라운드 진행)에서 쓰는 Composable 람다 인스턴스들을 모아 둔 싱글톤.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$GameScreenKt` {
    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 381874053,
            tracked = false,
            block = GameScreenCloseIcon.INSTANCE,
        ) as (Composer, Int) -> Unit

    internal val lambda_2: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1887306487,
            tracked = false,
            block = GameScreenCloseIconAlt.INSTANCE,
        ) as (Composer, Int) -> Unit

    /**
     * Unlike the other four, this entry needs a RowScope receiver, so it can only be invoked where
     * a row scope is available.
     */
    internal val lambda_3: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 2081335298,
            tracked = false,
            block = GradientButtonLabel.INSTANCE,
        ) as (RowScope, Composer, Int) -> Unit

    internal val lambda_4: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -930617331,
            tracked = false,
            block = GameScreenSheetContent.contentA,
        ) as (Composer, Int) -> Unit

    internal val lambda_5: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1522636008,
            tracked = false,
            block = GameScreenSheetContent.contentB,
        ) as (Composer, Int) -> Unit
}
