/*
 * Handles a click for one of many screens, where kind chooses which screen helper runs. The helper
 * gets the held state together with a fixed value or a value computed from the state. The state is
 * stored untyped and viewed through unchecked casts, so a wrong state type for a kind fails later,
 * not at the cast. Kind 9 returns its helper's result; every other kind returns Unit.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.game.round.GameScreenKt
import com.calvoto.fyardage.ui.screen.main.game.round.HoleSelectorKt
import com.calvoto.fyardage.ui.screen.main.game.waiting.InCourseWaiting
import com.calvoto.fyardage.ui.screen.main.home.MainHomeScreenKt
import com.calvoto.fyardage.ui.screen.main.rounds.MainRoundsScreenKt
import com.calvoto.fyardage.ui.screen.main.rounds.detail.PritaNixScreenKt
import com.calvoto.fyardage.ui.screen.main.rounds.detail.diary.edit.RoundDiaryEditScreenKt
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundDiaryTabSheetKt
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundRalneDexTabSheetKt
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundScoreTabSheetKt
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.ManualScorecardOptionScreenKt

// One action class shared by several screens; kind selects which state update runs.
internal class ScreenActions(
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Any {

    /**
     * Boolean view of the state used by most kinds; because of type erasure this cast does no
     * runtime check.
     */
    @Suppress("UNCHECKED_CAST")
    private val flagState: MutableState<Boolean>
        get() = state as MutableState<Boolean>

    /**
     * Integer view of the state, used by kinds 4, 5 and 20.
     */
    @Suppress("UNCHECKED_CAST")
    private val intState: MutableState<Int>
        get() = state as MutableState<Int>

    override fun invoke(): Any {
        when (kind) {
            // Kinds 0 to 3 pass a fixed flag to GameScreen helpers; kind 3 passes false and the
            // others pass true.
            0 -> GameScreenKt.`_access$GameUI$lambda$28`(flagState, true)
            1 -> GameScreenKt.`_access$GameUI$lambda$22`(flagState, true)
            2 -> GameScreenKt.`_access$GameUI$lambda$24`(flagState, true)
            3 -> GameScreenKt.`_access$GameUI$lambda$30`(flagState, false)
            // Kinds 4 and 5 read the current integer through lambda$14 and pass it back one lower
            // or one higher. For example, 5 becomes 4 for kind 4 or 6 for kind 5, with no bounds
            // applied here.
            4 -> HoleSelectorKt.`_access$CourseHoleSelector$lambda$25$lambda$15`(
                intState,
                HoleSelectorKt.`_access$CourseHoleSelector$lambda$25$lambda$14`(intState) - 1,
            )
            5 -> HoleSelectorKt.`_access$CourseHoleSelector$lambda$25$lambda$15`(
                intState,
                HoleSelectorKt.`_access$CourseHoleSelector$lambda$25$lambda$14`(intState) + 1,
            )
            // Kinds 6 and 7 call the same helper and differ only in the flag.
            6 -> InCourseWaiting.`_access$Screen$lambda$2`(flagState, true)
            7 -> InCourseWaiting.`_access$Screen$lambda$2`(flagState, false)
            8 -> MainHomeScreenKt.`_access$MainHomeScreen$lambda$15`(flagState, false)
            // Only this kind returns the helper's value instead of Unit.
            9 -> return MainHomeScreenKt.`_access$MainHomeScreen$lambda$11`(flagState)
            10 -> MainRoundsScreenKt.`_access$MainRoundsBaseUI$lambda$8`(flagState, false)
            11 -> MainRoundsScreenKt.`_access$MainRoundsBaseUI$lambda$5`(flagState, true)
            12 -> MainRoundsScreenKt.`_access$MainRoundsBaseUI$lambda$2`(flagState, true)
            13 -> MainRoundsScreenKt.`_access$MainRoundsBaseUI$lambda$2`(flagState, false)
            14 -> PritaNixScreenKt.`_access$PritaNixScreen$lambda$3`(flagState, true)
            15 -> PritaNixScreenKt.`_access$PritaNixScreen$lambda$3`(flagState, false)
            16 -> RoundDiaryEditScreenKt.`_access$RoundDiaryEditUI$lambda$7`(flagState, false)
            17 -> RoundDiaryEditScreenKt.`_access$RoundDiaryEditUI$lambda$4`(flagState, false)
            18 -> RoundDiaryTabSheetKt.`_access$RoundDiaryTabSheet$lambda$2`(flagState, true)
            19 -> RoundDiaryTabSheetKt.`_access$RoundDiaryTabSheet$lambda$2`(flagState, false)
            // Kind 20 writes -1 through the integer view.
            20 -> RoundRalneDexTabSheetKt.`_access$RoundRalneDexTabSheet$lambda$2`(intState, -1)
            // Toggles the flag: the value read through lambda$26 is negated before it is passed
            // back, so true becomes false.
            21 -> RoundRalneDexTabSheetKt.`_access$RoundRalneDexTabSheet$lambda$27`(
                flagState,
                !RoundRalneDexTabSheetKt.`_access$RoundRalneDexTabSheet$lambda$26`(flagState),
            )
            // Kinds 22 and 23 make the same call, and so do 24 and 25.
            22 -> RoundRalneDexTabSheetKt.`_access$RoundRalneDexTabSheet$lambda$23`(flagState, true)
            23 -> RoundRalneDexTabSheetKt.`_access$RoundRalneDexTabSheet$lambda$23`(flagState, true)
            24 -> RoundRalneDexTabSheetKt.`_access$RoundRalneDexTabSheet$lambda$25`(flagState, true)
            25 -> RoundRalneDexTabSheetKt.`_access$RoundRalneDexTabSheet$lambda$25`(flagState, true)
            26 -> RoundRalneDexTabSheetKt.`_access$RoundRalneDexTabSheet$lambda$8`(flagState, true)
            27 -> RoundRalneDexTabSheetKt.`_access$RoundRalneDexTabSheet$lambda$5`(flagState, true)
            // Any kind not listed, whether negative or above 28, falls to the else branch.
            28 -> RoundScoreTabSheetKt.`_access$RoundScoreTabSheet$lambda$4`(flagState, true)
            else -> ManualScorecardOptionScreenKt.`_access$ManualScorecardOptionUI$lambda$8`(flagState, false)
        }
        // Every kind except 9 ends here and returns Unit.
        return Unit
    }
}
