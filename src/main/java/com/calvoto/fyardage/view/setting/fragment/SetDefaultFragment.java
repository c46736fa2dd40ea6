/*
 * Builds one row per setting store entry, pairing each entry by position with a value enum class,
 * and shows the entry's name and the label of its current value. Tapping a row lists the labels of
 * all that enum's constants in a dialog. The chosen constant is stored and the row's label is
 * updated in place, without rebuilding the list.
 */
package com.calvoto.fyardage.view.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calvoto.fyardage.configuration.setting.SettingDefaultValuesStore;
import com.calvoto.fyardage.configuration.setting.items.DefaultScoringMode;
import com.calvoto.fyardage.configuration.setting.items.DefaultValueDistanceToGreen;
import com.calvoto.fyardage.configuration.setting.items.DefaultValueFairwayHit;
import com.calvoto.fyardage.configuration.setting.items.DefaultValuePutts;
import com.calvoto.fyardage.configuration.setting.items.DefaultValueScore;
import com.calvoto.fyardage.configuration.setting.items.DefaultValueScoreView;
import com.calvoto.fyardage.configuration.setting.items.IDefaultValue;
import com.calvoto.fyardage.databinding.SetDefaultRowBinding;

/**
 * The settings' default values of a new round's score card (green position, score, putts,
 * fairway hit, score view, scoring mode): one row each; a row picks its value from its choices.
 */
public class SetDefaultFragment extends Fragment {
    /**
     * Must line up with SettingDefaultValuesStore.values() position by position, because row i
     * reads and writes store entry i with class i. The array needs at least as many classes as the
     * store has entries.
     */
    private static final Class<?>[] VALUE_CLASSES = {DefaultValueDistanceToGreen.class, DefaultValueScore.class,
            DefaultValuePutts.class, DefaultValueFairwayHit.class, DefaultValueScoreView.class, DefaultScoringMode.class};

    public static void invoke(AppCompatActivity activity, int containerViewId) {
        activity.getSupportFragmentManager().beginTransaction().replace(containerViewId, new SetDefaultFragment()).addToBackStack(null).commit();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The declaration order of the store's entries sets the order of the rows.
        SettingDefaultValuesStore[] stores = SettingDefaultValuesStore.values();
        for (int i = 0; i < stores.length; i++) {
            final SettingDefaultValuesStore store = stores[i];
            final Class<?> valueClass = VALUE_CLASSES[i];
            final SetDefaultRowBinding row = SetDefaultRowBinding.inflate(inflater, root, true);
            // The title is the enum constant's name as written, not a text resource.
            row.tvDefaultTitle.setText(store.name());
            // The current value is asked for as the paired class and read through IDefaultValue
            // for its label.
            row.tvDefaultType.setText(((IDefaultValue) store.getValue(getContext(), valueClass)).toListString());
            row.getRoot().setOnClickListener(v -> {
                // The enum's constants, in declaration order, are the choices offered.
                final Object[] choices = valueClass.getEnumConstants();
                String[] labels = new String[choices.length];
                for (int c = 0; c < choices.length; c++) {
                    labels[c] = ((IDefaultValue) choices[c]).toListString();
                }
                // which indexes both choices and labels, which share one order, so tapping the
                // second label stores the second constant.
                new AlertDialog.Builder(requireContext()).setItems(labels, (dialog, which) -> {
                    store.setValue(getContext(), choices[which]);
                    row.tvDefaultType.setText(labels[which]);
                }).show();
            });
        }
        return root;
    }
}
