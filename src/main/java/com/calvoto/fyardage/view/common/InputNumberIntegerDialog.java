/*
 * Wraps an AlertDialog around a whole-number field filled with the current value. OK is rewired
 * once the dialog is shown so that only a valid entry closes it; Cancel closes it without a
 * callback.
 */
package com.calvoto.fyardage.view.common;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calvoto.fyardage.R;

/**
 * Asks for one number between min and max; a value out of range shows the error text and keeps the
 * dialog open, a value in range is handed to the listener.
 */
public class InputNumberIntegerDialog {

    public interface OnHandicapListener {
        void onSetValue(int value);
    }

    private final AlertDialog dialog;

    public InputNumberIntegerDialog(Context context, String title, String message, int value, int min, int max,
                                 String hint, String errorText, OnHandicapListener listener) {
        EditText input = new EditText(context);
        // The keyboard offers digits only, with no sign or decimal point.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint(hint);
        input.setText(String.valueOf(value));
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The button exists only after show. Its own click listener replaces the default one,
        // which would always dismiss.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            try {
                // Empty text and values beyond the int range, such as "99999999999", throw
                // NumberFormatException and end at the error below.
                int number = Integer.parseInt(input.getText().toString().trim());
                // Both bounds are inclusive: min 1 and max 36 accept "36" but reject "37".
                if (number >= min && number <= max) {
                    listener.onSetValue(number);
                    dialog.dismiss();
                    return;
                }
            } catch (NumberFormatException ignored) {
            }
            input.setError(errorText);
        }));
    }

    public void show() {
        dialog.show();
    }
}
