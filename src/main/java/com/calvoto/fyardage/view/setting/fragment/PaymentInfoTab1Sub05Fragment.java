/*
 * Shows a static payment-info page whose only interactive element, lKakaoCallCenter, appears only
 * under the Korea locale and, when tapped, opens a chat web page through an ACTION_VIEW intent. A
 * caller places it with invoke. The framework then inflates the layout in onCreateView and wires
 * the row in onViewCreated. Because onViewCreated requests an options menu, onCreateOptionsMenu
 * then sets the action bar title.
 */
package com.calvoto.fyardage.view.setting.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;

import java.util.Locale;

public class PaymentInfoTab1Sub05Fragment extends Fragment {

    private static final String TAG = PaymentInfoTab1Sub05Fragment.class.getSimpleName();
    /**
     * Read once when the instance is built; equals(Locale.KOREA) needs both language ko and
     * country KR, so ko_KR matches while plain ko or en_US does not.
     */
    private Locale locale = Locale.getDefault();

    private LinearLayout lKakaoCallCenter;

    public static Fragment getInstance() {
        return new PaymentInfoTab1Sub05Fragment();
    }

    public static void invoke(AppCompatActivity activity, int containerViewId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, getInstance(), TAG);
        // The back-stack entry lets the back button bring back the fragment this one replaced;
        // commit is asynchronous, so the new view does not exist yet when invoke returns.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_info_tab1_sub05_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        lKakaoCallCenter = view.findViewById(R.id.lKakaoCallCenter);

        if (!locale.equals(Locale.KOREA)) {
            // A GONE view takes no touches, so outside Korea the listener below can never fire.
            lKakaoCallCenter.setVisibility(View.GONE);
        }

        lKakaoCallCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://support.example/chat");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing drops items added by the activity or other fragments, leaving only the title
        // and up arrow set below.
        menu.clear();
        // Requires a host that is an AppCompatActivity with a support action bar; otherwise the
        // cast or the null bar throws.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.payment_info_menu_text05));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Fragment's default returns false, so the up arrow is left to the host activity.
        return super.onOptionsItemSelected(item);
    }
}
