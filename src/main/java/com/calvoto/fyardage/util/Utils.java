/*
 * Static helpers that share no state: toasts and a blocking progress dialog, soft-keyboard
 * control, network, SIM and locale queries, an MD5 hex digest, string shortening, date and time
 * formatting in the default locale, image URLs for profile, diary and photo-score pictures through
 * ImageUrlProvider, and a lookup of a TelraDex row in the course database.
 */
package com.calvoto.fyardage.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.calvoto.fyardage.configuration.image.ImageUrlProvider;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the older version: toasts, keyboard, network state, dates, image URLs.
 */
public class Utils {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static Dialog getLoadingProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Not cancelable, so back presses and outside taps don't close it; the caller must call
        // dismiss().
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog getLocationLoadingProgressDialog(Context context) {
        // The same plain progress dialog as getLoadingProgressDialog.
        return getLoadingProgressDialog(context);
    }

    public static void removeKeyboardFocus(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes through the view's window token, and a null view does nothing.
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboardFocus(Context context, EditText editText) {
        // Focus comes first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isConnectedInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False when there is no service or no active network.
        return info != null && info.isConnected();
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032x pads with leading zeros, so the digest always has 32 hex digits. Signum 1
            // keeps the BigInteger positive even when the first byte's high bit is set.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // On failure the input comes back unhashed.
            return text;
        }
    }

    public static String getLanguage(Context context) {
        // The language code of the first configured locale, such as "en".
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String getSimCountry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        // With no SIM country, falls back to the default locale's country in lower case, e.g. "US"
        // becomes "us".
        return country == null || country.isEmpty() ? Locale.getDefault().getCountry().toLowerCase(Locale.ROOT) : country;
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID from the secure settings.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void sendToBrowser(Context context, String url) {
        // startActivity throws ActivityNotFoundException if no app handles the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The text cut to maxLength characters, with "..." where it was cut. */
    public static String limitStringconverter(String text, int maxLength) {
        if (text == null) return "";
        // "abcdef" with 3 gives "abc...", three characters longer than maxLength; null gives empty
        // text.
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }

    public static String getDatePhotoScoringForm(Date date) {
        // Each call makes a new SimpleDateFormat, since that class isn't thread-safe. It uses the
        // default locale and time zone.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date);
    }

    public static String getTimePhotoScoringForm(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    public static String getMilisecondToDate(long millis) {
        // The same pattern as getDatePhotoScoringForm, from epoch milliseconds.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(millis));
    }

    public static String getMilisecondToTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static String getProfileImg(String relativePath) {
        return ImageUrlProvider.getProfileImage(relativePath, false);
    }

    public static String getDiaryImg(String relativePath) {
        return ImageUrlProvider.getRoundHoleImage(relativePath, false);
    }

    public static String getPhotoScoreImg(String relativePath) {
        return ImageUrlProvider.getScoringImage(relativePath, false);
    }

    /** The golf club stored under this seq in the course database, or null. */
    public static TelraDex getTelraDexInfo(Context context, int telraDexSeq) {
        GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(context);
        try {
            // queryForId returns null when no row has this id, and any exception also gives null.
            return helper.getDaoTelraDex().queryForId(telraDexSeq);
        } catch (Exception e) {
            return null;
        } finally {
            // The helper is closed in finally, after a successful query and on error alike.
            helper.close();
        }
    }
}
