/*
 * Holds eleven composable lambdas. Each is created once on first access to the object and is
 * shared by every later read. lambda_1 takes only the Composer and an Int. lambda_2 through
 * lambda_11 all take a ColumnScope receiver too, so they can only be invoked where a column scope
 * is available. Each pairs one block object with its own fixed key.
 */
package com.calvoto.fyardage.ui.screen.main.game.round

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import app.round.ui.CloseIconComposable2
import app.round.ui.ImageCardContent
import app.round.ui.SecondImageCardContent
import app.round.ui.ScoreCardImageContent
import app.round.ui.ScoreCardSectionContent
import app.round.ui.PlusTwoLabel
import app.round.ui.ScoreZeroContent
import app.round.ui.PlusThreeContent
import app.round.ui.PlusOneScoreLambda
import app.round.ui.PlusFourScoreLambda
import app.round.ui.ScoreCardImageContent2

/**
 * RoundScoreCard 화면에서 쓰는 Composable 람다 인스턴스들을 모아 둔 싱글톤.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$RoundScoreCardKt` {
    /**
     * The only entry here without a ColumnScope receiver. It wraps CloseIconComposable2, which is
     * a separate declaration from the CloseIconComposable used by the hole selector.
     */
    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 170716174,
            tracked = false,
            block = CloseIconComposable2.INSTANCE,
        ) as (Composer, Int) -> Unit

    internal val lambda_2: (ColumnScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -365311236,
            tracked = false,
            block = ScoreCardImageContent.INSTANCE,
        ) as (ColumnScope, Composer, Int) -> Unit

    internal val lambda_3: (ColumnScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1014893126,
            tracked = false,
            block = ScoreCardSectionContent.INSTANCE,
        ) as (ColumnScope, Composer, Int) -> Unit

    /**
     * Field order does not follow the score in the block names: lambda_4 wraps PlusTwoLabel,
     * lambda_5 ScoreZeroContent, lambda_6 PlusThreeContent, lambda_7 PlusOneScoreLambda and
     * lambda_8 PlusFourScoreLambda. Choose a field by the block it wraps, not by its number.
     */
    internal val lambda_4: (ColumnScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1109563665,
            tracked = false,
            block = PlusTwoLabel.INSTANCE,
        ) as (ColumnScope, Composer, Int) -> Unit

    internal val lambda_5: (ColumnScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1231933167,
            tracked = false,
            block = ScoreZeroContent.INSTANCE,
        ) as (ColumnScope, Composer, Int) -> Unit

    internal val lambda_6: (ColumnScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -261577384,
            tracked = false,
            block = PlusThreeContent.INSTANCE,
        ) as (ColumnScope, Composer, Int) -> Unit

    internal val lambda_7: (ColumnScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 2102754766,
            tracked = false,
            block = PlusOneScoreLambda.INSTANCE,
        ) as (ColumnScope, Composer, Int) -> Unit

    internal val lambda_8: (ColumnScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 609244215,
            tracked = false,
            block = PlusFourScoreLambda.INSTANCE,
        ) as (ColumnScope, Composer, Int) -> Unit

    /**
     * Wraps ScoreCardImageContent2, a separate block from the ScoreCardImageContent in lambda_2,
     * under its own key.
     */
    internal val lambda_9: (ColumnScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 2000435749,
            tracked = false,
            block = ScoreCardImageContent2.INSTANCE,
        ) as (ColumnScope, Composer, Int) -> Unit

    /**
     * lambda_10 and lambda_11 wrap ImageCardContent and SecondImageCardContent, two distinct
     * blocks with the same ColumnScope shape.
     */
    internal val lambda_10: (ColumnScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -22668571,
            tracked = false,
            block = ImageCardContent.INSTANCE,
        ) as (ColumnScope, Composer, Int) -> Unit

    internal val lambda_11: (ColumnScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1422484430,
            tracked = false,
            block = SecondImageCardContent.INSTANCE,
        ) as (ColumnScope, Composer, Int) -> Unit
}
