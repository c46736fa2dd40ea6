/*
 * Wraps each connect-device destination body from NavComposableLambda in a keyed composable lambda
 * and keeps the results as fields of one object. Because the fields belong to an object, all nine
 * wrappers are created together the first time any one of them is read. Every later read returns
 * the same instances, so no new lambda is allocated per composition.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import app.compose.lambda.NavComposableLambda

// Destination bodies wrapped as keyed composable lambda instances.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsConnectDeviceNav {
    /**
     * The false argument creates the lambda untracked. The cast is to a four-argument function
     * whose trailing Composer and Int carry the composer and the change flags. At runtime that
     * cast checks only the arity, which is why the object suppresses unchecked-cast warnings.
     */
    internal val lambda_1 =
        composableLambdaInstance(49115004, false, NavComposableLambda.connectDeviceAimL20One) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_2 =
        composableLambdaInstance(214793125, false, NavComposableLambda.connectDeviceAimL20Two) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_3 =
        composableLambdaInstance(-536756028, false, NavComposableLambda.connectDeviceGBVoiceXLOne) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_4 =
        composableLambdaInstance(-1288305181, false, NavComposableLambda.connectDeviceGBVoiceXLTwo) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_5 =
        composableLambdaInstance(-2039854334, false, NavComposableLambda.connectDeviceGBVoiceXLRCOne) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_6 =
        composableLambdaInstance(1503563809, false, NavComposableLambda.connectDeviceGBVoiceXLRCTwo) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_7 =
        composableLambdaInstance(752014656, false, NavComposableLambda.connectDeviceGBWatchOne) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_8 =
        composableLambdaInstance(465503, false, NavComposableLambda.connectDeviceGBWatchTwo) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_9 =
        composableLambdaInstance(-751083650, false, NavComposableLambda.connectDeviceGBWatchThree) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
}
