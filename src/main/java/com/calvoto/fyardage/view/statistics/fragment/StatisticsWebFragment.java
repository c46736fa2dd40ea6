package com.calvoto.fyardage.view.statistics.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class StatisticsWebFragment extends Fragment {

    public static final String TAG_WEB_FRAGMENT = StatisticsWebFragment.class.getSimpleName();
    /**
     * A nativeproxy URL with this host closes the host activity instead of loading anything.
     */
    private static final String BACK_PRESSED_HOST = "backpressed";

    /**
     * Set from the "url" argument in onCreate and loaded once the view exists.
     */
    private String mUrl;
    WebView webView = null;

    public static StatisticsWebFragment getInstance() {
        StatisticsWebFragment fragment = new StatisticsWebFragment();
        return fragment;
    }
    /**
     * Sets up the same "url" argument as invoke but leaves adding the fragment to the caller.
     */
    public static StatisticsWebFragment getInstance(String url) {
        StatisticsWebFragment fragment = getInstance();

        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);

        return fragment;
    }
    /**
     * Builds the fragment with its URL argument and adds it to the container under
     * TAG_WEB_FRAGMENT. Because it uses add rather than replace, a second call puts another
     * instance into the same container.
     */
    public static void invoke(AppCompatActivity activity, int containerViewId, String url) {
        StatisticsWebFragment fragment = getInstance();

        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment, TAG_WEB_FRAGMENT);

        transaction.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding a "url" key, which getInstance(String) and invoke both set; the
        // bare getInstance() sets no arguments.
        Bundle args = getArguments();
        mUrl = args.getString("url");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // When the options menu is built, the host's action bar is hidden so the page has the
        // space.
        AppCompatActivity beCompatActivity = (AppCompatActivity) getActivity();

        ActionBar supportActionBar = beCompatActivity.getSupportActionBar();
        supportActionBar.hide();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the layout
        // root.
        return inflater.inflate(R.layout.web_fragment_layout, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.webview);
        // Fixing text zoom at 100 percent keeps the system font scale from resizing the page's
        // text.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            // 이 부분을 overriding하면 javascript의 alert를 intercept할 수 있다.
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                // Returning true shows the page's alert as a themed native dialog instead of the
                // default one; the page's script waits until result.confirm() runs on OK.
                new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom))
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // JS의 alert에서 확인 버튼을 눌렀을 경우.
                                        result.confirm();
                                    }
                                })
                        .create()
                        .show();

                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the scheme prefix is matched without regard to case; the host comparison
                // below is exact.
                if (url.toLowerCase().startsWith("nativeproxy://")) {
                    String host = Uri.parse(url).getHost();
                    if (host.equals(BACK_PRESSED_HOST)) {
                        getActivity().finish();
                        return true;
                    }
                    else {
                        String queryStatisticsSize = Uri.parse(url).getQueryParameter("statisticsSize");
                        String queryCallback = Uri.parse(url).getQueryParameter("callback");
                        if (queryStatisticsSize != null && queryCallback != null) {
                            sendStatisticsData(queryCallback, Integer.parseInt(queryStatisticsSize));
                            return true;
                        }
                    }

                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.loadUrl(mUrl);
    }

    /**
     * localsqlite의 스코어 데이터를 통계 js에서 호출한 callback function에 넘기기
     * */
    private void sendStatisticsData( String callback, int count) {
        // The helper is closed after the try block whether or not the query succeeded.
        RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext()); // 객체 생성
        try {
            // The SQL comes from a string resource formatted with count. The 29 DataTypes give
            // each column's type by position, and StatisticsRoundData's casts depend on this
            // order: index 0 is LONG, 4 and 25 to 28 are FLOAT, and 2, 3, 5 and 10 to 24 are
            // INTEGER.
            GenericRawResults<StatisticsRoundData> rawResults = helper.getDaoRecord().queryRaw(getString(R.string.query_web_statistics, count) //sql
                    , new DataType[]{
                            DataType.LONG, DataType.LONG, DataType.INTEGER, DataType.INTEGER, DataType.FLOAT, DataType.INTEGER,
                            DataType.FLOAT, DataType.FLOAT, DataType.FLOAT, DataType.FLOAT, DataType.INTEGER, DataType.INTEGER,
                            DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER,
                            DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER,
                            DataType.INTEGER, DataType.FLOAT, DataType.FLOAT, DataType.FLOAT, DataType.FLOAT
                    }, new RawRowObjectMapper<StatisticsRoundData>() {
                        @Override
                        public StatisticsRoundData mapRow(String[] columnNames, DataType[] dataTypes, Object[] resultColumns) throws SQLException {
                            return new StatisticsRoundData(columnNames, resultColumns);
                        }
                    });

            // StatisticsData reverses this list in place and changes its rows.
            List<StatisticsRoundData> results = rawResults.getResults();

            StatisticsData statisticsData = new StatisticsData(results);
            // Only @Expose fields are written, so the per-round counters stay out of the JSON.
            // Special float values are allowed because par3score, par4score and par5score can be
            // NaN.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .serializeSpecialFloatingPointValues()
                    .create();

            // Calls the page's function with the JSON object as its argument, for example
            // javascript:draw({...}). Any exception above skips this call, so the page receives no
            // answer.
            webView.loadUrl("javascript:" + callback + "(" + gson.toJson(statisticsData) + ");");
            Log.w("Dev", "javascript:" + callback + "(" + gson.toJson(statisticsData) + ");");
        } catch (Exception ex) {
        }
        helper.close();
    }

    /**
     * Summary sent to the page: overall averages, score and putt distributions in percent, and the
     * per-round rows.
     */
    static class StatisticsData {

        @Expose
        int avgScore;

        @Expose
        float avgPutt;

        @Expose
        ScorePercentage scorePercentage = new ScorePercentage();

        @Expose
        PuttPercentage puttPercentage = new PuttPercentage();

        @Expose
        List<StatisticsRoundData> rounds;

        public StatisticsData(List<StatisticsRoundData> rounds) {
            /* DB에서 가져온 순서를 역순으로 돌려놓는다. */
            Collections.reverse(rounds);

            float sumPutt = 0;
            int sumScore = 0;
            int sumHoleCount = 0;
            int sumPuttInputCount = 0;
            int roundCount = rounds.size();
            Log.w("StatisticsRoundData", "roundCount " + roundCount);
            for (StatisticsRoundData data : rounds) {
                Log.w("StatisticsRoundData", data.toString());
                // The sums use each round's raw putt value; the division by 18 below changes only
                // the value serialized for that round.
                sumScore += data.score;
                sumPutt += data.putt;

                // These percentage fields first hold raw hole counts and are turned into
                // percentages after the loop.
                scorePercentage.buddy += data.buddyCount;
                scorePercentage.par += data.parCount;
                scorePercentage.bogey += data.bogeyCount;
                scorePercentage.doubleBogey += data.doubleBogeyCount;
                scorePercentage.tripleBogey += data.tripleBogeyCount;

                puttPercentage.onePutt += data.onePuttCount;
                puttPercentage.twoPutt += data.twoPuttCount;
                puttPercentage.triplePutt += data.threePuttCount;

                sumHoleCount += data.holeCount;
                sumPuttInputCount += data.inputPuttCount;

                // A round with putt 36 is sent as 2.0, and zero stays zero. The divisor is 18
                // whatever holeCount is.
                if(data.putt > 0) {
                    data.putt = data.putt / 18;
                }
            }

            // Scores of 85 and 90 give 87.5, which rounds to 88. With no rows the division is 0/0,
            // which is NaN, and Math.round turns that into 0.
            this.avgScore = Math.round((float) sumScore / roundCount);

            // 퍼터수를 입력한 홀이 있을 때만 평균을 구함.
            if (sumPuttInputCount > 0) {
                // Divides by holes with putts entered, not by holes played: 30 putts over 15 such
                // holes give 2.0.
                this.avgPutt = round(sumPutt / sumPuttInputCount, 2);
            }
            else {
                this.avgPutt = 0;
            }

            // The shares are over all holes of all rounds, so 9 pars in 18 holes give 50.0. When
            // sumHoleCount is 0 the result is NaN, which round below turns into 0 because casting
            // NaN to int yields 0.
            scorePercentage.buddy = (scorePercentage.buddy / sumHoleCount) * 100f;
            scorePercentage.par = (scorePercentage.par / sumHoleCount) * 100f;
            scorePercentage.bogey = (scorePercentage.bogey / sumHoleCount) * 100f;
            scorePercentage.doubleBogey = (scorePercentage.doubleBogey / sumHoleCount) * 100f;
            scorePercentage.tripleBogey = (scorePercentage.tripleBogey / sumHoleCount) * 100f;

            // These use the same divisor as avgPutt; when no putts were entered they come out NaN
            // and are rounded to 0.
            puttPercentage.onePutt = (puttPercentage.onePutt / sumPuttInputCount) * 100f;
            puttPercentage.twoPutt = (puttPercentage.twoPutt / sumPuttInputCount) * 100f;
            puttPercentage.triplePutt = (puttPercentage.triplePutt / sumPuttInputCount) * 100f;

            // Every share keeps one decimal.
            scorePercentage.buddy = round(scorePercentage.buddy, 1);
            scorePercentage.par = round(scorePercentage.par, 1);
            scorePercentage.bogey = round(scorePercentage.bogey, 1);
            scorePercentage.doubleBogey = round(scorePercentage.doubleBogey, 1);
            scorePercentage.tripleBogey = round(scorePercentage.tripleBogey, 1);

            puttPercentage.onePutt = round(puttPercentage.onePutt, 1);
            puttPercentage.twoPutt = round(puttPercentage.twoPutt, 1);
            puttPercentage.triplePutt = round(puttPercentage.triplePutt, 1);

            this.rounds = rounds;
        }

        /**
         * Rounds half up by scaling: round(3.14159f, 2) computes (int)(314.159 + 0.5) = 314, then
         * 314 / 100 = 3.14. A NaN input gives 0.
         */
        private float round(float d, int decimal) {
            int temp = (int) Math.pow(10, decimal);
            return (int) (d * temp + 0.5f) / (float) temp;
        }

        @Override
        public String toString() {
            return "StatisticsData{" +
                    "avgScore=" + avgScore +
                    ", avgPutt=" + avgPutt +
                    ", scorePercentage=" + scorePercentage +
                    ", puttPercentage=" + puttPercentage +
                    ", rounds=" + rounds +
                    '}';
        }
    }

    /**
     * Each outcome's share of all holes, in percent with one decimal, under JSON keys named after
     * these fields.
     */
    static class ScorePercentage {
        @Expose
        public float buddy;

        @Expose
        public float par;

        @Expose
        public float bogey;

        @Expose
        public float doubleBogey;

        @Expose
        public float tripleBogey;
    }

    /**
     * Share of holes with putts entered, in percent with one decimal; triplePutt is filled from
     * threePuttCount.
     */
    static class PuttPercentage {
        @Expose
        public float onePutt;

        @Expose
        public float twoPutt;

        @Expose
        public float triplePutt;
    }

    static class StatisticsRoundData {
        /**
         * Formats a date as two-digit year, month and day separated by dots; one instance is
         * shared by all rows.
         */
        static final SimpleDateFormat sdf = new SimpleDateFormat("yy.MM.dd");

        @Expose
        String roundDate;
        @Expose
        float par3score;
        @Expose
        float par4score;
        @Expose
        float par5score;
        @Expose
        int score;
        @Expose
        float putt;
        @Expose
        float fairwayHit;
        @Expose
        float push;
        @Expose
        float pull;
        @Expose
        float gir;

        int totalPar;
        int holeCount;
        int onePuttCount;
        int twoPuttCount;
        int threePuttCount;
        int buddyCount;
        int parCount ;
        int bogeyCount;
        int doubleBogeyCount;
        int tripleBogeyCount;
        int inputPuttCount;

        public StatisticsRoundData(final String[] columnNames, final Object[] resultColumns) {
            // Column 0 holds epoch milliseconds as a Long.
            this.roundDate = sdf.format(new Date((Long) resultColumns[0])) ;

            // Each cast must match the DataType given for its index in sendStatisticsData.
            // Otherwise a ClassCastException ends the whole query, sendStatisticsData catches it,
            // and nothing is sent.
            this.totalPar = (int) resultColumns[2];
            this.score = (int) resultColumns[3];
            this.putt = (float) resultColumns[4];
            this.holeCount = (int) resultColumns[5];

            // Each value is the integer column divided as float by the column three places after
            // it (10/13, 11/14, 12/15), e.g. 14 / 4 gives 3.5. A zero divisor (a round with no
            // par 3 or par 5 hole scored) gives NaN, which goes to the page's script as NaN.
            this.par3score = (int)resultColumns[10] / ((int)resultColumns[13] * 1.0f);
            this.par4score = (int)resultColumns[11] / ((int)resultColumns[14] * 1.0f);
            this.par5score = (int)resultColumns[12] / ((int)resultColumns[15] * 1.0f);

            // Hole counts by number of putts and by score outcome, plus the count of holes with
            // putts entered; StatisticsData sums all of them.
            this.onePuttCount = (int) resultColumns[16];
            this.twoPuttCount = (int) resultColumns[17];
            this.threePuttCount = (int) resultColumns[18];
            this.buddyCount = (int) resultColumns[19];
            this.parCount = (int) resultColumns[20];
            this.bogeyCount = (int) resultColumns[21];
            this.doubleBogeyCount = (int) resultColumns[22];
            this.tripleBogeyCount = (int) resultColumns[23];
            this.inputPuttCount = (int) resultColumns[24];

            // These four are taken as the query computed them; no further arithmetic is done here.
            this.fairwayHit = (float) resultColumns[25];
            this.push = (float) resultColumns[26];
            this.pull = (float) resultColumns[27];
            this.gir = (float) resultColumns[28];
        }

        @Override
        public String toString() {
            return "StatisticsRoundData{" +
                    "roundDate='" + roundDate + '\'' +
                    ", totalPar=" + totalPar +
                    ", score=" + score +
                    ", putt=" + putt +
                    ", holeCount=" + holeCount +
                    ", fairwayHit=" + fairwayHit +
                    ", push=" + push +
                    ", pull=" + pull +
                    ", gir=" + gir +
                    ", par3score=" + par3score +
                    ", par4score=" + par4score +
                    ", par5score=" + par5score +
                    ", onePuttCount=" + onePuttCount +
                    ", twoPuttCount=" + twoPuttCount +
                    ", threePuttCount=" + threePuttCount +
                    ", buddyCount=" + buddyCount +
                    ", parCount=" + parCount +
                    ", bogeyCount=" + bogeyCount +
                    ", doubleBogeyCount=" + doubleBogeyCount +
                    ", tripleBogeyCount=" + tripleBogeyCount +
                    ", inputPuttCcount=" + inputPuttCount +
                    '}';
        }
    }
}
