/*
 * Binds a list of purchase records to rows of a RecyclerView. Each row shows the product name, a
 * start date, and either a cancel date or an end date. Dates arrive as strings of epoch
 * milliseconds and are parsed and formatted by getMilisecondToDate while binding. The holder class
 * caches the five row views, so binding only sets text and visibility.
 */
package com.calvoto.fyardage.view.payment.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.response.PurchaseResponse;
import com.calvoto.fyardage.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PaymentManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PurchaseResponse> itemList = new ArrayList<>();
    private String lang = "";

    /**
     * Keeps the caller's list by reference rather than copying it, so the rows always reflect that
     * same list object.
     */
    public PaymentManageAdapter(Context context, List<PurchaseResponse> itemList) {
        this.context = context;
        this.itemList = itemList;
        lang = Utils.getLanguage(context);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_manage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder only ever creates this adapter's own
        // ViewHolder type.
        ViewHolder viewHolder = (ViewHolder)holder;
        PurchaseResponse item = itemList.get(position);

        viewHolder.tvTitle.setText(item.getProductName(context));

        // startDate must be a numeric string, because Long.parseLong throws NumberFormatException
        // on null or non-digit text and the bind would fail.
        viewHolder.tvStartDate.setText(getMilisecondToDate(Long.parseLong(item.startDate)));

        // A cancel date takes priority over an end date: when cancelDate is set, the row shows the
        // txt03 title, the cancel date and the dim overlay. Otherwise the row uses txt02 with the
        // end date, or with "-" when endDate is null or empty. Every branch sets the dim
        // visibility explicitly because a recycled holder keeps the state from its previous row.
        if(StringUtils.isNotEmpty(item.cancelDate)) {
            viewHolder.tvValidityTitle.setText(R.string.payment_manage_item_txt03);
            viewHolder.tvEndDate.setText(getMilisecondToDate(Long.parseLong(item.cancelDate)));
            viewHolder.ivDim.setVisibility(View.VISIBLE);
        } else {
            if(StringUtils.isNotEmpty(item.endDate)) {
                viewHolder.tvValidityTitle.setText(R.string.payment_manage_item_txt02);
                viewHolder.tvEndDate.setText(getMilisecondToDate(Long.parseLong(item.endDate)));
                viewHolder.ivDim.setVisibility(View.GONE);
            } else {
                viewHolder.tvValidityTitle.setText(R.string.payment_manage_item_txt02);
                viewHolder.tvEndDate.setText("-");
                viewHolder.ivDim.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    private String convertProductName(String productName) {
        String strName = "";

        if(productName.equals("smartcaddie_1month_app")) {
            strName = context.getString(R.string.payment_purchase_product01);
        } else if(productName.equals("smartcaddie_1year_app")) {
            strName = context.getString(R.string.payment_purchase_product02);
        } else if(productName.equals("smartcaddie_2year_app")) {
            strName = context.getString(R.string.payment_purchase_product03);
        } else {
            strName = context.getString(R.string.payment_purchase_product04);
        }

        return strName;
    }

    /**
     * Formats an epoch-millisecond value as a four-digit year, month and day separated by dots,
     * using the device's default locale and time zone. The same record can therefore show a
     * different day on devices in different zones. A new formatter is built on every call.
     */
    private String getMilisecondToDate(Long milliSeconds) {
        String pattern = "yyyy.MM.dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern );
        Date currentDate = new Date(milliSeconds);
        return simpleDateFormat.format(currentDate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvStartDate;
        private TextView tvValidityTitle;
        private TextView tvEndDate;
        private ImageView ivDim;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvStartDate = itemView.findViewById(R.id.tvStartDate);
            tvValidityTitle = itemView.findViewById(R.id.tvValidityTitle);
            tvEndDate = itemView.findViewById(R.id.tvEndDate);
            ivDim = itemView.findViewById(R.id.ivDim);
        }
    }
}
