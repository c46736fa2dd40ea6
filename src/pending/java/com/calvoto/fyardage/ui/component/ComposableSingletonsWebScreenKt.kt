/*
 * Keeps two web-screen lambdas, built once on first access and reused across compositions. One is
 * a loading-image body with no receiver, and the other is a surface body that takes an
 * AnimatedVisibilityScope.
 */
package com.calvoto.fyardage.ui.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.compose2.LoadingImageLambda
import app.ui.compose2.WebScreenSurface

// Shared composable lambda instances used by the web screen composables.
internal object `ComposableSingletons$WebScreenKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(2041461041, false, LoadingImageLambda.INSTANCE) as Function2<Composer, Int, Unit>

    /**
     * The AnimatedVisibilityScope receiver means this lambda fits only a content slot of an
     * AnimatedVisibility-style call.
     */
    internal val lambda_2: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
        composableLambdaInstance(545588908, false, WebScreenSurface.INSTANCE) as Function3<AnimatedVisibilityScope, Composer, Int, Unit>
}
