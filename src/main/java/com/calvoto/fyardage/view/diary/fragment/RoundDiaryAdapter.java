/*
 * Binds a list of RoundDiaryData entries to diary card rows and passes row actions back to a host
 * through OnRoundDiaryListListener. Each row shows a course name picked by locale, the round date
 * and time, the front and back course names, the memo and up to three photos loaded with Glide.
 * setItem only stores the list reference, so the owner must fill or change that list and then call
 * notifyDataSetChanged. The click handlers call the listener without a null check, so setListener
 * must run before any row can be clicked.
 */
package com.calvoto.fyardage.view.diary.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.model.RoundDiaryData;
import com.calvoto.fyardage.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RoundDiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 until setItem supplies the owner's list.
     */
    private List<RoundDiaryData> itemList = new ArrayList<>();
    private OnRoundDiaryListListener listener;
    private Context context;

    /**
     * Captured once when the adapter is built, so a later change of the default locale does not
     * affect rows bound afterwards.
     */
    private Locale locale = Locale.getDefault();

    public RoundDiaryAdapter(Context context) {
        this.context = context;
    }

    /**
     * The image callback receives the URL after Utils.getDiaryImg has converted it, while the
     * three button callbacks receive the whole bound item rather than a position.
     */
    public interface OnRoundDiaryListListener {
        void onClickRoundDiaryImage(String oldImgUrl);

        void onClickRoundDiaryRound(RoundDiaryData item);

        void onClickRoundDiaryEdit(RoundDiaryData item);

        void onClickRoundDiaryDelete(RoundDiaryData item);
    }

    /**
     * Keeps the caller's list instance without copying it and triggers no refresh, so later
     * changes the owner makes to that list are what the adapter shows once notified.
     */
    public void setItem(List<RoundDiaryData> itemList) {
        this.itemList = itemList;
    }

    public void setListener(OnRoundDiaryListListener listener) {
        this.listener = listener;
    }


    /**
     * There is one row layout and viewType is not used; attachToRoot is false because RecyclerView
     * attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.round_diary_item, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCourseName;
        private TextView tvDate;
        private TextView tvCourse;
        private TextView tvContents;

        private ImageView ivDiaryPhoto01;
        private ImageView ivDiaryPhoto02;
        private ImageView ivDiaryPhoto03;

        private LinearLayout btnDiaryRound;
        private LinearLayout btnDiaryEdit;
        private LinearLayout btnDiaryDelete;

        public ViewHolder(View view) {
            super(view);
            tvCourseName = view.findViewById(R.id.tvCourseName);
            tvCourse = view.findViewById(R.id.tvCourse);
            tvDate = view.findViewById(R.id.tvDate);
            tvContents = view.findViewById(R.id.tvContents);

            ivDiaryPhoto01 = view.findViewById(R.id.ivDiaryPhoto01);
            ivDiaryPhoto02 = view.findViewById(R.id.ivDiaryPhoto02);
            ivDiaryPhoto03 = view.findViewById(R.id.ivDiaryPhoto03);

            btnDiaryRound =  view.findViewById(R.id.btnDiaryRound);
            btnDiaryEdit =  view.findViewById(R.id.btnDiaryEdit);
            btnDiaryDelete =  view.findViewById(R.id.btnDiaryDelete);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // position indexes itemList directly, so the list must not change size between a notify
        // and the bind that follows.
        final RoundDiaryData roundDiaryData = itemList.get(position);

        // The local course name is used only when the default locale is exactly Locale.KOREA and
        // that name is non-null; for example, Korean locale with a null local name falls back to
        // the English name.
        if (locale.equals(Locale.KOREA) && roundDiaryData.getTelradexNameLocal() != null) {
            viewHolder.tvCourseName.setText(roundDiaryData.getTelradexNameLocal());
        } else {
            viewHolder.tvCourseName.setText(roundDiaryData.getTelradexNameEng());
        }

        // The same millisecond timestamp is formatted twice, once as a date and once as a time,
        // joined by a single space.
        viewHolder.tvDate.setText(Utils.getMilisecondToDate(roundDiaryData.getRoundDate()) + " "
                + Utils.getMilisecondToTime(roundDiaryData.getRoundDate()));

        // Java string concatenation writes a null back course as the text null after the arrow.
        viewHolder.tvCourse.setText(roundDiaryData.getGolfCourseFront() + "->" + roundDiaryData.getGolfCourseBack());

        viewHolder.tvContents.setText(roundDiaryData.getMemo());

        // Holders are recycled, so all three slots are hidden first, also for a null list. Only
        // slots that get a usable URL below are shown again.
        viewHolder.ivDiaryPhoto01.setVisibility(View.GONE);
        viewHolder.ivDiaryPhoto02.setVisibility(View.GONE);
        viewHolder.ivDiaryPhoto03.setVisibility(View.GONE);

        // With a null list the three slots stay hidden from the reset above and no image click
        // listeners are set here.
        if (roundDiaryData.getImageUrl() != null) {
            final List<String> imgUrl = roundDiaryData.getImageUrl();


            // Slot i is shown only when the list has more than i entries and entry i is not a
            // photo-score path; for example, the list [a, x/photoScoreImg/y] shows slot one and
            // leaves slot two hidden.
            if (imgUrl.size() > 0) {
                //포토 스코어 이미지일때는 패스
                if (!imgUrl.get(0).contains("/photoScoreImg")) {
                    String imgUrlStr = Utils.getDiaryImg(imgUrl.get(0));
                    Glide.with(context).load(imgUrlStr).into(viewHolder.ivDiaryPhoto01);
                    viewHolder.ivDiaryPhoto01.setVisibility(View.VISIBLE);
                }
            }

            if (imgUrl.size() > 1) {
                //포토 스코어 이미지일때는 패스
                if (!imgUrl.get(1).contains("/photoScoreImg")) {
                    String imgUrlStr = Utils.getDiaryImg(imgUrl.get(1));
                    Glide.with(context).load(imgUrlStr).into(viewHolder.ivDiaryPhoto02);
                    viewHolder.ivDiaryPhoto02.setVisibility(View.VISIBLE);
                }
            }

            if (imgUrl.size() > 2) {
                //포토 스코어 이미지일때는 패스
                if (!imgUrl.get(2).contains("/photoScoreImg")) {
                    String imgUrlStr = Utils.getDiaryImg(imgUrl.get(2));
                    Glide.with(context).load(imgUrlStr).into(viewHolder.ivDiaryPhoto03);
                    viewHolder.ivDiaryPhoto03.setVisibility(View.VISIBLE);
                }
            }

            // Each image click listener rebuilds the URL at click time from the captured list,
            // using the same conversion as the displayed image.
            viewHolder.ivDiaryPhoto01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String imgUrlStr = Utils.getDiaryImg(imgUrl.get(0));
                    listener.onClickRoundDiaryImage(imgUrlStr);
                }
            });

            viewHolder.ivDiaryPhoto02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String imgUrlStr = Utils.getDiaryImg(imgUrl.get(1));
                    listener.onClickRoundDiaryImage(imgUrlStr);
                }
            });

            viewHolder.ivDiaryPhoto03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String imgUrlStr = Utils.getDiaryImg(imgUrl.get(2));
                    listener.onClickRoundDiaryImage(imgUrlStr);
                }
            });
        }
        // The button listeners capture the bound item, so each callback gets this row's data
        // object even after other rows move.
        viewHolder.btnDiaryRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickRoundDiaryRound(roundDiaryData);
            }
        });
        viewHolder.btnDiaryEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickRoundDiaryEdit(roundDiaryData);
            }
        });
        viewHolder.btnDiaryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickRoundDiaryDelete(roundDiaryData);
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


}
