/*
 * Requests a set of runtime permissions through a short-lived fragment. getInstance stores the
 * permissions in arguments and the listener in a plain field; showDialog adds the fragment over
 * android.R.id.content. onCreate requests with code 0, and the result is forwarded to the listener
 * before the fragment removes itself. Because the listener is not in the arguments, a fragment
 * recreated by the system has none.
 */
package com.calvoto.fyardage.util;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class RequestPermissionFragment extends Fragment {

	private static final String ARGUMENT_KEY_PERMISSIONS = "ARGUMENT_KEY_PERMISSIONS";

	public static RequestPermissionFragment getInstance(String[] permissions, @Nullable OnRequestPermissionsResult listener) {
		Bundle arguments = new Bundle();
		arguments.putStringArray(ARGUMENT_KEY_PERMISSIONS, permissions);

		RequestPermissionFragment f = new RequestPermissionFragment();
		f.setArguments(arguments);
		f.setRequestPermissionsResultListener(listener);

		return f;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requests as soon as it is created, so adding the fragment starts the system prompt;
		// getArguments must be set through getInstance.
		requestPermissions(getArguments().getStringArray(ARGUMENT_KEY_PERMISSIONS), 0);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The request code is not passed on, since this fragment only issues request 0.
		if(listener != null) listener.onRequestPermissionsReuslt(permissions, grantResults);

		// 스스로 제거
		FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
		fragmentTransaction.remove(RequestPermissionFragment.this);
		fragmentTransaction.commit();;
	}

	public void showDialog(@NonNull AppCompatActivity activity) {
		FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

		// Uses the activity's root content view as container, so the caller needs no layout slot.
		fragmentTransaction.add(android.R.id.content, this, "RequestPermissionFragment");
		fragmentTransaction.commit();
	}

	OnRequestPermissionsResult listener = null;
	public void setRequestPermissionsResultListener(OnRequestPermissionsResult listener) {
		this.listener  = listener;
	}
	public interface OnRequestPermissionsResult {
		void onRequestPermissionsReuslt(String[] permissions, int[] grantResults);
	}
}
