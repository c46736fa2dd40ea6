/*
 * Shows one round's score detail as a web page inside a WebView and lets that page talk back to
 * the app. invoke stores three sequence numbers in the fragment's arguments. onViewCreated reads
 * them, starts a progress dialog and a 30-second watchdog when online, builds the page URL from an
 * encrypted session token and the user's unit and scoring settings, then configures and loads the
 * WebView and subscribes to back presses. The page reports through the "android" bridge: ACT0000
 * marks loading complete and GOBACK is passed to the shared RecordViewModel. If the watchdog ends
 * before completion, or there is no connection, a dialog that cannot be cancelled finishes the
 * activity.
 */
package com.calvoto.fyardage.view.record.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.configuration.SettingValuesStore;
import com.calvoto.fyardage.configuration.setting.items.DefaultScoringMode;
import com.calvoto.fyardage.model.UnitDistance;
import com.calvoto.fyardage.util.GfsEncTokenEncryptor;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.record.viewmodel.RecordViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordScoreFragment extends Fragment {
    public final static String TAG = "RecordScoreFragment";

    /**
     * Integer values sent to the page in the distanceUnit URL parameter; myUnit picks one of them.
     */
    public static final int DISTANCE_UNIT_METER = 0;
    public static final int DISTANCE_UNIT_YARD  = 1;

    /**
     * Integer values sent to the page in the scoreEditType URL parameter; myScoreType picks one of
     * them.
     */
    public static final int SCORING_MODE_SIMPLE = 0;
    public static final int SCORING_MODE_ADVANCED = 1;

    private String mUrl;
    private WebView mWebView;
    /**
     * Set to true only when the page sends code ACT0000; checkLoadingComplete reads it to decide
     * whether loading failed.
     */
    private boolean isComplete = false;

    private long roundSeq;
    private long roundMemberSeq;
    private long localRecordSeq;

    private View view;
    private RecordViewModel viewModel;
    private Dialog mProgressDialog;
    private CountDownTimer timer;
    private AlertDialog alertDialog;
    /**
     * Limits the ERROR_CONNECT reload to a single attempt for the life of this fragment instance.
     */
    private boolean mConnectRetried = false;

    private static RecordScoreFragment getInstance() {
        RecordScoreFragment fragment = new RecordScoreFragment();
        return fragment;
    }

    /**
     * Replaces whatever fragment occupies the given container; the argument keys must match the
     * ones onViewCreated reads.
     */
    public static void invoke(AppCompatActivity activity, int layout, long roundSeq, long roundMemberSeq, long localRecordSeq) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        RecordScoreFragment recordScoreFragment = RecordScoreFragment.getInstance();
        Bundle bundle = new Bundle();
        bundle.putLong("roundSeq", roundSeq);
        bundle.putLong("roundMemberSeq", roundMemberSeq);
        bundle.putLong("localRecordSeq", localRecordSeq);
        recordScoreFragment.setArguments(bundle);

        ft.replace(layout, recordScoreFragment, TAG);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment shares one RecordViewModel with the activity;
        // back-press and go-back signals pass through it.
        viewModel = new ViewModelProvider(requireActivity()).get(RecordViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_record_score, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expects arguments set by invoke; getArguments would be null for an instance created any
        // other way, and a missing key reads as 0.
        roundSeq = getArguments().getLong("roundSeq");
        roundMemberSeq = getArguments().getLong("roundMemberSeq");
        localRecordSeq = getArguments().getLong("localRecordSeq");

        // Progress dialog and watchdog start only when online; offline, initViews shows the
        // failure dialog at once. initData must run before initViews because initViews loads mUrl.
        if(Utils.isConnectedInternet(getContext())) {
            showProgressDialog();
            countDown30Second();
        }
        initData();
        initViews();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // The plaintext is the session id, a pipe, and the current time in epoch milliseconds; it
        // is AES-encrypted before going into the query string.
        String gfsEncToken = AuthManager.getGfsSessionId(getContext()) + "|" + new Date().getTime();
        gfsEncToken = GfsEncTokenEncryptor.aesEncrypt(gfsEncToken);

        // Everything after "#" is a client-side route the page reads itself. For example, roundSeq
        // 12, roundMemberSeq 34, meters and simple mode give
        // ".../myRounds?gfsEncToken=...#/post/list/detail/12/34?distanceUnit=0&scoreEditType=0".
        mUrl = RequestClient.getWebUrl()+"/myRounds?gfsEncToken="+gfsEncToken+"#/post/list/detail/"+roundSeq+"/"+roundMemberSeq+"?distanceUnit="+myUnit()+"&scoreEditType="+myScoreType();
        Logger.e(TAG, new SimpleDateFormat("yyyy.MM.dd - hh:mm:ss:SSS").format(new Date()));
    }


    private void initViews() {
        mWebView = view.findViewById(R.id.web_view);
        // A transparent background lets the layout behind show through until the page paints.
        mWebView.setBackgroundColor(0x00);
        mWebView.setWebChromeClient(new WebChromeClient());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the page is on only in debuggable builds.
            WebView.setWebContentsDebuggingEnabled((requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        WebSettings settings = mWebView.getSettings();
        // Page scripts and DOM storage are on; file-URL access and mixed HTTP content are blocked
        // further down.
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setTextZoom(100);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Exposes AndroidBridge to page scripts as window.android, which is how the page calls
        // iwebaction.
        mWebView.addJavascriptInterface(new AndroidBridge(), "android");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.e(TAG, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e(TAG, url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // ERROR_CONNECT is the only case that acts; every other code is only logged.
                switch(errorCode) {
                    case WebViewClient.ERROR_AUTHENTICATION:    // 서버에서 사용자 인증 실패
                        Logger.e("서버에서 사용자 인증 실패");
                        break;
                    case WebViewClient.ERROR_BAD_URL:           // 잘못된 URL
                        Logger.e("서버에서 사용자 인증 실패");
                        break;
                    case WebViewClient.ERROR_CONNECT:           // 서버로 연결 실패
                        Logger.e("서버로 연결 실패");
                        try {
                            // Reloads the same mUrl once, which keeps the token built in initData. The
                            // watchdog timer is not restarted.
                            if(!mConnectRetried) {
                                mConnectRetried = true;
                                mWebView.loadUrl(mUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:  // SSL handshake 수행 실패
                        Logger.e("SSL handshake 수행 실패");
                        break;
                    case WebViewClient.ERROR_FILE:                  // 일반 파일 오류
                        Logger.e("일반 파일 오류");
                        break;
                    case WebViewClient.ERROR_FILE_NOT_FOUND:        // 파일을 찾을 수 없습니다
                        Logger.e("파일을 찾을 수 없습니다"); break;
                    case WebViewClient.ERROR_HOST_LOOKUP:           // 서버 또는 프록시 호스트 이름 조회 실패
                        Logger.e("서버 또는 프록시 호스트 이름 조회 실패");
                        break;
                    case WebViewClient.ERROR_IO:                    // 서버에서 읽거나 서버로 쓰기 실패
                        Logger.e("서버에서 읽거나 서버로 쓰기 실패");
                        break;
                    case WebViewClient.ERROR_PROXY_AUTHENTICATION:  // 프록시에서 사용자 인증 실패
                        Logger.e("프록시에서 사용자 인증 실패");
                        break;
                    case WebViewClient.ERROR_REDIRECT_LOOP:         // 너무 많은 리디렉션
                        Logger.e("너무 많은 리디렉션");
                        break;
                    case WebViewClient.ERROR_TIMEOUT:               // 연결 시간 초과
                        Logger.e("연결 시간 초과"); break;
                    case WebViewClient.ERROR_TOO_MANY_REQUESTS:     // 페이지 로드중 너무 많은 요청 발생
                        Logger.e("페이지 로드중 너무 많은 요청 발생");
                        break;
                    case WebViewClient.ERROR_UNKNOWN:               // 일반 오류
                        Logger.e("일반 오류");
                        break;
                    case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME: // 지원되지 않는 인증 체계
                        Logger.e("지원되지 않는 인증 체계"); break;
                    case WebViewClient.ERROR_UNSUPPORTED_SCHEME:    // URI 가 지원되지 않는 방식
                        Logger.e("URI 가 지원되지 않는 방식");
                        break;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // On newer API levels this overload forwards to the legacy one, so both share the
                // same switch. It also fires for failed subresources, which are not forwarded.
                if(request.isForMainFrame()) {
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }
        });

        // Offline, nothing is loaded and the failure dialog appears immediately, since no watchdog
        // was started for this case.
        if(Utils.isConnectedInternet(getContext())) {
            mWebView.loadUrl(mUrl);
        } else {
            checkLoadingComplete();
        }
    }

    private void initEvent() {
        // The observer is tied to the fragment's lifecycle. The value is reset to false before
        // acting, so a stored true is not replayed as a second back press when the observer
        // becomes active again.
        viewModel.mOnBackPressed.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if ((Boolean) o) {
                    viewModel.mOnBackPressed.setValue(false);
                    sendGoBack();
                }
            }
        });
    }


    /*
        웹뷰 -> 네이티브 연동 - java script code.
    */
    public class AndroidBridge {
        private String mCallback;

        /**
         * Page scripts call this off the main thread. The input is trimmed and parsed; malformed
         * JSON is caught and the message is dropped.
         */
        @JavascriptInterface
        public void iwebaction(String strJson) {
            try {
                Logger.i("iwebaction", "inputJsonString = "+strJson.trim());
                JSONObject inputJsonObject = new JSONObject(strJson.trim());

                executeJavascript(inputJsonObject);   // 네이티브 처리

            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getHtml(String html) {
            // 웹 html data
            Logger.e(TAG, html);
        }
    }

    // js -Android 네이티브 호출
    public void executeJavascript(final JSONObject any) {
        // Returns before the view exists. Otherwise the work is posted to the UI thread, because
        // dialog calls and LiveData.setValue must run there.
        if (mWebView == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A message without "code" throws here and is caught below; codes other than
                    // the two handled are only logged.
                    String code = any.getString("code");

                    Logger.w(TAG, "code : "+code);

                    if("ACT0000".equals(code)) {
                        // Once complete, the watchdog's onFinish later finds isComplete true and
                        // shows nothing.
                        dismissProgressDialog();
                        isComplete = true;
                    } else if("GOBACK".equals(code)) {
                        // Leaves the reaction to whatever observes mGoBack on the shared view
                        // model.
                        viewModel.mGoBack.setValue(true);
                    }

                } catch (JSONException je) {
                    je.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void countDown30Second() {
        // Runs 30000 ms with 1000 ms ticks; onTick is empty, so only onFinish matters.
        timer = new CountDownTimer(30 *1000, 1 *1000) {
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
                checkLoadingComplete();
            }
        }.start();
    }

    private void checkLoadingComplete() {
        try {
            // If ACT0000 arrived at, say, 5 s, the check at 30 s does nothing. Otherwise the
            // progress dialog closes and the user's only choice finishes the activity. Exceptions,
            // such as requireContext after the fragment has detached, are caught.
            if(!isComplete) {
                dismissProgressDialog();
                alertDialog = new AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.webview_load_fail_toast))
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        })
                        .setCancelable(false).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialog()
    {
        try {
            // The dialog is created once and reused. It is cancelable, so the user can close it
            // without changing isComplete.
            if(mProgressDialog == null) {
                mProgressDialog = Utils.getLoadingProgressDialog(getContext());
                mProgressDialog.setCancelable(true);
            }

            if(!mProgressDialog.isShowing()) mProgressDialog.show();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
    public void dismissProgressDialog()
    {
        try {
            // Does nothing if the dialog was never created or is already hidden.
            if(mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void sendGoBack() {
        Logger.w(TAG, "sendGoBack() 호출");
        // The javascript: URL runs goBack on the page's appInterface object, so it works only
        // after the page has defined that object.
        mWebView.loadUrl("javascript:appInterface.goBack()");
    }

    private int myUnit() {
        // The stored unit's enum name is compared with "Meter", ignoring case; any other value
        // maps to yard (1).
        return SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class).name().equalsIgnoreCase("Meter") ? DISTANCE_UNIT_METER : DISTANCE_UNIT_YARD;
    }

    private int myScoreType() {
        // The stored mode's name is compared with "Simple", ignoring case; any other value maps to
        // advanced (1).
        return SettingValuesStore.ScoringMode.getValue(getContext(), DefaultScoringMode.class).name().equalsIgnoreCase("Simple") ? SCORING_MODE_SIMPLE : SCORING_MODE_ADVANCED;
    }

    private void nativeAppSetting() {
        // Pushes the current unit into the loaded page through a script call, without rebuilding
        // the URL or reloading.
        String url = String.format("javascript:vm.$refs.app.nativeAppSetting({distanceUnit:%d})", myUnit());
        mWebView.loadUrl(url);
        Logger.e(TAG, url);
    }
}
