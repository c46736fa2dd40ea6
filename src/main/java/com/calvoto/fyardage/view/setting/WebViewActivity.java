package com.calvoto.fyardage.view.setting;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.calvoto.fyardage.databinding.WebActivityBinding;
import com.calvoto.fyardage.view.common.BaseActivity;

/**
 * A web page from the settings (the "url" extra), with the "title" extra as its title.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebActivityBinding binding = WebActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getIntent().getStringExtra("title"));
        binding.btnTopBack.setOnClickListener(v -> finish());
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
