/*
 * Holds two button-label composable lambdas. Each is built once when the object is first accessed,
 * and every later read returns that same instance. Both take a RowScope receiver, the Composer and
 * an Int, so they fit row-shaped content slots. Each has its own key.
 */
package com.calvoto.fyardage.ui.screen.main.game.round

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import app.round.ui.ClubSelectButtonLabel
import app.round.ui.ClubCancelButtonLabel

/**
 * ClubSelector에서 쓰는 Composable 람다 인스턴스들을 모아 둔 싱글톤.
 *
 * - lambda_1, lambda_2는 ClubSelector 버튼 라벨용 Composable 람다임.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ClubSelectorKt` {
    internal val lambda_1: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -765470002,
            tracked = false,
            block = ClubSelectButtonLabel.INSTANCE,
        ) as (RowScope, Composer, Int) -> Unit

    internal val lambda_2: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -370418825,
            tracked = false,
            block = ClubCancelButtonLabel.INSTANCE,
        ) as (RowScope, Composer, Int) -> Unit
}
