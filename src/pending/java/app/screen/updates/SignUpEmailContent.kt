package app.screen.updates

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.signin.SignInTextField
import com.calvoto.fyardage.ui.screen.signin.signup.`ComposableSingletons$SignUpEmailScreenKt`
import com.google.android.gms.internal.measurement.N0_2

import app.signin.compose.EmailValidator
import app.ui.compose2.ComposeHelpers
import app.ui.lambda.ScreenLambda
import app.callbacks.SwitchLambda
import app.node.ComposeNodeHelper
import app.spacer.SpacerHelper
import app.arrangement.ColumnLayoutHelper
import app.ui.lambda.RowMeasurePolicies
import app.compose.arrangement.ColumnMeasurePolicies

/**
 * Content for a slot that receives the inner padding. It stacks the email, password and
 * confirm-password fields, the terms row, its description and the submit button in a scrollable
 * column inside a box.
 */
class SignUpEmailContent(
    val scrollState: ScrollState,
    val emailValue: MutableState<String>,
    val emailFocusRequester: FocusRequester,
    val focusManager: FocusManager,
    val passwordValue: MutableState<String>,
    val passwordFocusRequester: FocusRequester,
    val confirmPasswordValue: MutableState<String>,
    val confirmPasswordFocusRequester: FocusRequester,
    val onSubmitAction: SubmitClickAction,
    val termsAcceptedState: MutableState<Boolean>,
    val submitButtonFocusRequester: FocusRequester,
    val emailRegex: Regex,
    val context: Context,
    val emailValidState: MutableState<Boolean>,
    val passwordRegex: Regex,
    val confirmPasswordRegex: Regex,
    val passwordValidState: MutableState<Boolean>,
    val confirmPasswordValidState: MutableState<Boolean>,
    val termsFocusRequester: FocusRequester
) : Function3<PaddingValues, Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    override operator fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        // Bits 1 to 3 describe innerPadding. If the caller left them unset, ask the composer: 4
        // means changed and 2 means unchanged.
        var changedFlags = changed
        if ((changedFlags and 0xe) == 0) {
            changedFlags = changedFlags or if (composer.changed(innerPadding)) {
                4
            } else {
                2
            }
        }
        // Skips only when innerPadding is known unchanged, no other masked flag forces work, and
        // the composer allows skipping.
        if ((changedFlags and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing ends near the bottom only when this check passed, so the start and end must
            // stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1504785904,
                    changedFlags,
                    -1,
                    "com.calvoto.fyardage.ui.screen.signin.signup.SignUpEmailUI.<anonymous> (SignUpEmailScreen.kt:125)"
                )
            }
            // Filling the size before padding lets the box span the whole slot while keeping its
            // content clear of the caller's padding.
            val modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
            // Medium and larger layouts center the form, smaller ones pin it to the top
            val alignment: Alignment =
                if (composer.consume(LocalLayoutType).compareTo(LayoutType.MEDIUM) >= 0) {
                    Alignment.Center
                } else {
                    Alignment.TopCenter
                }
            // Group keys and their order must match on every composition, or remembered slots are
            // matched to the wrong calls.
            composer.startReplaceableGroup(733328855)
            // False leaves the children free of the box's minimum size, so the form keeps its own
            // width.
            val measurePolicy: MeasurePolicy = BoxKt.rememberBoxMeasurePolicy(
                alignment,
                false,
                composer,
                0
            )
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val factory: Function0<ComposeUiNode> = ComposeUiNode.Constructor
            val materialized = LayoutKt.modifierMaterializerOf(modifier)
            // Nodes can only be emitted into a UI applier; any other applier fails here.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // The node is created on first composition and reused on later ones, so remembered
            // state under it survives.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val boxComposer = Updater.constructor_impl(composer)
            val boxKeyHashSetter = ComposeNodeHelper.setMeasurePolicyAndLocals(
                ComposeUiNode.Companion,
                boxComposer,
                measurePolicy,
                boxComposer,
                localMap
            )
            // The key hash is written only on insert or when it differs, which avoids a write on
            // every recomposition.
            if (boxComposer.inserting || boxComposer.rememberedValue() != compositeKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(compositeKeyHash, boxComposer, compositeKeyHash, boxKeyHashSetter)
            }
            ComposeNodeHelper.materializeAndStartGroup(
                0,
                materialized,
                SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                composer,
                2058660585
            )
            // Width is held to 270–350dp so the form stays readable when the centred box is wide.
            val modifier2 = Modifier.widthIn(270.dp, 350.dp)
            // Scroll is applied inside the width limit, so the scrollable area never grows past
            // 350dp.
            val verticalScrollModifier = modifier2.verticalScroll(scrollState)
            // Padding sits inside the scroll, so it scrolls with the fields. At 350dp wide, 24dp
            // on each side leaves 302dp for the fields.
            val horizontalPadding = verticalScrollModifier.padding(24.dp, 16.dp)
            val centerHorizontally = Alignment.CenterHorizontally
            composer.startReplaceableGroup(-483455358)
            val arrangement = Arrangement
            // The column uses the same Arrangement value that the terms row below reuses.
            val measurePolicy2: MeasurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(
                arrangement,
                centerHorizontally,
                composer,
                48,
                -1323940314
            )
            val compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap2: CompositionLocalMap = composer.currentCompositionLocalMap
            val factory2 = ComposeUiNode.Constructor
            val modifier3 = LayoutKt.modifierMaterializerOf(horizontalPadding)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory2)
            } else {
                composer.useNode()
            }
            val columnComposer = Updater.constructor_impl(composer)
            val columnKeyHashSetter = ComposeNodeHelper.setMeasurePolicyAndLocals(
                ComposeUiNode.Companion,
                columnComposer,
                measurePolicy2,
                columnComposer,
                localMap2
            )
            if (columnComposer.inserting || columnComposer.rememberedValue() != compositeKeyHash2) {
                ComposeNodeHelper.setCompositeKeyHash(compositeKeyHash2, columnComposer, compositeKeyHash2, columnKeyHashSetter)
            }
            ComposeNodeHelper.materializeAndStartGroup(
                0,
                modifier3,
                SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                composer,
                2058660585
            )
            // The value is read here so this block recomposes whenever the email text changes.
            val v1 = emailValue.value
            composer.startReplaceableGroup(1157296644)
            val x2 = composer.changed(emailValue)
            val p = composer.rememberedValue()
            // The setter is rebuilt only when a different state object is passed in. A stable
            // lambda lets the text field skip recomposition.
            val emailCallback = if (x2 || p == Composer.Empty) {
                ColumnLayoutHelper.rememberStateSetter(emailValue, 29, composer)
            } else {
                p
            }
            composer.endReplaceableGroup()
            val keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            )
            val emailHint = stringResource(2131821435, composer, 6)
            // SubmitClickAction checks emailValidState, so the validator and the submit action
            // must share the same state object.
            val emailValidator = EmailValidator(emailRegex, context, emailValidState, 2)
            SignInTextField(
                v1,
                emailCallback as Function1<String, Unit>,
                emailFocusRequester,
                focusManager,
                keyboardOptions,
                emailHint,
                null,
                emailValidator,
                null,
                null,
                composer,
                29056,
                832
            )
            SpacerHelper.spacerHeight(12f, Modifier, composer, 6)
            val v3 = passwordValue.value
            composer.startReplaceableGroup(1157296644)
            val x5 = composer.changed(passwordValue)
            var o6 = composer.rememberedValue()
            // Same pattern as the email setter: a new FieldValueSetter only when passwordValue is
            // a different object.
            if (x5 || o6 == Composer.Empty) {
                o6 = FieldValueSetter(passwordValue, 0)
                composer.updateRememberedValue(o6)
            }
            composer.endReplaceableGroup()
            // Password uses ImeAction.Go rather than Next, unlike the email field.
            val optionsPassword = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Go
            )
            val passwordLabel = stringResource(2131821437, composer, 6)
            val passwordVisual = PasswordVisualTransformation()
            // The password check is given both the password and confirm-password patterns,
            // together with passwordValidState.
            val passwordLambda = ScreenLambda(
                8,
                context,
                passwordRegex,
                confirmPasswordRegex,
                passwordValidState
            )
            SignInTextField(
                v3,
                o6 as Function1<String, Unit>,
                passwordFocusRequester,
                focusManager,
                optionsPassword,
                passwordLabel,
                passwordVisual,
                passwordLambda,
                null,
                null,
                composer,
                29056,
                768
            )
            SpacerHelper.spacerHeight(12f, Modifier, composer, 6)
            val v5 = confirmPasswordValue.value
            composer.startReplaceableGroup(1157296644)
            val x6 = composer.changed(confirmPasswordValue)
            var p7 = composer.rememberedValue()
            if (x6 || p7 == Composer.Empty) {
                p7 = FieldValueSetter(confirmPasswordValue, 1)
                composer.updateRememberedValue(p7)
            }
            composer.endReplaceableGroup()
            val optionsConfirmPassword = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Go
            )
            val confirmPasswordHint = stringResource(2131821436, composer, 6)
            val confirmPasswordVisual = PasswordVisualTransformation()
            // The confirm check gets the passwordValue state itself, so each read sees the current
            // password rather than the value at composition time.
            val confirmPasswordLambda = SwitchLambda(
                29,
                context,
                confirmPasswordValidState,
                passwordValue
            )
            // Only this last field receives onSubmitAction; the other two pass null.
            SignInTextField(
                v5,
                p7 as Function1<String, Unit>,
                confirmPasswordFocusRequester,
                focusManager,
                optionsConfirmPassword,
                confirmPasswordHint,
                confirmPasswordVisual,
                confirmPasswordLambda,
                onSubmitAction,
                null,
                composer,
                29056,
                512
            )
            SpacerHelper.spacerHeight(18f, Modifier, composer, 6)
            val modifierFill = Modifier.fillMaxWidth()
            val v8 = termsAcceptedState.value
            composer.startReplaceableGroup(1157296644)
            val x8 = composer.changed(termsAcceptedState)
            var p9 = composer.rememberedValue()
            if (x8 || p9 == Composer.Empty) {
                p9 = FieldValueSetter(termsAcceptedState, 2)
                composer.updateRememberedValue(p9)
            }
            composer.endReplaceableGroup()
            // The whole row is toggleable, so tapping the label flips the same termsAcceptedState
            // as the checkbox.
            val checkboxModifier = modifierFill.toggleable(
                value = v8,
                onValueChange = p9 as Function1<Boolean, Unit>
            )
            val verticalCenter = Alignment.CenterVertically
            composer.startReplaceableGroup(693286680)
            // Items are centred vertically, so the checkbox and a multi-line label line up on
            // their middles.
            val rowPolicy = ColumnLayoutHelper.rowMeasurePolicy(
                arrangement,
                verticalCenter,
                composer,
                48,
                -1323940314
            )
            val key = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val map = composer.currentCompositionLocalMap
            val nodeConstructor = ComposeUiNode.Constructor
            val rowModifier = LayoutKt.modifierMaterializerOf(checkboxModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val rowComposer = Updater.constructor_impl(composer)
            val rowNode = ComposeNodeHelper.setMeasurePolicyAndLocals(
                ComposeUiNode.Companion,
                rowComposer,
                rowPolicy,
                rowComposer,
                map
            )
            if (rowComposer.inserting || rowComposer.rememberedValue() != key) {
                ComposeNodeHelper.setCompositeKeyHash(key, rowComposer, key, rowNode)
            }
            rowModifier.invoke(
                SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                composer,
                0
            )
            // This group and the row node are closed together once the label text has been
            // emitted.
            composer.startReplaceableGroup(2058660585)
            // The checkbox may be smaller than the minimum touch target inside the toggleable row
            CompositionLocalProvider(
                LocalMinimumInteractiveComponentEnforcement.provides(false),
                ComposableLambdaKt.composableLambda(
                    composer,
                    -294746576,
                    true,
                    SignUpCheckboxContent(
                        termsFocusRequester,
                        termsAcceptedState,
                        submitButtonFocusRequester
                    )
                ) as Function2<Composer, Int, Unit>,
                composer,
                ProvidedValue.`$stable` or 0x30
            )
            // The 16dp gap between checkbox and label is part of the description's 52dp inset
            // below.
            ComposeHelpers.spacerWidth(16f, Modifier, composer, 6)
            TextKt.`Text--4IGK_g`(
                stringResource(2131821433, composer, 6),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
            // The terms row must be closed before the description row starts, or the description
            // would land inside it.
            ComposeHelpers.endComposeNode(composer)
            SpacerHelper.spacerHeight(4f, Modifier, composer, 6)
            val descriptionRowModifier = Modifier.fillMaxWidth()
            composer.startReplaceableGroup(693286680)
            val descriptionRowPolicy = RowMeasurePolicies.defaultRowMeasurePolicy(
                Alignment.Companion,
                arrangement.Start,
                composer,
                0,
                -1323940314
            )
            val compositeKeyHash5 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap5: CompositionLocalMap = composer.currentCompositionLocalMap
            val factory5 = ComposeUiNode.Constructor
            val materialized4 = LayoutKt.modifierMaterializerOf(descriptionRowModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory5)
            } else {
                composer.useNode()
            }
            val descriptionRowComposer = Updater.constructor_impl(composer)
            val descriptionKeyHashSetter = ComposeNodeHelper.setMeasurePolicyAndLocals(
                ComposeUiNode.Companion,
                descriptionRowComposer,
                descriptionRowPolicy,
                descriptionRowComposer,
                localMap5
            )
            if (descriptionRowComposer.inserting || descriptionRowComposer.rememberedValue() != compositeKeyHash5) {
                ComposeNodeHelper.setCompositeKeyHash(
                    compositeKeyHash5,
                    descriptionRowComposer,
                    compositeKeyHash5,
                    descriptionKeyHashSetter
                )
            }
            ComposeNodeHelper.materializeAndStartGroup(
                0,
                materialized4,
                SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                composer,
                2058660585
            )
            // The description lines up under the label only while the checkbox width plus the 16dp
            // spacer comes to 52dp.
            ComposeHelpers.spacerWidth(52f, Modifier, composer, 6)
            val descriptionText = stringResource(2131821434, composer, 6)
            val labelSmall = MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).labelSmall
            TextKt.`Text--4IGK_g`(
                descriptionText,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                labelSmall,
                composer,
                0,
                0,
                65534
            )
            N0_2.z(composer, 24f, Modifier, composer, 6)
            // submitButtonFocusRequester must be attached here because the checkbox content also
            // receives it. Requesting focus on an unattached requester throws.
            FilledTonalButton(
                onSubmitAction,
                Modifier.fillMaxWidth()
                    .focusRequester(submitButtonFocusRequester),
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                `ComposableSingletons$SignUpEmailScreenKt`.`lambda-2`,
                composer,
                805306368,
                508
            )
            // Ends the trace section only if one was started at the top.
            if (ComposeHelpers.endGroupsAndTrace(composer)) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
