/*
 * Builds a plain text list from a stored round record: a header line with each course's English
 * name, then one indented line per hole of that course. The record is loaded by its local id
 * through the record database helper, and the helper is closed once reading ends. If loading
 * throws, the list shows whatever lines were gathered before the exception.
 */
package com.calvoto.fyardage.view.record.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;

import java.util.ArrayList;
import java.util.List;

/**
 * The course tab of a round record: the record's courses, hole by hole, with each hole's par,
 * strokes and the number of shots tracked on it.
 */
public class RecordCourseFragment extends Fragment {

    /**
     * Stores all three ids in the arguments and replaces the container's fragment without adding
     * it to the back stack.
     */
    public static void invoke(AppCompatActivity activity, int containerId, long roundSeq, long roundMemberSeq, long localRecordSeq) {
        RecordCourseFragment fragment = new RecordCourseFragment();
        Bundle args = new Bundle();
        args.putLong("roundSeq", roundSeq);
        args.putLong("roundMemberSeq", roundMemberSeq);
        args.putLong("localRecordSeq", localRecordSeq);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> rows = new ArrayList<>();
        RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());
        try {
            // This is the localRecordSeq passed to invoke; the course and hole lists are walked
            // inside the try, before the helper is closed.
            Record record = helper.getDaoRecord().queryForId(getArguments().getLong("localRecordSeq"));
            for (RecordCourse course : record.getRoundCourseList()) {
                rows.add(course.getCourseNameEng());
                for (RecordHole hole : course.getRoundHoleList()) {
                    // For example, hole 3 with par 4, 5 strokes and 2 tracked shots gives "  3
                    // Par 4  5  (2)".
                    rows.add("  " + hole.getHoleNo() + "  Par " + hole.getPar() + "  " + hole.getStroke()
                            + "  (" + hole.getShotHistoryList().size() + ")");
                }
            }
        } catch (Exception e) {
        } finally {
            // Closed in finally, so the helper is released whether the query succeeds or throws.
            helper.close();
        }
        // The ListView is built in code rather than from a layout, and each row uses the
        // platform's one-line list item.
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        return list;
    }
}
