package com.calvoto.fyardage.view.privacy;

import android.os.Bundle;

import com.calvoto.fyardage.databinding.ActivityPrivacyBinding;
import com.calvoto.fyardage.view.common.BaseActivity;

/**
 * The privacy policy notice that the main screen opens; its close button closes it.
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPrivacyBinding binding = ActivityPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnClose.setOnClickListener(v -> finish());
    }
}
