/*
 * Shows the signature trail of a requisition, one row per signing step, turning each step's role
 * code into a label and showing the signer's name, the date and any comments. Rows are recycled
 * through a ViewHolder stored in the tag. Optional fields are hidden and shown again on every
 * bind, so a recycled row never keeps the previous step's date or comment.
 */
package com.torvirel.meconnect.pd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pd.model.SignatureStatus;

import java.util.List;

public class SignatureStatusAdapter extends ArrayAdapter<SignatureStatus> {

    public List<SignatureStatus> dataSet;
    public Context mContext;

    public SignatureStatusAdapter(List<SignatureStatus> data, Context context) {
        super(context, R.layout.row_signature_status, data);
        this.dataSet = data;
        this.mContext = context;

    }

    @Override
    public int getCount() {
        return dataSet.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final View result;
        final SignatureStatus dataModel = getItem(position);
        if (convertView==null)
        {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            result=inflater.inflate(R.layout.row_signature_status, parent, false);
            viewHolder.req_or_rec= result.findViewById(R.id.req_or_rec);
            viewHolder.date = result.findViewById(R.id.date);
            viewHolder.req_or_rec_id = result.findViewById(R.id.req_or_rec_id);
            viewHolder.remarks_comments = result.findViewById(R.id.remarks_comments);

            result.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

                // Role codes map to labels: "IN" gives Initiated, "PR_SA" gives Sanctioned By,
                // "PR_CP" gives Cleared By, and any other code falls through to Recommended By.
                // The match is exact and case-sensitive, so "in" also ends up as Recommended By.
                if(dataModel.getRemarksRole().equals("IN")){
                    viewHolder.req_or_rec.setText("Initiated");

                }else
            if(dataModel.getRemarksRole().equals("PR_SA")){
                viewHolder.req_or_rec.setText("Sanctioned By");

            }else if(dataModel.getRemarksRole().equals("PR_CP")){
                viewHolder.req_or_rec.setText("Cleared By");
            }else {
                viewHolder.req_or_rec.setText("Recommended By");
            }
            // Hidden first and shown only for a non-empty date, because a recycled row may still
            // be visible from an earlier item.
            viewHolder.date.setVisibility(View.GONE);
            if(dataModel.getRemarksDate().length()>0) {
                viewHolder.date.setVisibility(View.VISIBLE);
                viewHolder.date.setText(dataModel.getRemarksDate());
            }
            viewHolder.req_or_rec_id.setText(dataModel.getRemarksRequestorName());
            viewHolder.remarks_comments.setVisibility(View.GONE);
            // The comment line follows the same hide-then-show rule, and an empty string leaves it
            // gone.
            if(dataModel.getRemarksComments().length()>0) {
                viewHolder.remarks_comments.setVisibility(View.VISIBLE);
                viewHolder.remarks_comments.setText(dataModel.getRemarksComments());
            }

        return result;
    }
    /**
     * Non-static holder caching the row's four TextViews; getView creates it and stores it with
     * setTag.
     */
    public class ViewHolder{
        public TextView req_or_rec;
        public TextView date;
        public TextView req_or_rec_id;
        public TextView remarks_comments;
    }
}
