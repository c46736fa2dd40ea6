/*
 * Keeps the in-course waiting screen's content and two of its row composables as lambdas. Each is
 * built once with a fixed key and tracking turned off, and is shared across compositions.
 */
package com.calvoto.fyardage.ui.screen.main.game.waiting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import composables.InCourseWaitingContent
import composables.InCourseWaitingRowContent
import composables.WaitingThirdRowContent

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsInCourseWaitingScreenKt {
    /**
     * Unlike the two row lambdas, this one has no RowScope receiver and takes only the composer
     * and the change bits.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1729164357,
        false,
        InCourseWaitingContent.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        304829230,
        false,
        InCourseWaitingRowContent.INSTANCE
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * This is the same third-row content as the initial waiting screen, here in its IN_COURSE
     * form.
     */
    internal val lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        246190379,
        false,
        WaitingThirdRowContent.IN_COURSE
    ) as Function3<RowScope, Composer, Int, Unit>
}
