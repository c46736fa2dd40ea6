/*
 * Reads every country from the local club database each time the view is created and lists their
 * English names. A tap pushes that country's club list into the course container, passing along
 * the score-input flag and the listener given at creation.
 */
package com.calvoto.fyardage.view.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.databinding.CountiresFragmentBinding;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Country;
import com.calvoto.fyardage.view.course.OnSelectGolfCourse;

import java.util.ArrayList;
import java.util.List;

/**
 * The course tab of countries: the countries of the local golf club list; a country opens its
 * clubs (GcListFragment).
 */
public class CountriesFragment extends Fragment {
    /**
     * Both fields are set only by getInstance and are not kept in the arguments. A fragment
     * recreated by the system has false and null here.
     */
    private boolean isScoreInput = false;
    private OnSelectGolfCourse listener;

    public static CountriesFragment getInstance(boolean isScoreInput, OnSelectGolfCourse listener) {
        CountriesFragment fragment = new CountriesFragment();
        fragment.isScoreInput = isScoreInput;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CountiresFragmentBinding binding = CountiresFragmentBinding.inflate(inflater, container, false);
        final List<Country> countries = new ArrayList<>();
        GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(getContext());
        // A failed query is swallowed and leaves the list empty, which shows the empty status
        // below. The helper is closed in either case.
        try {
            countries.addAll(helper.getDaoCountry().queryForAll());
        } catch (Exception e) {
        } finally {
            helper.close();
        }
        // Names follow the order of countries, so a list position maps straight back to its
        // country.
        List<String> names = new ArrayList<>();
        for (Country country : countries) {
            names.add(country.getCountryNameEng());
        }
        // The load above runs synchronously, so the progress bar can be hidden right away.
        binding.progressCountryList.setVisibility(View.GONE);
        binding.layoutCountriesListStatus.setVisibility(countries.isEmpty() ? View.VISIBLE : View.GONE);
        binding.listviewCountries.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        binding.listviewCountries.setOnItemClickListener((parent, view, position, id) -> {
            Country country = countries.get(position);
            // The host must be an AppCompatActivity with a content_course container.
            GcListFragment.invoke((AppCompatActivity) getActivity(), R.id.content_course, country.getCountryCode(), null,
                    country.getCountryNameEng(), isScoreInput, listener);
        });
        return binding.getRoot();
    }
}
