/*
 * Shows a two-field password form that, once both entries pass validation, asks the session
 * manager to set a new password for the user id given at launch. invoke stores that id in a static
 * field and in the fragment arguments, then swaps the fragment into the given container with slide
 * animations and puts it on the back stack. Every edit in either field re-runs the same check to
 * enable or disable the submit button. Pressing the button, or Done on the confirm field while the
 * button is enabled, checks again, shows progress, hides the keyboard and sends the request, with
 * the inherited mGfsSessionCallback registered for the reply.
 */
package com.calvoto.socialauth.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.socialauth.R;
import com.calvoto.socialauth.base.TextViewEx;
import com.calvoto.socialauth.manager.VerifyManger;
import com.calvoto.socialauth.session.GfsSessionCallback;
import com.calvoto.socialauth.session.GfsSessionManager;
import com.google.android.material.textfield.TextInputLayout;

public class UpdatePasswordFragment extends SocialLoginBaseFragment implements View.OnClickListener {
	private static final String TAG = "UpdatePasswordFragment";
	private static final String ARG_USR_ID = "usrId";
	/**
	 * Static, so it is shared by every instance; each invoke call and each onCreate that finds the
	 * argument overwrite it, and updatePassword is called with this value.
	 */
	private static String usrId;

	public static void invoke(AppCompatActivity activity, @IdRes int containerViewId, String usrId, GfsSessionCallback sessionCallback) {
		// usrId is static and is also kept in the arguments, so onCreate restores it after the
		// fragment is recreated.
		UpdatePasswordFragment.usrId = usrId;

		UpdatePasswordFragment fragment = new UpdatePasswordFragment();
		Bundle args = new Bundle();
		args.putString(ARG_USR_ID, usrId);
		fragment.setArguments(args);
		// The callback is set on this instance only and is not part of the arguments Bundle.
		fragment.mSessionCallback = sessionCallback;
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
				R.anim.slide_in_left, R.anim.slide_out_right);
		transaction.replace(containerViewId, fragment, TAG);
		// With a back stack entry, Back pops this fragment and restores the previous one using the
		// pop animations slide_in_left and slide_out_right.
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null && getArguments().containsKey(ARG_USR_ID)) {
			usrId = getArguments().getString(ARG_USR_ID);
		}
		// Without this, onCreateOptionsMenu is not called for this fragment.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clears items added by the host or by other fragments, so only the home-up arrow and the
		// title remain.
		menu.clear();
		// The cast requires the host to be an AppCompatActivity.
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.show();
		actionBar.setTitle(getString(R.string.reset_password_title));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Hides the keyboard before leaving; when nothing has focus, getCurrentFocus is null
			// and removeKeyboardFocus does nothing.
			removeKeyboardFocus(getActivity(), getActivity().getCurrentFocus());
			getActivity().onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.reset_password_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mTextInputLayoutEmailPass = view.findViewById(R.id.layout_password);
		mEtextPass = view.findViewById(R.id.etext_password);
		mEtextPass.addTextChangedListener(new CustomTextWatcher());

		mTextInputLayoutPassValid = view.findViewById(R.id.layout_password_valid);
		mEtextPassValid = view.findViewById(R.id.etext_password_valid);
		mEtextPassValid.addTextChangedListener(new CustomTextWatcher());
		mEtextPassValid.setOnEditorActionListener(mOnEditorActionListener);

		mBtnSignUp = view.findViewById(R.id.btn_reset_password);
		mBtnSignUp.setOnClickListener(this);
		// Starts disabled, and only CustomTextWatcher turns it on once both fields validate.
		mBtnSignUp.setEnabled(false);
	}

	TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the confirm field has this listener, and Done submits only while the button is
			// enabled.
			if (EditorInfo.IME_ACTION_DONE == actionId && mBtnSignUp.isEnabled()) {
				mBtnSignUp.callOnClick();
			}
			// Returning false leaves the action unconsumed, so the framework's default handling
			// still runs.
			return false;
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_reset_password:
				// The check runs again here before any progress dialog or request.
				if (VerifyManger.validatePassword(getContext(), mEtextPass, mEtextPassValid, mTextInputLayoutEmailPass, mTextInputLayoutPassValid)) {
					showProgressDialog();
					removeKeyboardFocus();
					String password = mEtextPass.getText().toString();
					updatePassword(usrId, password);
				}
				break;
		}
	}

	/**
	 * 비밀번호 재설정
	 */
	public void updatePassword(String usrId, String usrNewPwd) {
		Log.w("AuthDebug","비밀번호 리셋을 요청한다. ========================== 00");
		GfsSessionManager sessionManager = GfsSessionManager.getInstance(getContext());
		sessionManager.setOnGfsSessionCallback(mGfsSessionCallback);
		sessionManager.updatePassword(GfsSessionManager.getGfsSessionId(getContext()), usrId, usrNewPwd);
	}

	/**
	 * Each field gets its own instance, but both check the two fields together, so an edit in
	 * either one can switch the button on or off.
	 */
	private class CustomTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			if (VerifyManger.validatePassword(getContext(), mEtextPass, mEtextPassValid, mTextInputLayoutEmailPass, mTextInputLayoutPassValid)) {
				mBtnSignUp.setEnabled(true);
			} else {
				mBtnSignUp.setEnabled(false);
			}
		}
	}

	/**
	 * Does nothing for a null view; otherwise hides the soft keyboard attached to that view's
	 * window.
	 */
	public static void removeKeyboardFocus(Context context, View view) {
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
