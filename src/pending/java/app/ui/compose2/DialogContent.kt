/*
 * Holds a confirm callback, a dismiss callback, two flag ints and a kind number. When invoked with
 * a Composer, it calls exactly one of fifteen dialog composables from various screens with those
 * values. Every branch passes the same arguments in the same order, so the kinds differ only in
 * which dialog is drawn.
 */
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calvoto.fyardage.ui.component.DialogKt
import com.calvoto.fyardage.ui.screen.diary.RoundDiaryScreenKt
import com.calvoto.fyardage.ui.screen.main.config.mygolfclub.TelraDexDetailScreenKt
import com.calvoto.fyardage.ui.screen.main.courses.CourseListScreenKt
import com.calvoto.fyardage.ui.screen.main.device.config.ConfigAimL20ScreenKt
import com.calvoto.fyardage.ui.screen.main.device.config.ConfigVoiceXLScreenKt
import com.calvoto.fyardage.ui.screen.main.game.round.GameScreenKt
import com.calvoto.fyardage.ui.screen.main.rounds.MainRoundsScreenKt
import com.calvoto.fyardage.ui.screen.main.rounds.detail.PritaNixScreenKt
import com.calvoto.fyardage.ui.screen.main.rounds.detail.diary.edit.RoundDiaryEditScreenKt
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundDiaryTabSheetKt
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.ManualScorecardRegScreenKt
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.MibeToRegScreenKt

// Restarts one of the two-button dialogs; dialogKind selects which one.
internal class DialogContent(
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
    private val extraFlags: Int,
    private val dialogKind: Int,
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {
    /**
     * The changed argument supplied here is ignored; changedFlags from construction, with its
     * lowest bit set by or 1, go through updateChangedFlags before reaching the dialog, and
     * Compose treats that bit as forcing recomposition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Kinds 0 to 13 each map to one named dialog; any other value, such as 14 or -1, falls to
        // the else branch and shows MibeToRegScreenKt.SaveCheckDialog.
        when (dialogKind) {
            // extraFlags is passed unchanged, while changedFlags is recomputed in the same way in
            // every branch.
            0 -> DialogKt.RoundForceFinishDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            // DiaryDeletionDialog here and in kind 12 come from different files, so they are
            // distinct composables despite the shared name.
            1 -> RoundDiaryScreenKt.DiaryDeletionDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            2 -> TelraDexDetailScreenKt.SaveCheckDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            3 -> CourseListScreenKt.CourseDeletionDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            4 -> ConfigAimL20ScreenKt.AimL20DeleteDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            5 -> ConfigVoiceXLScreenKt.DeviceDeleteDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            6 -> GameScreenKt.OutCourseFinishDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            7 -> GameScreenKt.RoundFinishDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            8 -> MainRoundsScreenKt.RecordDeletionDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            // Kinds 8 and 9 both show a RecordDeletionDialog, but from different screen files, so
            // renumbering them swaps which screen's dialog appears.
            9 -> PritaNixScreenKt.RecordDeletionDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            10 -> PritaNixScreenKt.RecordDiaryDeletionDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            // SaveCheckDialog is used for kinds 2, 11, 13 and the else case, each from a different
            // file, so the number alone decides which version is shown.
            11 -> RoundDiaryEditScreenKt.SaveCheckDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            12 -> RoundDiaryTabSheetKt.DiaryDeletionDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            13 -> ManualScorecardRegScreenKt.SaveCheckDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
            else -> MibeToRegScreenKt.SaveCheckDialog(onConfirm, onDismiss, composer, updateChangedFlags(changedFlags or 1), extraFlags)
        }
    }
}
