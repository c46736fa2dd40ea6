/*
 * Builds a vertical layout holding one settings row that shows a fixed version text with its arrow
 * hidden. invoke shows this page in place of the current one and adds it to the back stack.
 */
package com.calvoto.fyardage.view.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calvoto.fyardage.databinding.AboutListviewRowBinding;

/**
 * The settings' about page: the app's version.
 */
public class AboutFragment extends Fragment {

    public static void invoke(AppCompatActivity activity, int containerViewId) {
        // addToBackStack lets the back key return to the settings page this one replaced.
        activity.getSupportFragmentManager().beginTransaction().replace(containerViewId, new AboutFragment()).addToBackStack(null).commit();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        AboutListviewRowBinding version = AboutListviewRowBinding.inflate(inflater, root, true);
        // The version text is written in the code; it is not read from the installed package.
        version.tvSettingRowTitle.setText("Version 1.4.3 (1430)");
        // The arrow is hidden because tapping the row opens nothing.
        version.imgviewSettingRowArrow.setVisibility(View.GONE);
        return root;
    }
}
