/*
 * Keeps four composable lambdas for the round diary screen, each built once when the file loads,
 * so the same object is reused on every recomposition. Each composableLambdaInstance call pairs a
 * fixed key with its function, and the cast restates the parameter types.
 */
package com.calvoto.fyardage.ui.screen.diary

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import diarycomponents.ComposableRoundDiaryLabel
import app.ui.screenlambdas.ComposableTonalIconLabel
import app.ui.screenlambdas.ComposableTonalIconLabelAlt

// Shared composable lambda instances used by the round diary screen.
internal val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(629522699, false, ComposableRoundDiaryLabel.FirstInstance) as Function2<Composer, Int, Unit>

/**
 * The RowScope forms take the row as receiver and can only be placed inside a Row; the
 * two-argument forms take just the Composer and the change-flags int.
 */
internal val lambda2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1713167462, false, ComposableTonalIconLabel.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

internal val lambda3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1821398563, false, ComposableTonalIconLabelAlt.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

internal val lambda4: Function2<Composer, Int, Unit> = composableLambdaInstance(-434283111, false, ComposableRoundDiaryLabel.SecondInstance) as Function2<Composer, Int, Unit>
