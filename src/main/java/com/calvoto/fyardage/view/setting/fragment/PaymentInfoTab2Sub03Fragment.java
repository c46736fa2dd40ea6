/*
 * Shows a single tutorial picture whose artwork depends on the locale: the Korean image under
 * ko_KR and the _eng image otherwise. invoke places the fragment in a container on the back stack.
 * onViewCreated picks the picture and enables the options menu, which makes onCreateOptionsMenu
 * set the action bar title.
 */
package com.calvoto.fyardage.view.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;

import java.util.Locale;

public class PaymentInfoTab2Sub03Fragment extends Fragment {

    private static final String TAG = PaymentInfoTab2Sub03Fragment.class.getSimpleName();
    /**
     * Read once at construction; only an exact ko_KR default equals Locale.KOREA.
     */
    private Locale locale = Locale.getDefault();

    private ImageView iv_free_tutorial;

    public static Fragment getInstance() {
        return new PaymentInfoTab2Sub03Fragment();
    }

    public static void invoke(AppCompatActivity activity, int containerViewId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in containerViewId; TAG lets findFragmentByTag find
        // this one.
        transaction.replace(containerViewId, getInstance(), TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_info_tab2_sub03_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        iv_free_tutorial = view.findViewById(R.id.iv_free_tutorial);

        // A ko_KR default gets img_free_tutorial; en_US or plain ko gets img_free_tutorial_eng.
        if(locale.equals(Locale.KOREA)) {
            iv_free_tutorial.setBackgroundResource(R.drawable.img_free_tutorial);
        } else {
            iv_free_tutorial.setBackgroundResource(R.drawable.img_free_tutorial_eng);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing removes menu items added by the activity or other fragments before the title is
        // set.
        menu.clear();
        // Requires an AppCompatActivity host with a support action bar; otherwise the cast or the
        // null bar throws.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.payment_info_menu_text06));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns Fragment's default of false, so the up arrow is left to the host activity.
        return super.onOptionsItemSelected(item);
    }
}
