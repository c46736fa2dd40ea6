/*
 * Loads the local record named by the extra and shows its club name, preferring the local name
 * over the English one. The end button clears the ongoing round, starts an asynchronous upload of
 * the record, and returns to the main screen.
 */
package com.calvoto.fyardage.view.normevel;

import android.content.Intent;
import android.os.Bundle;

import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.databinding.RoundFinishAcitivityBinding;
import com.calvoto.fyardage.databinding.RoundFinishFragmentBinding;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.view.common.BaseActivity;
import com.calvoto.fyardage.view.main.MainActivity;
import com.calvoto.fyardage.yardageutil.RecordSyncManager;

/**
 * The end of a round (the "localRecordSeq" extra): shows the club and, on the end button, ends
 * the ongoing round, sends the record to the server and goes back to the main screen.
 */
public class RoundFinishActivity extends BaseActivity {
    private Record record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoundFinishAcitivityBinding binding = RoundFinishAcitivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // The round content is inflated straight into the app bar's parent layout.
        RoundFinishFragmentBinding content = RoundFinishFragmentBinding.inflate(getLayoutInflater(), binding.layoutAppbarParent, true);

        RecordOrmHelper helper = RecordOrmHelper.getHelper(this);
        // A failed query is swallowed and leaves record null. The screen then shows no club name,
        // and ending the round skips the upload.
        try {
            record = helper.getDaoRecord().queryForId(getIntent().getLongExtra("localRecordSeq", -1));
        } catch (Exception e) {
        } finally {
            helper.close();
        }
        if (record != null) {
            // A null or empty local name falls back to the English name.
            content.tvFinishClubName.setText(record.getTelradexNameLocal() != null && !record.getTelradexNameLocal().isEmpty()
                    ? record.getTelradexNameLocal() : record.getTelradexNameEng());
        }
        content.btnRoundEnd.setOnClickListener(v -> finishRound());
    }

    private void finishRound() {
        // The ongoing round is cleared before the upload, whether or not a record was found.
        PrefConfigurationStore.OnGoingRound.set(this, null);
        if (record != null) {
            // This activity finishes right after, so the asynchronous upload gets the application
            // context rather than this screen.
            RecordSyncManager.instance.asynchronizeSaveToServer(getApplicationContext(), record);
        }
        Intent intent = new Intent(this, MainActivity.class);
        // An existing main screen in the task is brought to the front with the screens above it
        // closed, and it receives the intent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
