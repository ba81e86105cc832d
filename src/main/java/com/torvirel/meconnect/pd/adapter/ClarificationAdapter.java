/*
 * Binds a list of clarification records to list rows, inflating one item_clarification view per
 * row and reusing recycled rows through a ViewHolder kept in the view's tag. getView fills in the
 * requester details, the query, the request date and the advisor details. It shows a remarks icon
 * only when the record carries real remarks. The row count comes from the dataSet field while
 * items come from ArrayAdapter.getItem, so both must refer to the same list for positions to line
 * up.
 */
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

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pd.model.SeekClarificationDetail;

import java.util.List;

public class ClarificationAdapter extends ArrayAdapter<SeekClarificationDetail> {

    public List<SeekClarificationDetail> dataSet;

    public Context mContext;

    /**
     * Caches a row's child views so a recycled row skips findViewById; only getView creates it,
     * and it is stored on the row with setTag.
     */
    public static class ViewHolder {
        public TextView detail;
        public TextView query;
        public TextView date;
        public TextView clarifiedBy;
        public ImageView remarksIcon;

        private ViewHolder() {}
    }

    public ClarificationAdapter(List<SeekClarificationDetail> data, Context context) {
        super(context, R.layout.adapter_my_current_task, data);
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final View result;
        final SeekClarificationDetail seekClarificationDetail = getItem(position);
        // A null convertView means there is no row to recycle, so one is inflated with parent for
        // layout params but attachToRoot false, because the ListView attaches the row itself.
        if (convertView==null) {
            viewHolder = new ViewHolder();
            result=LayoutInflater.from(getContext()).inflate(R.layout.item_clarification, parent, false);
            viewHolder.detail = result.findViewById(R.id.detail);
            viewHolder.query = result.findViewById(R.id.query);
            viewHolder.date=result.findViewById(R.id.date);
            viewHolder.clarifiedBy=result.findViewById(R.id.clarified_by);
            viewHolder.remarksIcon=result.findViewById(R.id.remarks_icon);

            result.setTag(viewHolder);
        }
        else{
            // A recycled row always carries the ViewHolder set above, because every row this
            // adapter returns is inflated in the branch before.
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
        // The icon is hidden first so a recycled row that showed it for earlier remarks does not
        // keep it. It reappears only when the remarks are not empty and not "NA" or "N/A" in any
        // letter case; for example "n/a" keeps it hidden and "Pending approval" shows it.
        viewHolder.remarksIcon.setVisibility(View.GONE);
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

        result.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        return result;
    }

}
