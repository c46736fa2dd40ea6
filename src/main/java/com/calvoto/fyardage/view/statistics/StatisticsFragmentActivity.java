/*
 * Shows the statistics screen: a bottom bar whose stats tab is drawn as selected, a toolbar, and a
 * web fragment in R.id.content that loads the statistics page bundled in the app's assets. The
 * round button reads any stored ongoing round from preferences. If there is one, two confirmation
 * dialogs in turn lead to clearing the stored round and opening the round-finish screen; if not,
 * it opens course selection. The onGoingRound field is shared by loadOnGoingRound, the round
 * button and finishRoundClick, which still reads it after the stored copy has been cleared.
 */
package com.calvoto.fyardage.view.statistics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.model.OnGoingRound;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.socialauth.dialog.CommonDialog;
import com.calvoto.fyardage.view.course.CourseFragmentActivity;
import com.calvoto.fyardage.view.main.MainActivity;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.view.record.RecordFragmentActivity;
import com.calvoto.fyardage.view.setting.SettingFragmentActivity;
import com.calvoto.fyardage.view.statistics.fragment.StatisticsWebFragment;
import com.calvoto.fyardage.view.normevel.RoundFinishActivity;

public class StatisticsFragmentActivity extends AppCompatActivity {

    private static final String TAG = StatisticsFragmentActivity.class.getSimpleName();
    /**
     * Filled by loadOnGoingRound; null means no round was stored at the last read. It is not reset
     * when the stored round is cleared, so finishRoundClick can still take the record sequence
     * from it.
     */
    public OnGoingRound onGoingRound = null;
    private LinearLayout btnHome, btnRoundRecord, btnRound, btnStats, btnMore;
    private ImageButton imgBtnStats;
    /**
     * Both dialogs are kept in fields so that each one's button listener can dismiss it after
     * acting.
     */
    private CommonDialog dialog;
    private CommonDialog finishDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_activity);

        initView();
        initFragment();
    }

    private void initView() {
        btnHome = findViewById(R.id.btnHome);
        btnRoundRecord = findViewById(R.id.btnRoundRecord);
        btnRound = findViewById(R.id.btnRound);
        btnStats = findViewById(R.id.btnStats);
        btnMore = findViewById(R.id.btnMore);

        imgBtnStats = (ImageButton) findViewById(R.id.imgBtnStats);
        // Marks the stats tab as the current one by swapping in its pressed icon and colouring its
        // label orange.
        imgBtnStats.setBackgroundResource(R.drawable.btn_stats_pre);
        TextViewEx tvBtnStats = (TextViewEx) findViewById(R.id.tvBtnStats);
        tvBtnStats.setTextColor(Color.parseColor("#f68d0d"));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // 액션바
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.action_bar_title_statistics));
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StatisticsFragmentActivity.this, MainActivity.class);
                // The other tab screens are started without finishing this activity.
                startActivity(intent);
            }
        });

        btnRoundRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StatisticsFragmentActivity.this, RecordFragmentActivity.class);
                startActivity(intent);

            }
        });

        btnRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads preferences on every tap, so a round started or finished on another
                // screen is reflected here.
                loadOnGoingRound();

                if(onGoingRound != null) {
                    // 라운딩중 - 라운드종료
                    showRoundOnGoingDialog();
                } else{
                    // 라운드 시작!!
                    // 코스선택 화면으로
                    Intent intent = new Intent(StatisticsFragmentActivity.this, CourseFragmentActivity.class);
                    intent.putExtra("isScoreInput", false);
                    startActivity(intent);
                }

            }
        });

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StatisticsFragmentActivity.this, SettingFragmentActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initFragment() {
        // Asset files are reached through the WebView's file URL for the android_asset folder.
        String url = "file:///android_asset/web/statistics/index.html";
        StatisticsWebFragment.invoke(this, R.id.content, url);
    }
    public void loadOnGoingRound() {
        try{
            // On any exception only a log line is written, and onGoingRound keeps the value it
            // already held, which may come from an earlier tap.
            onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(StatisticsFragmentActivity.this, OnGoingRound.class);
        }catch (Exception e){
            Logger.e(TAG, "exception");
        }
    }

    private void showRoundOnGoingDialog(){
        // Has an empty title; its button does not finish the round itself but opens a second
        // confirmation.
        dialog = new CommonDialog(StatisticsFragmentActivity.this, "", getString(R.string.main_round_finish_dialog_msg), onBtnClickRoundFinish);
        dialog.show();
    }

    private void showRoundFinishDialog(){
        finishDialog = new CommonDialog(StatisticsFragmentActivity.this, "", getString(R.string.main_round_finish), finishRoundClick);
        finishDialog.show();
    }

    // 라운드종료 다이얼로그
    View.OnClickListener onBtnClickRoundFinish = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The finish dialog is shown before this one is dismissed, so the second confirmation
            // takes the place of the first.
            showRoundFinishDialog();
            dialog.dismiss();
        }
    };

    // 라운딩종료
    View.OnClickListener finishRoundClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The stored round is cleared first; the in-memory onGoingRound still holds it, and
            // that copy supplies localRecordSeq below.
            PrefConfigurationStore.OnGoingRound.set(StatisticsFragmentActivity.this, null);

            Intent intent = new Intent(StatisticsFragmentActivity.this, RoundFinishActivity.class);
            intent.putExtra("localRecordSeq", onGoingRound.localRecordSeq);
            intent.putExtra("goCourse", true);
            startActivity(intent);
            finishDialog.dismiss();

        }
    };

}
