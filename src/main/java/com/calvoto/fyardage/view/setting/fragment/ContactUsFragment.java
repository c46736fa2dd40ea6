/*
 * Lets the user send a title and a description to the server as a contact request. Both fields are
 * bound once the view exists. Tapping the done menu item checks that neither field is empty,
 * builds a ContactUs object and enqueues an asynchronous request. The progress dialog field is
 * created the first time it is shown and is then reused by every request. On a successful reply
 * the screen pops itself with a back press, which undoes the transaction added by invoke.
 */
package com.calvoto.fyardage.view.setting.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.ResponseObject;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.main.subview.EditTextEx;
import com.calvoto.fyardage.view.setting.object.ContactUs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsFragment extends Fragment {
    private final static String TAG = ContactUsFragment.class.getSimpleName();

    private EditTextEx mEtextTitle;
    private EditTextEx mEtextDescription;
    private Dialog mProgressDialog;

    public ContactUsFragment() {

    }

    /**
     * Returns a new instance with no arguments, so each navigation through invoke starts with
     * empty fields.
     */
    public static Fragment getInstance() {
        final Fragment fragment = new ContactUsFragment();
        return fragment;
    }

    /**
     * Replaces whatever fills the container with a new instance tagged by the class's simple name.
     * The unnamed back-stack entry lets Back, or the back press after a successful send, return to
     * the previous screen.
     */
    public static void invoke(AppCompatActivity activity, @IdRes int resourceId) {
        FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
        trans.replace(resourceId, ContactUsFragment.getInstance(), TAG);
        trans.addToBackStack(null);
        trans.commit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.contact_us_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Enabling the options menu here is what makes the framework call onCreateOptionsMenu,
        // which supplies the done item handled in onOptionsItemSelected.
        setHasOptionsMenu(true);
        mEtextTitle = view.findViewById(R.id.etext_contact_us_title);
        mEtextDescription = view.findViewById(R.id.etext_contact_detail);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items added by the host or by other fragments before inflating this screen's own
        // menu, so only this screen's items remain.
        menu.clear();

        // Requires the host to be an AppCompatActivity with a support action bar; the cast and the
        // setTitle call depend on both.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        final ActionBar actionBar = activity.getSupportActionBar();

        actionBar.setTitle(getString(R.string.contactus_fragment));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        inflater.inflate(R.menu.menu_contact_us, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The call to super runs whether or not a request was sent, so this method returns the
        // superclass result in every case.
        if (item.getItemId() == R.id.menu_contact_us_done) {
            if (checkVerifyInput()) {
                registrationContactus();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean checkVerifyInput() {
        // Empty means a length of zero. The text isn't trimmed, so a single space has length 1 and
        // passes the check.
        if (mEtextTitle.getText().length() < 1 || mEtextDescription.getText().length() < 1) {
            new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                    .setMessage(getResources().getString(R.string.contact_us_fill_text))
                    .setNegativeButton(getString(R.string.popup_confirm), null)
                    .show();
            // The alert's only button has a null listener, which just closes the alert and leaves
            // both fields as they were.
            return false;
        }
        return true;
    }

    public void registrationContactus() {
        // The progress dialog is shown before the request and dismissed in both callbacks while
        // the fragment is still attached; a screen recreated meanwhile has taken its window away.
        showProgressDialog();
        // The field text is copied into the request object when the user taps done; edits made
        // while the request is pending aren't sent.
        ContactUs item = new ContactUs();
        item.title = mEtextTitle.getText().toString();
        item.detail = mEtextDescription.getText().toString();

        RequestClient.getClient(getContext()).registrationContactUs(item).enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                // A reply that comes after the fragment was detached has no screen left to update.
                if (getContext() == null) return;
                // A non-2xx reply shows no message and leaves the input in place; only the
                // progress dialog is closed.
                if(response.isSuccessful()) {
                    Utils.showLongToast(getContext(), getString(R.string.contact_us_success));
                    Utils.removeKeyboardFocus(getActivity(), getActivity().getCurrentFocus());
                    getActivity().onBackPressed();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                if (getContext() == null) return;
                dismissProgressDialog();
                // Every transport failure is reported with the same no-internet toast, whatever
                // the Throwable says.
                Utils.showShortToast(getContext(), getString(R.string.not_available_internet));
            }
        });
    }

    public void showProgressDialog() {
        // The dialog is built once and kept in the field. The isShowing check stops a second tap
        // on done from calling show on a dialog that is already open.
        if(mProgressDialog == null) {
            mProgressDialog = Utils.getLoadingProgressDialog(getContext());
        }

        if(!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // The null check covers a dismiss that comes before any show.
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
