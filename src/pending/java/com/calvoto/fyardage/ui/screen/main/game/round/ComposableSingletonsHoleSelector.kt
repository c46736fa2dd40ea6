/*
 * Holds four composable lambdas. Each is created once on first access to the object and is shared
 * by every later read. lambda_1 and lambda_4 take only the Composer and an Int. lambda_2 and
 * lambda_3 also take a RowScope receiver, so those two can only be used inside a row scope.
 */
package com.calvoto.fyardage.ui.screen.main.game.round

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import app.round.ui.HoleSelectorCloseIcon
import app.round.ui.HoleSelectorLabel
import app.round.ui.HoleSelectorTextButton
import app.round.ui.CloseIconComposable

/**
 * HoleSelector(홀 선택)에서 쓰는 Composable 람다 인스턴스들을 모아 둔 싱글톤.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$HoleSelectorKt` {
    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -268569167,
            tracked = false,
            block = HoleSelectorCloseIcon.INSTANCE,
        ) as (Composer, Int) -> Unit

    internal val lambda_2: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1738442952,
            tracked = false,
            block = HoleSelectorLabel.INSTANCE,
        ) as (RowScope, Composer, Int) -> Unit

    internal val lambda_3: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1025742385,
            tracked = false,
            block = HoleSelectorTextButton.INSTANCE,
        ) as (RowScope, Composer, Int) -> Unit

    /**
     * Wraps CloseIconComposable, a block not named after HoleSelector, and its key still differs
     * from lambda_1's key.
     */
    internal val lambda_4: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 166860451,
            tracked = false,
            block = CloseIconComposable.INSTANCE,
        ) as (Composer, Int) -> Unit
}
