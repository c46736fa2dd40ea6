/*
 * Edits the strokes and putts of one hole of a stored round in a dialog with two number pickers.
 * The hole is found by loading the record and taking the index from the arguments across all its
 * courses in order. Confirming writes the pickers' values to that hole, marks it as edited and
 * saves it. If the hole cannot be found, the pickers are still shown but confirming saves nothing.
 */
package com.calvoto.fyardage.view.normevel.subview;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;

import java.util.ArrayList;
import java.util.List;

/**
 * The score of the hole on the round map (its index in the round): strokes and putts, stored in
 * the record's hole as an edited score.
 */
public class RoundScoreDialog extends DialogFragment {
    private static final String ARG_LOCAL_RECORD_SEQ = "localRecordSeq";
    private static final String ARG_HOLE_INDEX = "holeIndex";

    public static RoundScoreDialog getInstance(long localRecordSeq, int holeIndex) {
        RoundScoreDialog dialog = new RoundScoreDialog();
        Bundle args = new Bundle();
        args.putLong(ARG_LOCAL_RECORD_SEQ, localRecordSeq);
        args.putInt(ARG_HOLE_INDEX, holeIndex);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Flattens every course's holes into one list, so with two 9-hole courses index 10 is the
     * second hole of the second course.
     */
    private RecordHole findHole() {
        RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());
        try {
            Record record = helper.getDaoRecord().queryForId(getArguments().getLong(ARG_LOCAL_RECORD_SEQ));
            List<RecordHole> holes = new ArrayList<>();
            for (RecordCourse course : record.getRoundCourseList()) {
                holes.addAll(course.getRoundHoleList());
            }
            // A missing record or an index outside the list ends in the catch and gives null.
            return holes.get(getArguments().getInt(ARG_HOLE_INDEX));
        } catch (Exception e) {
            return null;
        } finally {
            helper.close();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RecordHole hole = findHole();
        final NumberPicker stroke = new NumberPicker(requireContext());
        stroke.setId(R.id.np_stroke);
        stroke.setMinValue(0);
        // Strokes can be set from 0 to 20 and putts from 0 to 10.
        stroke.setMaxValue(20);
        final NumberPicker putting = new NumberPicker(requireContext());
        putting.setId(R.id.np_putting);
        putting.setMinValue(0);
        putting.setMaxValue(10);
        if (hole != null) {
            // A stroke count of 0 or less means no score yet, so the picker starts at the hole's
            // par.
            stroke.setValue(hole.getStroke() > 0 ? hole.getStroke() : hole.getPar());
            putting.setValue(hole.getPutting());
        }
        LinearLayout layout = new LinearLayout(requireContext());
        layout.addView(stroke);
        layout.addView(putting);
        return new AlertDialog.Builder(requireContext())
                .setTitle(hole != null ? "Hole " + hole.getHoleNo() + "  Par " + hole.getPar() : "")
                .setView(layout)
                .setPositiveButton(R.string.popup_confirm, (dialog, which) -> {
                    // With no hole the confirm button only closes the dialog.
                    if (hole == null) {
                        return;
                    }
                    // A number typed into a picker counts once its field loses the focus.
                    stroke.clearFocus();
                    putting.clearFocus();
                    hole.setStroke(stroke.getValue());
                    hole.setPutting(putting.getValue());
                    // The edited flag marks the hole's strokes and putts as set by hand in this
                    // dialog.
                    hole.setEdited(true);
                    try {
                        // If the save fails, the hole object in memory keeps the new values and
                        // only a toast reports the failure.
                        hole.update();
                    } catch (Exception e) {
                        Toast.makeText(requireContext(), "Score could not be saved", Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(R.string.popup_cancel, null)
                .create();
    }
}
