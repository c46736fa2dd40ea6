/*
 * Shows the players of a photo score card. The signed-in user's row comes first, and it has no
 * remove button. Each player passed in the intent follows with a remove button. invoke fills
 * mPlayers from the intent and adds the fragment. showPlayers rebuilds the rows from mPlayers each
 * time the list changes, so the rows on screen always match the list.
 */
package com.calvoto.fyardage.view.photoscore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.databinding.AddPlayerFragmentBinding;
import com.calvoto.fyardage.databinding.AddPlayerItemBinding;
import com.calvoto.fyardage.view.photoscore.object.Player;

import java.util.ArrayList;

/**
 * The players of a photo score card (the intent's "Players"): the signed-in user first, then
 * each player with a button that takes them off the card. mPlayers is what the screen hands back.
 */
public class AddPlayerFragment extends Fragment {
    public static final String TAG = "AddPlayerFragment";

    /**
     * Starts empty and is replaced when the intent carries a list, so a missing extra shows no
     * extra players.
     */
    public ArrayList<Player> mPlayers = new ArrayList<>();
    private AddPlayerFragmentBinding binding;

    @SuppressWarnings("unchecked")
    public static AddPlayerFragment invoke(AppCompatActivity activity, int containerId, Intent intent) {
        AddPlayerFragment fragment = new AddPlayerFragment();
        ArrayList<Player> players = (ArrayList<Player>) intent.getSerializableExtra(PhotoScoringFragment.KEY_PLAYERS);
        if (players != null) {
            fragment.mPlayers = players;
        }
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment, TAG).commit();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AddPlayerFragmentBinding.inflate(inflater, container, false);
        // Without a signed-in user the name in the first row is left as the layout sets it.
        if (AuthManager.getLoginUserInfo(getContext()) != null) {
            binding.addPlayerItemMe.tvAddPlayerName.setText(AuthManager.getLoginUserInfo(getContext()).getNickName());
        }
        binding.addPlayerItemMe.viewRemoveAddPlayerParent.setVisibility(View.GONE);
        showPlayers();
        return binding.getRoot();
    }

    private void showPlayers() {
        // Old rows are removed first, so each call shows mPlayers exactly once.
        binding.viewPlayerContent.removeAllViews();
        for (final Player player : mPlayers) {
            AddPlayerItemBinding item = AddPlayerItemBinding.inflate(getLayoutInflater(), binding.viewPlayerContent, true);
            // The nickname is shown when there is one, otherwise the name.
            item.tvAddPlayerName.setText(player.nickName != null ? player.nickName : player.name);
            item.viewRemoveAddPlayerParent.setOnClickListener(v -> {
                // Removes the first element equal to this player and rebuilds the rows.
                mPlayers.remove(player);
                showPlayers();
            });
        }
        // The count includes the signed-in user, so two players in the list show 3.
        binding.tvAddPlayerCount.setText(String.valueOf(mPlayers.size() + 1));
        binding.tvNoResult.setVisibility(mPlayers.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
