/*
 * Shows a one-row list whose text is the invitation message from the caller's intent, and a tap on
 * that row opens the system share chooser with the message as plain text. invoke copies the
 * "inviteMessage" extra into the fragment's arguments before attaching the fragment. onCreateView
 * reads the message back into a field that both the adapter and the click listener use, so the
 * arguments must be set before the view is created.
 */
package com.calvoto.fyardage.view.photoscore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calvoto.fyardage.databinding.InviteFragmentBinding;
import com.calvoto.fyardage.databinding.InviteListviewRowBinding;

/**
 * Invites a temporary player of a photo score card: its row hands the player's invitation
 * message (the intent's "inviteMessage") to the apps that can send it.
 */
public class InviteFragment extends Fragment {
    /**
     * The tag invoke registers the fragment under, so the host can find it again through the
     * fragment manager.
     */
    public static final String TAG = "InviteFragment";

    private String inviteMessage;

    /**
     * Replaces whatever fragment is in containerId. A missing extra gives a null message, which is
     * stored as it is.
     */
    public static void invoke(AppCompatActivity activity, int containerId, Intent intent) {
        InviteFragment fragment = new InviteFragment();
        Bundle args = new Bundle();
        args.putString("inviteMessage", intent.getStringExtra("inviteMessage"));
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment, TAG).commit();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on each view creation, so a recreated fragment gets the message back from its saved
        // arguments rather than from the intent.
        inviteMessage = getArguments() != null ? getArguments().getString("inviteMessage") : null;
        InviteFragmentBinding binding = InviteFragmentBinding.inflate(inflater, container, false);
        binding.listviewInvite.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // There is always exactly one row, the message itself, even when the message is
                // null.
                return 1;
            }

            @Override
            public Object getItem(int position) {
                return inviteMessage;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                InviteListviewRowBinding row = InviteListviewRowBinding.inflate(inflater, parent, false);
                row.tvInviteRowUserName.setText(inviteMessage);
                return row.getRoot();
            }
        });
        binding.listviewInvite.setOnItemClickListener((parent, view, position, id) -> {
            // ACTION_SEND with a text/plain type and EXTRA_TEXT lets any app that accepts shared
            // text appear in the chooser. The null title keeps the chooser's default heading.
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, inviteMessage);
            startActivity(Intent.createChooser(send, null));
        });
        return binding.getRoot();
    }
}
