/*
 * Checks email and password input against length limits, the platform email pattern and digit and
 * letter rules. Shows or clears the matching error text on Material TextInputLayouts. The two
 * validate methods both update the layouts and return whether the input may be submitted, building
 * on isValidEmail and the two character checks.
 */
package com.calvoto.socialauth.manager;

import android.content.Context;
import android.util.Patterns;
import android.widget.EditText;

import com.calvoto.socialauth.R;
import com.google.android.material.textfield.TextInputLayout;

public class VerifyManger {

    public static final int EMAIL_MAX_LENGTH = 65;
    public static final int PASSWORD_MIN_LENGTH = 8;
    public static final int PASSWORD_MAX_LENGTH = 32;

    public static boolean isValidEmail(String email) {
        // Requires the whole string to match the pattern, not just part of it, and email must be
        // non-null.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean checkIncludeNumber(String password) {
        char c;
        for (int i = 0 ; i < password.length() ; i++){
            c = password.charAt(i);

            // Only ASCII digits count, and it returns at the first one found; an empty string
            // gives false.
            if (('0' <= c && c <= '9')){
                return true;
            }
        }
        return false;
    }
    public static boolean checkIncludeEng(String password) {
        char c;
        for (int i = 0 ; i < password.length() ; i++){
            c = password.charAt(i);

            // Only ASCII letters count, so a password whose only letters are accented or non-Latin
            // fails.
            if (('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z')) {
                return true;
            }
        }
        return false;
    }

    public static boolean validateEmail(Context context, String email, TextInputLayout textInputLayout) {
        // Checks run in order. A 66-character string reports too-long before the pattern is tried,
        // while 65 characters go on to the pattern check. Empty input falls through to return
        // true.
        if (email.length() < 1) {
            // nothing entered yet: no error shown
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        } else if (email.length() > EMAIL_MAX_LENGTH) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(context.getString(R.string.email_too_long));
            return false;
        } else if (!isValidEmail(email)) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(context.getString(R.string.invalid_email_address));
            return false;
        } else {
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    public static boolean validatePassword(Context context, EditText passwordEditText, EditText confirmEditText,
                                           TextInputLayout passwordLayout, TextInputLayout confirmLayout) {
        // A null EditText skips every check for that field, and its layout may then be null. A
        // non-null EditText needs a non-null layout.
        String password = passwordEditText != null ? passwordEditText.getText().toString() : null;
        String confirm = confirmEditText != null ? confirmEditText.getText().toString() : null;
        boolean isValid = true;

        if (password != null) {
            // Empty and too-short only mark the result invalid and go on to the confirm field.
            // Too-long, missing digit and missing letter return at once and leave the confirm
            // layout untouched. Example: abcdefgh has 8 characters but no digit, so it fails
            // below, while abcdefg1 passes.
            if (password.length() < 1) {
                // empty password: no error shown, but not valid
                passwordLayout.setError(null);
                passwordLayout.setErrorEnabled(false);
                isValid = false;
            } else if (password.length() < PASSWORD_MIN_LENGTH) {
                passwordLayout.setErrorEnabled(true);
                passwordLayout.setError(context.getString(R.string.password_too_short));
                isValid = false;
            } else if (password.length() > PASSWORD_MAX_LENGTH) {
                passwordLayout.setErrorEnabled(true);
                passwordLayout.setError(context.getString(R.string.password_too_long));
                return false;
            } else if (!checkIncludeNumber(password)) {
                passwordLayout.setErrorEnabled(true);
                passwordLayout.setError(context.getString(R.string.password_contain_number));
                return false;
            } else if (!checkIncludeEng(password)) {
                passwordLayout.setErrorEnabled(true);
                passwordLayout.setError(context.getString(R.string.password_contain_text));
                return false;
            } else {
                passwordLayout.setError(null);
                passwordLayout.setErrorEnabled(false);
            }
        }

        if (confirm != null) {
            if (confirm.length() < 1) {
                confirmLayout.setError(null);
                confirmLayout.setErrorEnabled(false);
                return false;
            }
            if (confirm.length() < PASSWORD_MIN_LENGTH) {
                confirmLayout.setErrorEnabled(true);
                confirmLayout.setError(context.getString(R.string.password_too_short));
                return false;
            }
            // When the password EditText was null, password is null, so this comparison always
            // fails and the mismatch error shows.
            if (!confirm.equals(password)) {
                confirmLayout.setErrorEnabled(true);
                confirmLayout.setError(context.getString(R.string.password_not_match));
                return false;
            }
            confirmLayout.setError(null);
            confirmLayout.setErrorEnabled(false);
        }
        // Reached only when the confirm field passed or was absent, so the password outcome alone
        // decides. For example, a short password with no confirm EditText returns false here.
        return isValid;
    }
}
