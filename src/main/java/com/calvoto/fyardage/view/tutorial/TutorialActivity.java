package com.calvoto.fyardage.view.tutorial;

import android.os.Bundle;

import com.calvoto.fyardage.databinding.TutorialFragmentBinding;
import com.calvoto.fyardage.view.common.BaseActivity;

/**
 * The tutorial that the main screen shows on the first start; a tap on its picture closes it.
 */
public class TutorialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TutorialFragmentBinding binding = TutorialFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgviewTutorial.setOnClickListener(v -> finish());
    }
}
