package com.calvoto.fyardage.view.main.subview;

import android.content.Context;
import android.widget.PopupWindow;

import com.calvoto.fyardage.databinding.MainFilterPopupBinding;

/**
 * The record list's filter popup (main_filter_popup): a title, a list and close and confirm
 * buttons.
 */
public class MainFilterPopup extends PopupWindow {
    public final MainFilterPopupBinding binding;

    public MainFilterPopup(Context context) {
        super(context);
        binding = MainFilterPopupBinding.inflate(android.view.LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.listBtnClose.setOnClickListener(v -> dismiss());
    }
}
