/*
 * Wraps every top-level destination body, 39 in all, as keyed composable lambdas kept in one
 * object, drawing the bodies from three holders: NavComposableLambda, RootNavComposable and
 * NavScreenLambda. Since they are fields of an object, the first read of any one of them
 * initializes all 39 in declaration order. Each later read returns the same instance, so no
 * wrapper is rebuilt on recomposition. Every field is built the same way: a distinct integer key,
 * false for tracking, and an unchecked cast to a function of AnimatedContentScope,
 * NavBackStackEntry, Composer and Int.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import app.compose.lambda.NavComposableLambda
import app.compose.lambda.NavScreenLambda
import app.compose.lambda.RootNavComposable

// Destination bodies wrapped as keyed composable lambda instances.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsRootNav {
    /**
     * To add a destination, add one more field built the same way, with a key not used by any
     * other field in this object, so that it gets its own group.
     */
    internal val lambda_1 =
        composableLambdaInstance(-1236755831, false, NavComposableLambda.splashScreen) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    /**
     * From here most bodies come from RootNavComposable rather than NavComposableLambda; the
     * holder makes no difference to the wrapping, which uses the same key, flag and cast for each.
     */
    internal val lambda_2 =
        composableLambdaInstance(561742066, false, RootNavComposable.permission) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_3 =
        composableLambdaInstance(-1376797231, false, RootNavComposable.signInNav) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_4 =
        composableLambdaInstance(979630768, false, RootNavComposable.tutorial) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_5 =
        composableLambdaInstance(-958908529, false, RootNavComposable.mainNav) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    /**
     * lambda_6 to lambda_9 take their bodies from NavScreenLambda, the holder the sign-in object
     * also uses; the wrappers here are separate instances with their own keys, apart from any
     * wrapper in the other objects.
     */
    internal val lambda_6 =
        composableLambdaInstance(1397519470, false, NavScreenLambda.gameNav) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_7 =
        composableLambdaInstance(-541019827, false, NavScreenLambda.pritaNix) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_8 =
        composableLambdaInstance(1815408172, false, NavScreenLambda.scorecardRegType) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_9 =
        composableLambdaInstance(-123131125, false, NavScreenLambda.mibeToNav) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    /**
     * lambda_10 to lambda_13 switch back to NavComposableLambda, so the order of the fields does
     * not follow the holder each body comes from.
     */
    internal val lambda_10 =
        composableLambdaInstance(-2061670422, false, NavComposableLambda.photoScoringHelp) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_11 =
        composableLambdaInstance(1472358620, false, NavComposableLambda.manualScorecardRoot) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_12 =
        composableLambdaInstance(-466180677, false, NavComposableLambda.courseSelectorScreen) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_13 =
        composableLambdaInstance(1890247322, false, NavComposableLambda.roundDiaryScreen) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_14 =
        composableLambdaInstance(-48291975, false, RootNavComposable.roundDiaryEdit) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    /**
     * The device fields from here on wrap whole destinations; the connect-device bodies whose
     * names end in One, Two and Three are wrapped in ComposableSingletonsConnectDeviceNav instead,
     * each under its own key.
     */
    internal val lambda_15 =
        composableLambdaInstance(-1986831272, false, RootNavComposable.deviceManager) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_16 =
        composableLambdaInstance(369596727, false, RootNavComposable.deviceType) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_17 =
        composableLambdaInstance(-1568942570, false, RootNavComposable.connectAimL20) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_18 =
        composableLambdaInstance(787485429, false, RootNavComposable.connectGbVoiceXl) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_19 =
        composableLambdaInstance(-1151053868, false, RootNavComposable.connectGbVoiceXlRc) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_20 =
        composableLambdaInstance(1205374131, false, RootNavComposable.connectGbWatch) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    /**
     * Like every field here, the config and guide wrappers are independent: nothing in this object
     * reads one field from another, so changing one key or body leaves the others untouched.
     */
    internal val lambda_21 =
        composableLambdaInstance(1507182557, false, RootNavComposable.configAimL20) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_22 =
        composableLambdaInstance(-431356740, false, RootNavComposable.configVoiceXl) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_23 =
        composableLambdaInstance(1925071259, false, RootNavComposable.configGbWatch) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_24 =
        composableLambdaInstance(-13468038, false, RootNavComposable.guideAimL20) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_25 =
        composableLambdaInstance(-1952007335, false, RootNavComposable.guideVoiceXl) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_26 =
        composableLambdaInstance(404420664, false, RootNavComposable.blankScreen) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_27 =
        composableLambdaInstance(-1534118633, false, RootNavComposable.profile) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_28 =
        composableLambdaInstance(822309366, false, RootNavComposable.purchaseDetail) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_29 =
        composableLambdaInstance(-1116229931, false, RootNavComposable.myTelraDex) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_30 =
        composableLambdaInstance(1240198068, false, RootNavComposable.telraDexDetail) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    /**
     * telraDexDetail and telraDexDetailById are separate instances with their own keys, so Compose
     * keeps a separate group for each, even if they show similar content.
     */
    internal val lambda_31 =
        composableLambdaInstance(1542006494, false, RootNavComposable.telraDexDetailById) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    /**
     * From lambda_32 onward every body comes from RootNavComposable.
     */
    internal val lambda_32 =
        composableLambdaInstance(-396532803, false, RootNavComposable.gameDefaultSettings) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_33 =
        composableLambdaInstance(1959895196, false, RootNavComposable.faq) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    /**
     * termsList through customerService follow the same pattern. composableLambdaInstance takes
     * its body untyped and the cast checks no parameter types, so a body with a different
     * signature would still pass this assignment. Each body must therefore already match the
     * four-argument destination shape.
     */
    internal val lambda_34 =
        composableLambdaInstance(21355899, false, RootNavComposable.termsList) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_35 =
        composableLambdaInstance(-1917183398, false, RootNavComposable.termsOfService) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_36 =
        composableLambdaInstance(439244601, false, RootNavComposable.privacyPolicy) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_37 =
        composableLambdaInstance(-1499294696, false, RootNavComposable.license) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_38 =
        composableLambdaInstance(857133303, false, RootNavComposable.termsOfLocationInfo) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    /**
     * lambda_39 is the last field, so it is the last one set when the object initializes.
     */
    internal val lambda_39 =
        composableLambdaInstance(-1081405994, false, RootNavComposable.customerService) as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
}
