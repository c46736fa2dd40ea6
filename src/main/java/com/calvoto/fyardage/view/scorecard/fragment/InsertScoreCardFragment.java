/*
 * Loads one stored round record and shows its club name, its date and the names of its first two
 * courses, then a pager with one page per hole across all of the record's courses in order. Each
 * page has a stroke picker, plus a putt picker in the advanced tab. Each change is written
 * straight to the hole row and marks the hole as edited, so there is no separate save step.
 * Switching tabs builds a new pager adapter, because each page is built once, with or without the
 * putt picker.
 */
package com.calvoto.fyardage.view.scorecard.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.calvoto.fyardage.databinding.FragmentInsertScoreCardBinding;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The score card's score page: the record's club, date and courses, and one page per hole where
 * the strokes (simple) or strokes and putts (advanced) are entered. Each entry is stored in the
 * record's hole at once and marks it as edited.
 */
public class InsertScoreCardFragment extends Fragment {
    /**
     * Holds the holes of every course of the record in course order; page i shows holes.get(i).
     */
    private final List<RecordHole> holes = new ArrayList<>();
    private FragmentInsertScoreCardBinding binding;
    /**
     * instantiateItem reads this flag, so it must be set before a new adapter is attached.
     */
    private boolean advanced = false;

    /**
     * Returns the fragment with its three ids in its arguments; the caller attaches it.
     */
    public static InsertScoreCardFragment getInstance(long roundSeq, long roundMemberSeq, long localRecordSeq) {
        InsertScoreCardFragment fragment = new InsertScoreCardFragment();
        Bundle args = new Bundle();
        args.putLong("roundSeq", roundSeq);
        args.putLong("roundMemberSeq", roundMemberSeq);
        args.putLong("localRecordSeq", localRecordSeq);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInsertScoreCardBinding.inflate(inflater, container, false);
        RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());
        try {
            Record record = helper.getDaoRecord().queryForId(getArguments().getLong("localRecordSeq"));
            if (record != null) {
                // The local club name is preferred; a null or empty local name falls back to the
                // English name.
                binding.tvCourseName.setText(record.getTelradexNameLocal() != null && !record.getTelradexNameLocal().isEmpty()
                        ? record.getTelradexNameLocal() : record.getTelradexNameEng());
                // roundDate is read as epoch milliseconds and shown as year.month.day.
                binding.tvDate.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(record.getRoundDate())));
                List<RecordCourse> courses = new ArrayList<>(record.getRoundCourseList());
                // With no courses, the front name is blank. Only the first two courses get a name
                // on screen, even when the record has more.
                binding.tvFrontCourseName.setText(courses.isEmpty() ? "" : courses.get(0).getCourseNameEng());
                // The back course row is hidden when the record has only one course.
                binding.lBackCourse.setVisibility(courses.size() > 1 ? View.VISIBLE : View.GONE);
                if (courses.size() > 1) {
                    binding.tvBackCourseName.setText(courses.get(1).getCourseNameEng());
                }
                for (RecordCourse course : courses) {
                    holes.addAll(course.getRoundHoleList());
                }
            }
        } catch (Exception e) {
        } finally {
            helper.close();
        }
        binding.tvTabSimple.setOnClickListener(v -> selectTab(false));
        binding.tvTabAdvanced.setOnClickListener(v -> selectTab(true));
        // Starts in the simple tab, and this call also attaches the first adapter.
        selectTab(false);
        return binding.getRoot();
    }

    private void selectTab(boolean advanced) {
        this.advanced = advanced;
        binding.vTabSimple.setVisibility(advanced ? View.INVISIBLE : View.VISIBLE);
        binding.vTabAdvanced.setVisibility(advanced ? View.VISIBLE : View.INVISIBLE);
        // The current page is read before the adapter is replaced and set back afterwards, so the
        // player stays on the same hole when the tab changes.
        int current = binding.viewpagerDetail.getCurrentItem();
        binding.viewpagerDetail.setAdapter(new HolePagerAdapter());
        binding.viewpagerDetail.setCurrentItem(current);
    }

    /**
     * Marks the hole as edited before saving, so its page later shows the stored strokes instead
     * of the par. An exception from update is dropped, and the in-memory hole keeps the new value.
     */
    private static void store(RecordHole hole) {
        hole.setEdited(true);
        try {
            hole.update();
        } catch (Exception e) {
        }
    }

    private class HolePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page per hole; a missing or unreadable record gives zero holes and an empty
            // pager.
            return holes.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is its own key object, because instantiateItem returns the same view it
            // adds.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final RecordHole hole = holes.get(position);
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setTag(hole);
            TextView title = new TextView(getContext());
            title.setTextColor(Color.BLACK);
            title.setText("Hole " + hole.getHoleNo() + "  Par " + hole.getPar());
            page.addView(title);

            NumberPicker stroke = new NumberPicker(getContext());
            stroke.setMinValue(0);
            // Strokes range from 0 to 20.
            stroke.setMaxValue(20);
            // An unedited hole starts at its par, so a par 4 shows 4, but nothing is stored until
            // the picker moves. An edited hole shows its saved strokes.
            stroke.setValue(hole.isEdited() ? hole.getStroke() : hole.getPar());
            stroke.setOnValueChangedListener((picker, oldVal, newVal) -> {
                hole.setStroke(newVal);
                store(hole);
            });
            page.addView(stroke);

            if (advanced) {
                NumberPicker putting = new NumberPicker(getContext());
                putting.setMinValue(0);
                // Putts range from 0 to 10 and start from the hole's stored value.
                putting.setMaxValue(10);
                putting.setValue(hole.getPutting());
                putting.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    hole.setPutting(newVal);
                    store(hole);
                });
                page.addView(putting);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing a page loses nothing, because each change was already stored when it was
            // made.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The label is the hole's number on its own course, so holes of different courses can
            // share a label.
            return String.valueOf(holes.get(position).getHoleNo());
        }
    }
}
