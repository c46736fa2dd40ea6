/*
 * Hosts the player-editing fragment inside a toolbar layout and returns the edited player list to
 * whoever started it. On a fresh start the fragment is built from the launching intent. After
 * recreation, the existing fragment is found in the content container and its list is restored
 * from the saved bundle, which onSaveInstanceState writes under the same key. Back, and the
 * toolbar home button that routes to it, put the fragment's current list into the result intent
 * under "Players" before the activity closes.
 */
package com.calvoto.fyardage.view.photoscore;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.photoscore.fragment.AddPlayerFragment;
import com.calvoto.fyardage.view.photoscore.fragment.PhotoScoringFragment;
import com.calvoto.fyardage.view.photoscore.object.Player;

import java.util.ArrayList;

public class AddPlayerFragmentActivity extends AppCompatActivity {

    /**
     * Assigned by initFragment or by the lookup after recreation. The lookup can yield null, which
     * is why saving and back check it first.
     */
    AddPlayerFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        initView();

        // A null bundle means a fresh start, so a new fragment is made. Otherwise the framework
        // restores the fragment that was attached, so it is looked up rather than created again.
        if (savedInstanceState == null) {
            initFragment();
        } else {
            fragment = (AddPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.content);
            // The recreated fragment starts with an empty list; the edited list is kept here.
            @SuppressWarnings("unchecked")
            ArrayList<Player> players = (ArrayList<Player>) savedInstanceState.getSerializable(PhotoScoringFragment.KEY_PLAYERS);
            if (fragment != null && players != null) {
                fragment.mPlayers = players;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            // Uses the same key onCreate reads back, so the two must stay in step for the list to
            // survive recreation.
            outState.putSerializable(PhotoScoringFragment.KEY_PLAYERS, fragment.mPlayers);
        }
    }

    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    public void initFragment() {
        fragment = AddPlayerFragment.invoke(this, R.id.content, getIntent());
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
        if (fragment != null) {
            Intent intent = new Intent();
            // The result must be set before super.onBackPressed closes the activity; callers read
            // the list under "Players".
            intent.putExtra("Players", fragment.mPlayers);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
