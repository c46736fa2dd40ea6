/*
 * Feeds a RecyclerView with RoundDiaryData items, inflating an item_gbconnect row for each one and
 * keeping that row's views in the inner ViewHolder. The list starts empty. setItem swaps in the
 * caller's list without notifying the RecyclerView, so the caller calls a notify method to redraw.
 */
package com.calvoto.fyardage.view.gbconnect.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.model.RoundDiaryData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GBConnectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Locale locale = Locale.getDefault();
    private Context context;

    /**
     * Starts empty so getItemCount returns 0 before setItem is called.
     */
    private List<RoundDiaryData> itemList = new ArrayList<>();

    public GBConnectListAdapter(Context context) {
        this.context = context;
    }

    public void setItem(List<RoundDiaryData> itemList) {
        // Keeps the caller's list object itself, so later changes to it show up in getItemCount.
        // The list must not be null, because getItemCount calls size on it.
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent's context and attachToRoot false so RecyclerView can lay out and attach
        // the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gbconnect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Looks up each row's views once at creation so they are reused when RecyclerView recycles the
     * row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvStatus;
        private LinearLayout lLayoutGBConnect;
        private ImageView ivStatus;
        private ImageView ivSetting;

        public ViewHolder(@NonNull View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tvTitle);
            tvStatus = view.findViewById(R.id.tvStatus);
            lLayoutGBConnect = view.findViewById(R.id.lLayoutGBConnect);
            ivStatus = view.findViewById(R.id.ivStatus);
            ivSetting = view.findViewById(R.id.ivSetting);
        }
    }
}
