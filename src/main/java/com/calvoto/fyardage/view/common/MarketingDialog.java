/*
 * Puts two check boxes in a vertical layout inside an AlertDialog that has a single OK button. The
 * caller keeps the instance to show it, dismiss it or check whether it is up.
 */
package com.calvoto.fyardage.view.common;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.calvoto.fyardage.R;

/**
 * Asks whether the user takes push notices and marketing messages; each switch is reported as it
 * changes, and onClose when its OK is tapped (the caller dismisses it).
 */
public class MarketingDialog {

    public interface OnSetCompleteListener {
        void onPush(boolean isPush);

        void onMarketing(boolean isMarketing);

        void onClose();
    }

    private final AlertDialog dialog;

    public MarketingDialog(Context context, boolean push, boolean marketing, OnSetCompleteListener listener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        CheckBox pushBox = new CheckBox(context);
        pushBox.setText(R.string.marketing_push);
        // Each box is checked before its listener is attached, so the starting value is not
        // reported as a change.
        pushBox.setChecked(push);
        pushBox.setOnCheckedChangeListener((b, checked) -> listener.onPush(checked));
        CheckBox marketingBox = new CheckBox(context);
        marketingBox.setText(R.string.marketing_message);
        marketingBox.setChecked(marketing);
        marketingBox.setOnCheckedChangeListener((b, checked) -> listener.onMarketing(checked));
        content.addView(pushBox);
        content.addView(marketingBox);
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(R.string.ok, (d, which) -> listener.onClose())
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
