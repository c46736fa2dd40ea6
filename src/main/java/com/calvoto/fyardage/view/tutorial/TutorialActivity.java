package com.calvoto.fyardage.view.tutorial;

import android.os.Bundle;

import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.databinding.TutorialFragmentBinding;
import com.calvoto.fyardage.view.common.BaseActivity;

/**
 * The tutorial that the main screen shows on the first start (once shown, that start is over); a tap
 * on its picture closes it.
 */
public class TutorialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TutorialFragmentBinding binding = TutorialFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        PrefConfigurationStore.IsAppFirstLaunch.set(this, false);
        binding.imgviewTutorial.setOnClickListener(v -> finish());
    }
}
