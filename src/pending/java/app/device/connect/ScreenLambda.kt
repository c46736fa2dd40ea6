/*
 * Each small converter or builder block is built once as a LambdaSpec in a top-level private
 * value. Dp and Offset values map to and from animation vectors in matched pairs, so they
 * round-trip unchanged. The navigation block pops back to the device manager route while keeping
 * that destination. Several entries repeat the same body under different names.
 */
package app.device.connect

import androidx.activity.result.ActivityResult
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.calvoto.fyardage.ui.navigation.RootNav

/** Animation converters, navigation options and constraint lambdas used by the device connection screens. */
private val dpToVector = LambdaSpec<Dp, AnimationVector1D> { AnimationVector1D(it.value) }
/**
 * The inverse of dpToVector: for example 12.dp becomes AnimationVector1D(12f) and then 12.dp
 * again.
 */
private val vectorToDp = LambdaSpec<AnimationVector1D, Dp> { it.value.dp }
/**
 * With inclusive false the device manager destination stays on the back stack, and only the
 * entries above it are removed.
 */
private val popUpToExclusive = LambdaSpec<PopUpToBuilder, Unit> { it.inclusive = false }
private val navigateToRoute = LambdaSpec<NavOptionsBuilder, Unit> { it.popUpTo(RootNav.DeviceManager.route, popUpToExclusive) }
/**
 * The activity result is ignored, so no follow-up runs when the launched activity returns.
 */
private val ignoreResult = LambdaSpec<ActivityResult, Unit> { Unit }
/**
 * Maps x to v1 and y to v2, so Offset(3f, 4f) becomes AnimationVector2D(3f, 4f) and converts back
 * to the same point.
 */
private val offsetToVector = LambdaSpec<Offset, AnimationVector2D> { AnimationVector2D(it.x, it.y) }
private val vectorToOffset = LambdaSpec<AnimationVector2D, Offset> { Offset(it.v1, it.v2) }
private val offsetToVector2 = LambdaSpec<Offset, AnimationVector2D> { AnimationVector2D(it.x, it.y) }
private val vectorToOffset2 = LambdaSpec<AnimationVector2D, Offset> { Offset(it.v1, it.v2) }
private val dpToVector2 = LambdaSpec<Dp, AnimationVector1D> { AnimationVector1D(it.value) }
private val vectorToDp2 = LambdaSpec<AnimationVector1D, Dp> { it.value.dp }
/**
 * centerTo links all four sides to the parent, which centers the element on both axes.
 */
private val centerToParent2 = LambdaSpec<ConstrainScope, Unit> { it.centerTo(it.parent) }
private val centerToParent3 = LambdaSpec<ConstrainScope, Unit> { it.centerTo(it.parent) }
private val centerToParent4 = LambdaSpec<ConstrainScope, Unit> { it.centerTo(it.parent) }
private val dpToVector3 = LambdaSpec<Dp, AnimationVector1D> { AnimationVector1D(it.value) }
private val vectorToDp3 = LambdaSpec<AnimationVector1D, Dp> { it.value.dp }
private val centerToParentDefault = LambdaSpec<ConstrainScope, Unit> { it.centerTo(it.parent) }

/** Function object wrapping a single one-argument lambda. */
private class LambdaSpec<in Input, out Output : Any>(
    private val functionalBody: (Input) -> Output,
) : (Input) -> Output {
    /**
     * Only forwards the call. The in and out variance lets one instance serve where a narrower
     * input or wider output type is expected.
     */
    override fun invoke(input: Input): Output = functionalBody(input)
}
