package com.torvirel.meconnect.pd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvirel.meconnect.pd.model.SeekClarificationDetail;

import java.util.List;

/**
 * Lists clarification requests with the requester details, query, date and who clarified. A
 * remarks icon appears only when the item has remarks.
 */
public class ClarificationAdapter extends ArrayAdapter<SeekClarificationDetail> {

    public List<SeekClarificationDetail> dataSet;

    public Context mContext;

    public static class ViewHolder {
        public TextView detail;
        public TextView query;
        public TextView date;
        public TextView clarifiedBy;
        public ImageView remarksIcon;

        private ViewHolder() {}
    }

    public ClarificationAdapter(List<SeekClarificationDetail> data, Context context) {
        super(context, 2131558487, data);
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Counts the same list that was passed to the superclass, so getItem(position) stays in
        // range for every position reported here.
        return dataSet.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final View result;
        final SeekClarificationDetail seekClarificationDetail = getItem(position);
        if (convertView==null) {
            viewHolder = new ViewHolder();
            result=LayoutInflater.from(getContext()).inflate(2131558597, parent, false);
            viewHolder.detail = result.findViewById(2131362564);
            viewHolder.query = result.findViewById(2131364237);
            viewHolder.date=result.findViewById(2131362467);
            viewHolder.clarifiedBy=result.findViewById(2131362301);
            viewHolder.remarksIcon=result.findViewById(2131364305);

            // The holder is kept in the row's tag so a recycled row skips the findViewById
            // lookups.
            result.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        SeekClarificationDetail clarificationDetail = getItem(position);
        viewHolder.detail.setText(clarificationDetail.getRequestorDetails());
        viewHolder.query.setText(clarificationDetail.getRequestorQuery());
        viewHolder.date.setText(clarificationDetail.getRequestedDate());

        if(!TextUtils.isEmpty(clarificationDetail.getAdvisor()) && (!clarificationDetail.getAdvisor().equalsIgnoreCase("NA") || !clarificationDetail.getAdvisor().equalsIgnoreCase("N/A") || !clarificationDetail.getAdvisor().equalsIgnoreCase("null"))){
            clarificationDetail.getAdvisor();
        }
        viewHolder.clarifiedBy.setText(clarificationDetail.getAdvisorDetails());
        // Reset to GONE on every bind, because a recycled row may still show the icon from an
        // earlier item that had remarks.
        viewHolder.remarksIcon.setVisibility(View.GONE);
        // Remarks count as absent when empty or equal to "NA" or "N/A", ignoring case.
        if(TextUtils.isEmpty(clarificationDetail.getAdvisorRemarks()) || clarificationDetail.getAdvisorRemarks().equalsIgnoreCase("NA") || clarificationDetail.getAdvisorRemarks().equalsIgnoreCase("N/A")) {

        }else {
            viewHolder.remarksIcon.setVisibility(View.VISIBLE);
            viewHolder.remarksIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String msg = "<b>"+clarificationDetail.getAdvisorDetails()+"</b> <br>"+clarificationDetail.getAdvisorRemarks();
                }
            });
        }

        // Set on every bind so a recycled row never keeps the listener from its earlier item.
        result.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        return result;
    }

}
