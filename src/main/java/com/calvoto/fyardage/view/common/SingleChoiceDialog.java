/*
 * Shows a cancelable list of strings in which one row carries a check mark, and reports which row
 * the user taps. The dialog builds a RecyclerView adapter from the list and the pre-selected
 * index. Row clicks go to a wrapper listener, which forwards the position to the caller's listener
 * and then dismisses the dialog. When the dialog opens, the list is scrolled so the pre-selected
 * row is in view.
 */
package com.calvoto.fyardage.view.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoto.fyardage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 단일 선택 다이얼로그
 */
public class SingleChoiceDialog extends AppCompatDialog {

    protected Context m_context;
    private LinearLayout lTitle;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private SingleChoiceAdapter adapter;


    private String title;
    private List<String> itemList;
    /**
     * Index of the row drawn as checked; it is also the initial scroll target. An index that
     * matches no row leaves every row unchecked.
     */
    private int selectedPosition;
    private OnSelectedItemListener listener;

    public interface OnSelectedItemListener {
        public void onSelectedItem(int position);
    }

    public SingleChoiceDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        m_context = context;
    }

    public SingleChoiceDialog(Context context, String title, List<String> itemList, int selectedPosition, OnSelectedItemListener listener) {
        super(context);
        m_context = context;
        this.title = title;
        this.itemList = itemList;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_single_choice);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back key and outside taps close this dialog, and in that case the caller's listener is
        // not called.
        setCancelable(true);

        initView();
    }

    private void initView() {
        lTitle = (LinearLayout) findViewById(R.id.lTitle);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // A null or empty title hides the whole title row rather than showing an empty header.
        if(title == null || "".equals(title)) {
            lTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        // Because of the wrapper, each row tap reports the position to the caller and then closes
        // the dialog.
        adapter = new SingleChoiceAdapter(m_context, itemList, selectedPosition, new OnSelectedItemListener() {
            @Override
            public void onSelectedItem(int position) {
                listener.onSelectedItem(position);
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // Brings the pre-selected row into view. For example, with index 20 in a long list, the
        // user sees the current choice without scrolling.
        recyclerView.scrollToPosition(selectedPosition);
    }


    /**
     * Binds each string to a row with a label and a check icon. It only reads the list and never
     * modifies it.
     */
    private class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.MyViewHolder> {
        private Context context;
        /**
         * The constructor replaces this empty list with its argument, so the adapter works on the
         * caller's list object itself.
         */
        private List<String> itemList = new ArrayList<String>();
        private OnSelectedItemListener listener;
        private int selectedPosition;

        public SingleChoiceAdapter(Context context, List<String> itemList, int selectedPosition, OnSelectedItemListener listener) {
            super();
            this.context = context;
            this.itemList = itemList;
            this.listener = listener;
            this.selectedPosition = selectedPosition;

            notifyDataSetChanged();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rLayout;
            private TextView textView;
            private ImageView ivCheckbox;

            public MyViewHolder(View view) {
                super(view);
                rLayout = (RelativeLayout) view.findViewById(R.id.rLayout);
                textView = (TextView) view.findViewById(R.id.textView);
                ivCheckbox = (ImageView) view.findViewById(R.id.ivCheckbox);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_choice_check_item, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.textView.setText(itemList.get(position));
            // Both branches are needed because holders are recycled, and a reused row must drop a
            // check mark it showed for an earlier position. For example, with selectedPosition 2,
            // only the third row shows the icon.
            if(selectedPosition == position) {
                holder.ivCheckbox.setVisibility(View.VISIBLE);
            } else {
                holder.ivCheckbox.setVisibility(View.GONE);
            }

            holder.rLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured at bind time. This code never changes the list
                    // while the dialog is open, so the position still matches the tapped row.
                    listener.onSelectedItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

    }
}
