/*
 * Builds a single-choice list of every hole of one stored round record and reports the picked row
 * to a listener. The record id and the row to pre-check come in through the fragment arguments
 * made by arguments(). onCreateDialog loads the record once, walks its courses in order and fills
 * two parallel lists, one with the row text and one with the course index and hole number for that
 * row. A tap hands that pair to the listener and closes the dialog.
 */
package com.calvoto.fyardage.view.normevel.subview;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the holes of a round record, course by course, and tells the listener the chosen one as
 * its course's index and its hole number.
 */
public class HoleSelectorDialog extends DialogFragment {
    /**
     * Receives the zero-based position of the course within the record and the hole number as the
     * record stores it.
     */
    public interface OnSelectholeListener {
        void onSelectedHole(int courseIndex, int holeNo);
    }

    protected static final String ARG_LOCAL_RECORD_SEQ = "localRecordSeq";
    protected static final String ARG_HOLE_INDEX = "holeIndex";

    private OnSelectholeListener listener;

    /**
     * Subclasses use this to build their arguments, so both keys are always set before
     * onCreateDialog reads them.
     */
    protected static Bundle arguments(long localRecordSeq, int holeIndex) {
        Bundle args = new Bundle();
        args.putLong(ARG_LOCAL_RECORD_SEQ, localRecordSeq);
        args.putInt(ARG_HOLE_INDEX, holeIndex);
        return args;
    }

    public void setListener(OnSelectholeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each entry is {courseIndex, holeNo} and sits at the same index as its label in rows, so
        // the tapped row index finds its hole.
        final List<int[]> holes = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());
        try {
            // If the query or the loops throw, both lists keep the rows added so far and the
            // dialog still opens.
            Record record = helper.getDaoRecord().queryForId(getArguments().getLong(ARG_LOCAL_RECORD_SEQ));
            int courseIndex = 0;
            for (RecordCourse course : record.getRoundCourseList()) {
                for (RecordHole hole : course.getRoundHoleList()) {
                    holes.add(new int[]{courseIndex, hole.getHoleNo()});
                    rows.add(course.getCourseNameEng() + " " + hole.getHoleNo() + " (Par " + hole.getPar() + ")");
                }
                courseIndex++;
            }
        } catch (Exception e) {
        } finally {
            // The helper is released whether or not loading succeeded.
            helper.close();
        }
        // The pre-checked row is capped at the last row, so holeIndex 20 with 18 rows checks row
        // 17; with no rows it becomes -1 and nothing is checked.
        int checked = Math.min(getArguments().getInt(ARG_HOLE_INDEX), rows.size() - 1);
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(rows.toArray(new String[0]), checked, (dialog, which) -> {
                    // A tap with no listener set only closes the dialog.
                    if (listener != null) {
                        listener.onSelectedHole(holes.get(which)[0], holes.get(which)[1]);
                    }
                    dialog.dismiss();
                })
                .create();
    }
}
