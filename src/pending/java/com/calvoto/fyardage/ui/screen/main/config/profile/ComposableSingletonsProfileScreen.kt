/*
 * Keeps the profile screen's composable blocks as shared values, created once with the object.
 * Each value wraps a block from app.profile with composableLambdaInstance, passing a fixed key and
 * false for tracking. The result is then cast to the composable type callers expect. Row and
 * button contents become RowScope extensions, and the label and preview become plain composables.
 */
package com.calvoto.fyardage.ui.screen.main.config.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.profile.OutlinedButtonLabel
import app.profile.OutlinedButtonTextLambda
import app.profile.ProfileComposableLambda
import app.profile.ProfileRowContents
import app.profile.TextButtonLabelLambda

public object ComposableSingletonsProfileScreen {
    /**
     * Wraps ProfileRowContents.first; its RowScope receiver means it is called inside a Row.
     */
    internal val rowContentFirst: @Composable RowScope.() -> Unit = composableLambdaInstance(
        1797121508,
        false,
        ProfileRowContents.first,
    ) as @Composable RowScope.() -> Unit

    /**
     * Wraps ProfileRowContents.second, also as a RowScope block.
     */
    internal val rowContentSecond: @Composable RowScope.() -> Unit = composableLambdaInstance(
        -2079957086,
        false,
        ProfileRowContents.second,
    ) as @Composable RowScope.() -> Unit

    /**
     * Wraps the label block from ProfileComposableLambda as a composable with no receiver.
     */
    internal val labelContent: @Composable () -> Unit = composableLambdaInstance(
        2069389189,
        false,
        ProfileComposableLambda.labelInstance,
    ) as @Composable () -> Unit

    /**
     * Wraps OutlinedButtonLabel.instance as button content in a RowScope.
     */
    internal val outlinedButtonLabel: @Composable RowScope.() -> Unit = composableLambdaInstance(
        -1608704968,
        false,
        OutlinedButtonLabel.instance,
    ) as @Composable RowScope.() -> Unit

    /**
     * Wraps OutlinedButtonTextLambda.instance, likewise as RowScope button content.
     */
    internal val outlinedButtonText: @Composable RowScope.() -> Unit = composableLambdaInstance(
        1417191712,
        false,
        OutlinedButtonTextLambda.instance,
    ) as @Composable RowScope.() -> Unit

    /**
     * Wraps TextButtonLabelLambda.instance as RowScope content for a text button.
     */
    internal val textButtonLabel: @Composable RowScope.() -> Unit = composableLambdaInstance(
        -1054213195,
        false,
        TextButtonLabelLambda.instance,
    ) as @Composable RowScope.() -> Unit

    /**
     * Wraps the preview block from ProfileComposableLambda, shaped like labelContent with no
     * receiver.
     */
    internal val previewContent: @Composable () -> Unit = composableLambdaInstance(
        638626248,
        false,
        ProfileComposableLambda.previewInstance,
    ) as @Composable () -> Unit
}
