/*
 * Wraps one MutableState and a kind number as a function; each call runs one fixed read or
 * state-changing call chosen by kind. Most kinds hand the state to a screen helper with a fixed
 * true or false, so one helper backs several kinds.
 */
package app.ui.text

import androidx.compose.runtime.MutableState

// No-argument callback over one state holder: [kind] selects whether it reads a value through
// the state or sets a screen's flag through it.
class StateToggleLambda(private val state: MutableState<Any?>, private val kind: Int) : () -> Any? {
    /**
     * Kinds 29 and up, and negative kinds, all reach the else branch; the result is whatever the
     * chosen call returns, typed Any?.
     */
    override fun invoke(): Any? = when (kind) {
        // Throws if the state holds null or a non-list value; list elements are not checked.
        0 -> state.value as List<*>
        // Reads the current Boolean through the lambda$8 accessor and writes its negation through
        // lambda$9, so each call flips it.
        1 -> androidx.compose.material3.`_access$DatePickerContent$lambda$9`(state, !androidx.compose.material3.`_access$DatePickerContent$lambda$8`(state))
        // Kinds 2 and 3 pass only the state, with no flag.
        2 -> com.calvoto.fyardage.ui.component.roundRalneDexViewLambda121(state)
        3 -> com.calvoto.fyardage.ui.component.roundRalneDexViewLambda124(state)
        4 -> com.calvoto.fyardage.ui.screen.diary.roundDiaryScreenLambda3(state, false)
        5 -> com.calvoto.fyardage.ui.screen.diary.roundDiaryScreenLambda3(state, false)
        6 -> com.calvoto.fyardage.ui.screen.diary.roundDiaryScreenUILambda13(state, false)
        // Kinds 7 and 8 call the same helper, passing true and false respectively.
        7 -> com.calvoto.fyardage.ui.screen.main.mainNavScreenUILambda9(state, true)
        8 -> com.calvoto.fyardage.ui.screen.main.mainNavScreenUILambda9(state, false)
        9 -> com.calvoto.fyardage.ui.screen.main.config.configRowsDialogRowLambda6(state, true)
        10 -> com.calvoto.fyardage.ui.screen.main.config.configRowsDialogRowLambda6(state, false)
        11 -> com.calvoto.fyardage.ui.screen.main.config.configRowsDropDownLambda25(state, false)
        12 -> com.calvoto.fyardage.ui.screen.main.config.mainConfigScreenLambda2(state, true)
        13 -> com.calvoto.fyardage.ui.screen.main.config.mygolfclub.telraDexDetailScreenLambda8(state, true)
        14 -> com.calvoto.fyardage.ui.screen.main.config.mygolfclub.telraDexDetailScreenLambda5(state, false)
        // Kinds 15 through 27 use the profile screen helpers; each helper appears with false in at
        // least one kind and true in another, e.g. profileScreenLambda17 takes true here and false
        // at kind 22.
        15 -> com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda17(state, true)
        16 -> com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda2(state, false)
        17 -> com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda5(state, false)
        18 -> com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda8(state, false)
        19 -> com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda11(state, false)
        20 -> com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda11(state, false)
        21 -> com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda14(state, false)
        22 -> com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda17(state, false)
        23 -> com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda2(state, true)
        24 -> com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda5(state, true)
        25 -> com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda8(state, true)
        26 -> com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda11(state, true)
        27 -> com.calvoto.fyardage.ui.screen.main.config.profile.profileScreenLambda14(state, true)
        28 -> com.calvoto.fyardage.ui.screen.main.courses.courseListScreenLambda2(state, false)
        else -> com.calvoto.fyardage.ui.screen.main.courses.coursesScreenUILambda10(state, false)
    }
}
