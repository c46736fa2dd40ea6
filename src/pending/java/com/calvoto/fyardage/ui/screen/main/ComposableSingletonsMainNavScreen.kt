/*
 * Keeps two row-scoped composable lambdas for the main navigation screen, each built once at file
 * load under a fixed key, so recompositions reuse the same objects.
 */
package com.calvoto.fyardage.ui.screen.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import mainnavcomponents.MainNavTabLabel
import mainnavcomponents.MainNavTabIcon

// Shared composable lambda instances used by the main navigation screen.
internal val lambda1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(844156148, false, MainNavTabLabel.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

/**
 * Like lambda1, this one must be called with a RowScope receiver.
 */
internal val lambda2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1484013859, false, MainNavTabIcon.INSTANCE) as Function3<RowScope, Composer, Int, Unit>
