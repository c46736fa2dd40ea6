/*
 * Inflates gb_mode_fragment. It is shown by invoke, which replaces the fragment in the given
 * container with a new instance and adds the change to the back stack, so Back returns to the
 * previous fragment. onViewCreated turns on options menu callbacks for this fragment.
 */
package com.calvoto.fyardage.view.gbconnect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;

import java.util.Locale;

public class GBConnectModeFragment extends Fragment {
    /**
     * Passed as the tag to replace, so the fragment manager can find this fragment by its simple
     * class name.
     */
    private static final String TAG = GBConnectModeFragment.class.getSimpleName();

    private Locale locale = Locale.getDefault();

    public static Fragment getInstance() {
        return new GBConnectModeFragment();
    }

    public static void invoke(AppCompatActivity activity
            , @IdRes int containerViewId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, getInstance(), TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        return inflater.inflate(R.layout.gb_mode_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }
}
