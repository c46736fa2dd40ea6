/*
 * Shows the web page named by the "url" extra in a WebView, with JavaScript and DOM storage on and
 * a bridge object named "android" exposed to the page. The WebViewClient stops the page from
 * navigating away. It hides the loading dialog when a page finishes or fails, logs each main-frame
 * error, and retries the load once after a connection error. Page scripts call
 * AndroidBridge.iwebaction with a JSON string, which is parsed and handed to executeJavascript to
 * run on the UI thread. Back steps through WebView history before leaving the activity.
 */
package com.calvoto.fyardage.view.photoscore;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.view.main.subview.WebLoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoScoringInfoActivity extends AppCompatActivity {

    private static final String TAG = PhotoScoringInfoActivity.class.getSimpleName();

    /**
     * Created in initView. onBackPressed uses it without a null check, so initView must have run
     * first.
     */
    private WebView mWebView;
    /**
     * Loaded exactly as received from the intent, including when the extra is absent.
     */
    private String mUrl;
    /**
     * Created lazily by showProgressDialog and reused afterwards; dismissProgressDialog does
     * nothing while it is null.
     */
    private Dialog mProgressDialog;
    /**
     * Allows one connect-error retry per activity instance; nothing resets it.
     */
    private boolean mReconnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_scoring_info);
        mUrl = getIntent().getStringExtra("url");
        initView();
    }

    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.action_bar_title_photo_scoring_info));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        // 배경색 지정
        mWebView = findViewById(R.id.webView);
        // Transparent, so the layout behind the WebView shows until the page paints.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebChromeClient(new WebChromeClient());

        // javascript debug - TODO 공개배포시 삭제
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            WebView.setWebContentsDebuggingEnabled(true);

        // 웹뷰 설정
        WebSettings settings = mWebView.getSettings();
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Needed for the page's scripts and for the bridge calls below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 웹뷰 텍스트 사이즈 고정: 기기설정 글씨 크기가 커져도 웹뷰 크기 설정에는 문제가 없도록
        settings.setTextZoom(100);
        // 기기 파일 시스템 접근 차단 (file:///android_asset 리소스는 계속 사용 가능)
        settings.setAllowFileAccess(false);
        // assets 에 있는 file:// 스키마의 리소스 사용할 수 있도록 설정
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, lets an https page load http sub-resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // javascript interface 설정
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            // The bridge is added only on API 17 and up, where the page can see only methods
            // marked @JavascriptInterface. On older versions the page gets no "android" object.
            mWebView.addJavascriptInterface(new AndroidBridge(), "android");
        }

        //webview client 지정
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Called on finish and on every main-frame error, so the loading dialog does not
                // stay up after a failed load.
                dismissProgressDialog();
                Logger.e(TAG, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e(TAG, url);
                // Returning true cancels every navigation the page starts; the URL is only logged,
                // so the current page stays in place.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                dismissProgressDialog();

                // Each listed code is only logged; ERROR_CONNECT is the only case that takes
                // action.
                switch (errorCode) {
                    case WebViewClient.ERROR_AUTHENTICATION:                    //서버에서 사용자 인증 실패
                    case WebViewClient.ERROR_BAD_URL:                           //잘못된 URL
                        Logger.e("서버에서 사용자 인증 실패");
                        break;
                    case WebViewClient.ERROR_CONNECT:                           //서버로 연결 실패
                        Logger.e("서버로 연결 실패");
                        try {
                            // 재 연결처리
                            if (!mReconnected) {
                                mReconnected = true;
                                mWebView.loadUrl(mUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:              //SSL handshake 수행 실패
                        Logger.e("SSL handshake 수행 실패");
                        break;
                    case WebViewClient.ERROR_FILE_NOT_FOUND:                    //파일을 찾을 수 없습니다
                        Logger.e("파일을 찾을 수 없습니다");
                        break;
                    case WebViewClient.ERROR_FILE:                              //일반 파일 오류
                        Logger.e("일반 파일 오류");
                        break;
                    case WebViewClient.ERROR_HOST_LOOKUP:                       //서버 또는 프록시 호스트 이름 조회 실패
                        Logger.e("서버 또는 프록시 호스트 이름 조회 실패");
                        break;
                    case WebViewClient.ERROR_IO:                                //서버에서 읽거나 서버로 쓰기 실패
                        Logger.e("서버에서 읽거나 서버로 쓰기 실패");
                        break;
                    case WebViewClient.ERROR_PROXY_AUTHENTICATION:              //프록시에서 사용자 인증 실패
                        Logger.e("프록시에서 사용자 인증 실패");
                        break;
                    case WebViewClient.ERROR_REDIRECT_LOOP:                     //너무 많은 리디렉션
                        Logger.e("너무 많은 리디렉션");
                        break;
                    case WebViewClient.ERROR_TIMEOUT:                           //연결 시간 초과
                        Logger.e("연결 시간 초과");
                        break;
                    case WebViewClient.ERROR_TOO_MANY_REQUESTS:                 //페이지 로드중 너무 많은 요청 발생
                        Logger.e("페이지 로드중 너무 많은 요청 발생");
                        break;
                    case WebViewClient.ERROR_UNKNOWN:                           //일반 오류
                        Logger.e("일반 오류");
                        break;
                    case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:           //지원되지 않는 인증 체계
                        Logger.e("지원되지 않는 인증 체계");
                        break;
                    case WebViewClient.ERROR_UNSUPPORTED_SCHEME:                //URI 가 지원되지 않는 방식
                        Logger.e("URI 가 지원되지 않는 방식");
                        break;

                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Sub-resource failures such as images or scripts are ignored, so they neither
                // count as page errors nor use up the retry.
                if (request.isForMainFrame()) {
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }

            }

        });


        // Starts the first load; onPageFinished or an error callback later dismisses the dialog.
        mWebView.loadUrl(mUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Walks back through pages this WebView has loaded before the activity itself closes.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 로딩바 띄우기
     */
    public void showProgressDialog() {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = WebLoadingDialog.getLoadingDialog(PhotoScoringInfoActivity.this);
                // Built once and made cancelable, so the user can close it with back.
                mProgressDialog.setCancelable(true);
            }
            // Skips showing a dialog that is already visible.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 로딩바 감추기
     */
    public void dismissProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////////////////////////////////////////////////////////
    /////////////        javascript                //////////
    ///////////////////////////////////////////////////////
    public class AndroidBridge {
        private String mCallback;

        /**
         * Called by page script on a WebView background thread rather than the UI thread, which is
         * why executeJavascript posts its work with runOnUiThread.
         */
        @JavascriptInterface
        public void iwebaction(String inputJsonString) {
            try {
                // The input is trimmed before parsing. A null or malformed string throws, the
                // exception is printed, and nothing reaches executeJavascript.
                Logger.i("iwebaction", "inputJsonString = "+inputJsonString.trim());
                JSONObject json = new JSONObject(inputJsonString.trim());
                executeJavascript(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getHtml(String html){
            Logger.e(TAG, html);
        }

    }


    /**
     * javascript execute
     */
    public void executeJavascript(JSONObject json) {
        // Ignores calls that arrive before initView has assigned the WebView.
        if (mWebView == null)
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // {"code":"ACT0001","data":"true"}
                    if ("ACT0001".equals(json.getString("code"))) {
                        if(json.getBoolean("data")) {
                            Logger.d("ACT0001 - data : true = 상단바 숨김");

                        } else {
                            Logger.d("ACT0001 - data : false = 상단바 노출");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
