/*
 * Inflates the filter layout into a plain dialog with a single-choice list. setYears fills the
 * list with an "all" row followed by the given years and checks the first row. Confirm reads the
 * checked row back through the same list.
 */
package com.calvoto.fyardage.view.main.subview;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.databinding.MainFilterPopupBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The round list's filter (main_filter_popup): picks the year of the rounds shown, or all of
 * them; confirm hands the choice on with every service and status.
 */
public class MainFilterPopup extends Dialog {
    public interface OnSelectedListener {
        void selected(String year, String service, String status);
    }

    private final MainFilterPopupBinding binding;
    private final List<String> years = new ArrayList<>();

    public MainFilterPopup(Context context, OnSelectedListener listener) {
        super(context);
        binding = MainFilterPopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final String all = context.getString(R.string.main_filter_all);
        binding.listTxtTitle.setText(all);
        binding.listViewList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.listBtnClose.setOnClickListener(v -> dismiss());
        binding.listBtnConfirm.setOnClickListener(v -> {
            // This is -1 when nothing is checked, for instance when setYears was never called.
            int checked = binding.listViewList.getCheckedItemPosition();
            // Row 0 (the all row) and -1 both give all. Row 2 gives the second year passed in,
            // because the all row occupies index 0. Service and status are always all.
            listener.selected(checked > 0 ? years.get(checked) : all, all, all);
            dismiss();
        });
    }

    /** The years to choose from, after "all". */
    public void setYears(ArrayList<String> years) {
        this.years.clear();
        // Putting the all row first keeps list positions and indices into years equal.
        this.years.add(getContext().getString(R.string.main_filter_all));
        if (years != null) {
            this.years.addAll(years);
        }
        binding.listViewList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, this.years));
        // Each new list starts back at all.
        binding.listViewList.setItemChecked(0, true);
    }
}
