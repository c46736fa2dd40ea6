package com.calvoto.fyardage.view

import android.os.Looper
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.calvoto.fyardage.R
import com.calvoto.fyardage.view.normevel.subview.RoundScoreDialog
import com.calvoto.fyardage.view.record.RecordFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The older version's jobs as the README's start plays them, where a fault was found by running them. */
class OldFinalCheckJobsTest : OldJobsTest(quietClose = true) {
    @Test
    fun aScoreTypedIntoTheScoreDialogIsKeptWhenOkIsTapped() {
        signIn()
        val round = localRound(listOf(0))
        val host = launch(RecordFragmentActivity::class.java)
        RoundScoreDialog.getInstance(round.localRecordSeq, 0).show(host.supportFragmentManager, "score")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The user taps the strokes field (it shows the par, 4) and types a birdie, then taps OK without the keyboard's Done.
        val strokes = dialog.findViewById<NumberPicker>(R.id.np_stroke)!!.let { picker ->
            (0 until picker.childCount).map { picker.getChildAt(it) }.filterIsInstance<EditText>().single()
        }
        strokes.requestFocus()
        strokes.setText("3")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, holes(round.localRecordSeq).first().stroke)
    }
}
