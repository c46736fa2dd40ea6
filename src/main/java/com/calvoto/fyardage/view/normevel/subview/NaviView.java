/*
 * Builds the round map's side menu in code: pause and finish buttons, a radio group for the green
 * position and a radio group for the distance unit. Each control forwards its change to one
 * OnNaviViewListener. setData checks the buttons that match a record while the binding flag is
 * raised, so programmatic checks are not reported back as user choices.
 */
package com.calvoto.fyardage.view.normevel.subview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.model.UnitDistance;
import com.calvoto.fyardage.ormlite.tables.Record;

/**
 * The round map's side menu: pause or finish the round, the green position that distances are
 * given to (front, center, back) and the distance unit.
 */
public class NaviView extends LinearLayout {
    public interface OnNaviViewListener {
        void onClickPause();

        void onClickFinish();

        void onChangeDistanceToGreen(int selectedPosition);

        void onChangeDistanceUnit(UnitDistance unitDistance);
    }

    private OnNaviViewListener listener;
    private final RadioGroup distanceTargetGroup;
    private final RadioGroup distanceUnitGroup;
    /**
     * True only while setData checks buttons, so the change listeners can tell those checks apart
     * from user taps.
     */
    private boolean binding = false;

    public NaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        Button pause = new Button(context);
        pause.setId(R.id.btn_round_pause);
        pause.setText(R.string.round_pause);
        pause.setOnClickListener(v -> { if (listener != null) listener.onClickPause(); });
        addView(pause);

        Button finish = new Button(context);
        finish.setId(R.id.btn_round_finish);
        finish.setText(R.string.round_finish);
        finish.setOnClickListener(v -> { if (listener != null) listener.onClickFinish(); });
        addView(finish);

        distanceTargetGroup = new RadioGroup(context);
        String[] targets = getResources().getStringArray(R.array.distanceTargets);
        for (int i = 0; i < targets.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setText(targets[i]);
            // The tag holds the entry's index in the distanceTargets array, and that index is what
            // the listener receives.
            button.setTag(i);
            distanceTargetGroup.addView(button);
        }
        distanceTargetGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // checkedId is -1 when the group is cleared, so there is no button to look up and
            // nothing is reported.
            if (!binding && listener != null && checkedId != -1) {
                listener.onChangeDistanceToGreen((Integer) group.findViewById(checkedId).getTag());
            }
        });
        addView(distanceTargetGroup);

        distanceUnitGroup = new RadioGroup(context);
        for (UnitDistance unit : UnitDistance.values()) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setText(unit.getTtsText(context));
            // The enum constant itself is the tag, so the listener receives the unit directly.
            button.setTag(unit);
            distanceUnitGroup.addView(button);
        }
        distanceUnitGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (!binding && listener != null && checkedId != -1) {
                listener.onChangeDistanceUnit((UnitDistance) group.findViewById(checkedId).getTag());
            }
        });
        addView(distanceUnitGroup);
    }

    public void setOnNaviViewListener(OnNaviViewListener listener) {
        this.listener = listener;
    }

    /** Shows the record's green position and the unit without telling the listener. */
    public void setData(Record record, UnitDistance unitDistance) {
        // Raised before the checks and lowered after them, so both change listeners stay silent
        // for this call.
        binding = true;
        // The stored index is clamped to 0..2 before picking a child, so a stored 5 checks the
        // third button and -1 checks the first.
        distanceTargetGroup.check(distanceTargetGroup.getChildAt(Math.max(0, Math.min(2, record.getDistanceToGreen()))).getId());
        // Yard checks the second unit button and any other unit checks the first.
        distanceUnitGroup.check(distanceUnitGroup.getChildAt(unitDistance == UnitDistance.Yard ? 1 : 0).getId());
        binding = false;
    }
}
