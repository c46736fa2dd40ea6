package com.calvoto.fyardage.view.main;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.databinding.WebActivityBinding;
import com.calvoto.fyardage.util.GfsEncTokenEncryptor;
import com.calvoto.fyardage.view.common.BaseActivity;

import java.util.Date;

/**
 * The web page of one round (the "roundSeq" and "roundMemberSeq" extras) on the web server,
 * signed in with the encrypted session token as the record score page does.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebActivityBinding binding = WebActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnTopBack.setOnClickListener(v -> finish());

        String gfsEncToken = GfsEncTokenEncryptor.aesEncrypt(AuthManager.getGfsSessionId(this) + "|" + new Date().getTime());
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(RequestClient.getWebUrl() + "/myRounds?gfsEncToken=" + gfsEncToken + "#/post/list/detail/"
                + getIntent().getStringExtra("roundSeq") + "/" + getIntent().getStringExtra("roundMemberSeq"));
    }
}
