/*
 * Bundles many unrelated callbacks into one Function1 object: kind picks the body that invoke
 * runs, and the four untyped slots first to fourth hold the values that body needs, cast to the
 * expected types at each call. The two secondary constructors fix kind at 6 and 7 and place their
 * arguments into slots in a different order than they are declared. Kinds 0 and 1 reach
 * disposeEffect, where 0 takes the swipe branch and 1 takes the popup branch. Every other kind is
 * handled inline in invoke. A slot holding the wrong type surfaces as a ClassCastException only
 * when that kind runs.
 */
package app.ui.lambda

import android.content.Context
import android.view.MotionEvent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.LayoutDirection
import app.common.roundDiaryScreenLambda31
import app.files.FileVisitorFailed
import app.files.FileVisitorFile
import app.files.FileVisitorPreDirectory
import app.round.ui.ScrollToPageLambda
import app.ui.compose2.ScrollToItemAction
import app.ui.popup.ComposeLayoutHost
import app.ui.shared.CustomerServiceActions
import com.github.tehras.charts.bar.BarChartUtils
import com.github.tehras.charts.stackedcolumn.renderer.label.LabelDrawer
import com.github.tehras.charts.stackedcolumn.renderer.xaxis.XAxisDrawer
import com.github.tehras.charts.stackedcolumn.renderer.yaxis.YAxisDrawer
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda23
import com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda35
import com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda36
import com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda5
import com.calvoto.fyardage.ui.screen.main.game.round.gameUILambda22
import com.calvoto.fyardage.ui.screen.signin.signup.signUpEmailUILambda16
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.RoundDiaryViewModel
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import java.nio.file.Path
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.FileVisitorBuilder
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawSubstitution
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.classId
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One class for several callbacks; kind selects which body runs.
class ScreenLambda(val kind: Int, val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds kind 6. isDuplicated lands in third and isError in fourth, the reverse of the
     * parameter order.
     */
    constructor(
        viewModel: UserInfo?,
        context: MutableState<String>,
        isError: MutableState<Boolean>,
        isDuplicated: MutableState<Boolean?>
    ) : this(6, viewModel, second = context, third = isDuplicated, fourth = isError)

    /**
     * Builds kind 7 with pageState in second and onScrollToPageFinish in third, again swapped
     * relative to the parameter list.
     */
    constructor(
        scope2: CoroutineScope,
        onScrollToPageFinish: Function1<Any?, Any?>,
        pageState: PagerState,
        scope: MutableState<Boolean>
    ) : this(7, scope2, pageState, onScrollToPageFinish, scope)

    /**
     * Kind 0 compares the value stored in first with the swipeable state's current value. Kind 1,
     * and any kind other than 0, falls to the popup branch, which leaves third unused.
     */
    fun disposeEffect(_this: DisposableEffectScope): DisposableEffectResult =
        when (kind) {
            0 -> {
                val swipeableState = second as SwipeableState<*>
                // Only a mismatch triggers work: third receives the new value and the Boolean in
                // fourth flips, for example from true to false, once per run of this effect.
                if (first != swipeableState.currentValue) {
                    (third as Function1<Any?, Unit>).invoke(swipeableState.currentValue)
                    val toggleState = (fourth as MutableState<Boolean>)
                    toggleState.value = !toggleState.value
                }
                swipeableDisposeEffect()
            }
            else -> {
                // Adds the host view to its window manager with the host's own window params, then
                // passes it the Function0 from second and the layout direction from fourth.
                val popupLayout = first as ComposeLayoutHost
                val wl = popupLayout.windowParams
                popupLayout.windowManager.addView(popupLayout, wl)
                popupLayout.updateParameters(second as Function0<Unit>, fourth as LayoutDirection)
                exposedDropdownMenuPopupDispose(popupLayout)
            }
        }

    @OptIn(ExperimentalPathApi::class)
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Both kinds share one entry, and disposeEffect chooses by kind again.
            0, 1 -> disposeEffect(p1 as DisposableEffectScope)
            2 -> {
                p1 as LayoutCoordinates
                // Left and top come from p1's own window bounds, while the right and top set below
                // come from an ancestor further up.
                badgedBoxLambda2(first as MutableFloatState, p1.boundsInWindow().left)
                badgedBoxLambda5(second as MutableFloatState, p1.boundsInWindow().top)
                // Walks p1's parent, then that parent's parent, then its parentCoordinates. If any
                // link is null, third and fourth keep their previous values.
                p1.parentLayoutCoordinates?.apply {
                    parentLayoutCoordinates?.let {
                        val outerCoordinates = it.parentCoordinates
                        if (outerCoordinates != null) {
                            val right = outerCoordinates.boundsInWindow().right
                            badgedBoxLambda8(third as MutableFloatState, right)
                            val top = outerCoordinates.boundsInWindow().top
                            badgedBoxLambda11(fourth as MutableFloatState, top)
                        }
                    }
                }
                Unit
            }
            3 -> {
                val drawScope = p1 as DrawScope
                val xAxisDrawer = first as XAxisDrawer
                val labelDrawer = second as LabelDrawer
                val yAxisDrawer = third as YAxisDrawer
                val chartTopPadding = (fourth as Int?)
                val canvas = drawScope.drawContext.canvas

                // The axis labels always span 0 to 100, whatever the bar data is.
                val maxValue = 100F
                val utils = BarChartUtils
                // The first area of the returned pair is reduced to the bar drawable area, and the
                // second is passed as the label area. chartTopPadding may be null.
                val areas = utils.axisAreas(drawScope, drawScope.size, xAxisDrawer, labelDrawer)
                val rect = areas.component1()
                yAxisDrawer.drawAxisLabels(
                    drawScope,
                    canvas,
                    areas.component2(),
                    utils.barDrawableArea(rect),
                    0F,
                    maxValue,
                    chartTopPadding
                )
                Unit
            }
            4 -> {
                val it = p1 as MotionEvent
                // Only ACTION_DOWN and ACTION_MOVE are handled. Other actions such as UP and
                // CANCEL fall through without scrolling, yet the result is still true.
                val contains = listOf(
                    MotionEvent.ACTION_MOVE,
                    MotionEvent.ACTION_DOWN
                ).contains(it.action)

                if (contains) {
                    val item = (first as LazyListState).layoutInfo.visibleItemsInfo.withIndex()
                    val scope = second as CoroutineScope
                    val state = third as LazyListState
                    val items = fourth as List<String>
                    // index is the position within visibleItemsInfo, so 0 is the first visible row
                    // rather than item 0 of the list. The bounds are inclusive: with one row at
                    // offset 0 and size 50 and the next at offset 50, a touch at y 50 matches both
                    // rows and launches two scrolls.
                    for (value in item) {
                        val index = value.index
                        val offset = value.value.offset
                        val endpoint = offset + value.value.size
                        if (offset <= it.y.toInt() && it.y.toInt() <= endpoint) {
                            scope.launch(
                                block = ScrollToItemAction(index, state, items, null)
                                    as suspend CoroutineScope.() -> Unit
                            )
                        }
                    }
                }
                // Always true, so the event counts as consumed regardless of its action.
                true
            }
            5 -> {
                val option = p1 as Record
                val multipleEventsCutter = first as MultipleEventsCutter
                // The chosen Record is wrapped with kind 9 together with the view models and the
                // scope. The wrapped callback goes to processEvent rather than being run here.
                multipleEventsCutter.processEvent(
                    roundDiaryScreenLambda31(
                        9,
                        second as RootViewModel,
                        third as CoroutineScope,
                        fourth as RoundDiaryViewModel,
                        option
                    )
                )
                Unit
            }
            6 -> {
                val usrId = p1 as String
                // fourth, the isError state from the constructor, goes to profileScreenLambda5
                // with false before any name is stored.
                profileScreenLambda5(fourth as MutableState<Boolean>, false)
                val context = second as MutableState<String>
                // A blank input falls back to the part of usrId before the first "@". For example,
                // "abc@host" gives "abc", and a usrId with no "@" is used whole. With no UserInfo
                // or no usrId, the name is "Anonymous".
                val userId = first as UserInfo?
                profileScreenLambda36(
                    context,
                    usrId.ifBlank { userId?.usrId?.split("@")?.get(0) ?: "Anonymous" }
                )
                // The nickname is read back through profileScreenLambda35 on the same state rather
                // than taken from the input. The assignment is skipped when first is null.
                userId?.nickName = profileScreenLambda35(context)
                // third, the isDuplicated state, receives true last.
                profileScreenLambda23(third as MutableState<Boolean>, true)
                Unit
            }
            7 -> {
                // Any Number is accepted and truncated, so 2.7 becomes page 2. launch returns at
                // once, so third is told the page without waiting for the scroll to complete.
                val page = (p1 as Number).toInt()

                (first as CoroutineScope).launch(
                    block = ScrollToPageLambda(page, second as PagerState, null)
                        as suspend CoroutineScope.() -> Unit
                )
                (third as Function1<Any?, Unit>).invoke(page)
                // fourth gets false only after both the launch and the callback.
                gameUILambda22(fourth as MutableState<Boolean>, false)
                Unit
            }
            8 -> {
                val value = (p1 as String)
                val state = fourth as MutableState<Boolean>
                // The flag in fourth is cleared first. It is set to true only when every check
                // passes.
                signUpEmailUILambda16(state, false)
                // Returns null for empty input, so an untouched field shows no message, but the
                // flag stays false.
                val isEmpty = value.isEmpty()
                if (isEmpty) null
                else {
                    // Checks run in a fixed order and stop at the first failure. For example,
                    // "abc1" fails on length before either regex runs, so only the too-short
                    // message is returned.
                    val isLongEnough = value.length >= 8
                    if (!isLongEnough) (first as Context).getString(R.string.msg_password_too_short)
                    else {
                        // second and third are Regex values, and containsMatchIn needs only one
                        // match anywhere in the password.
                        val matchesFirst = (second as Regex).containsMatchIn(value)
                        if (!matchesFirst) (first as Context).getString(R.string.msg_password_need_alphabet)
                        else {
                            val matchesSecond = (third as Regex).containsMatchIn(value)
                            if (!matchesSecond) (first as Context).getString(R.string.msg_password_need_number)
                            else {
                                signUpEmailUILambda16(state, true)
                                null
                            }
                        }
                    }
                }
            }

            9 -> {
                // first and fourth are untyped three-argument functions, and second and third are
                // Paths. All four handlers registered below share these values.
                val onPreVisitDirectory = first as Function3<*, *, *, *>
                val preserveAttributes = second as Path
                val followLinks = third as Path
                val onError = fourth as Function3<*, *, *, *>
                p1 as FileVisitorBuilder
                p1.onPreVisitDirectory(
                    FileVisitorPreDirectory(
                        onPreVisitDirectory,
                        preserveAttributes,
                        followLinks,
                        onError
                    )
                )
                p1.onVisitFile(
                    FileVisitorFile(
                        onPreVisitDirectory,
                        preserveAttributes,
                        followLinks,
                        onError
                    )
                )
                // The failure handler gets only onError and the two Paths. The post-visit handler
                // is a CustomerServiceActions of kind 13 over the same three values.
                p1.onVisitFileFailed(FileVisitorFailed(onError, preserveAttributes, followLinks))
                p1.onPostVisitDirectory(CustomerServiceActions(13, onError, preserveAttributes, followLinks))
                Unit
            }
            else ->
                (p1 as KotlinTypeRefiner).findClassAcrossModuleDependencies(
                    (first as ClassDescriptor?)?.classId ?: return null
                )
                    ?.takeUnless { it == first }
                    ?.let { eagerClass ->
                        (second as RawSubstitution).a(
                            third as SimpleType,
                            eagerClass,
                            fourth as JavaTypeAttributes
                        ).first
                    }
        }
}
