/*
 * Shows a confirm/cancel dialog whose message is the location agreement title, a blank line and a
 * fixed link label, and reports the choice through OnLocationAgreement. After show, the message
 * view is cast to TextViewEx and given LinkMovementMethod so the clickable span in the label can
 * receive taps.
 */
package com.calvoto.socialauth.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.calvoto.socialauth.BuildConfig;
import com.calvoto.socialauth.R;
import com.calvoto.socialauth.base.TextViewEx;

public class LocationAgreementManger {

	public interface OnLocationAgreement {
		public void onAgreementResult(boolean result);
	}

	public static void showDialog(final Context context, final OnLocationAgreement listener) {
		String title = context.getResources().getString(R.string.location_agreement);
		// Built from the server's web prefix and a resource path, and passed on as subUrl.
		String url = BuildConfig.TargetServer.getWebPrefixUrl() + context.getString(R.string.location_agreement_url);

		ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.AlertDialogCustom);
		// Not cancelable, so the dialog closes only through one of its two buttons, each of which
		// reports true or false to a non-null listener.
		Dialog dialog = new AlertDialog.Builder(ctw)
				.setCancelable(false)
				.setMessage(getClickSpan(context, title, "위치정보이용약관", url))
				.setPositiveButton(context.getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onAgreementResult(true);
						}
					}
				})
				.setNegativeButton(context.getString(R.string.popup_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onAgreementResult(false);
						}
					}
				})
				.create();

		dialog.show();

		// The message view exists only after show(), and the cast requires the dialog theme to
		// inflate a TextViewEx there.
		TextViewEx textViewEx = (TextViewEx) dialog.findViewById(android.R.id.message);
		textViewEx.setMovementMethod(LinkMovementMethod.getInstance());
	}


	private static SpannableStringBuilder getClickSpan(Context context, String title, String url, final String subUrl) {
		// With title "T" and label "L", baseText is "T\n\nL", firstIndex is 3 and lastIndex is 4;
		// lastIndexOf picks the last occurrence, so a title containing the label still gets only
		// the trailing label spanned.
		String baseText = title + "\n\n" + url;
		final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(baseText);

		int firstIndex = baseText.lastIndexOf(url);
		int lastIndex = baseText.lastIndexOf(url) + url.length();

		ClickableSpan clickable = new ClickableSpan()
		{
			@Override
			public void onClick(View v)
			{
			}
		};
		int mFlags = 0;
		spannableStringBuilder.setSpan(clickable, firstIndex, lastIndex, mFlags);
		return spannableStringBuilder;
	}
}
