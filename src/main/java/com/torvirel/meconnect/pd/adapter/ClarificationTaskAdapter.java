/*
 * Shows clarification tasks as rows of title and description, recycling row views through a
 * ViewHolder held in the tag, and opens ClarificationTaskActivity for the tapped task. Each bind
 * installs a fresh click listener that captures that position's task, so a recycled row never
 * opens the item it showed before.
 */
package com.torvirel.meconnect.pd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvirel.meconnect.R;

import com.torvirel.meconnect.pd.activity.ClarificationTaskActivity;
import com.torvirel.meconnect.pd.model.MyClarificationTask;

import java.util.List;

public class ClarificationTaskAdapter extends ArrayAdapter<MyClarificationTask> {
    public List<MyClarificationTask> dataSet;
    public Context mContext;
    public static class ViewHolder {
        public TextView title;
        public TextView description;
        public TextView date;
        public ImageView remarksIcon;
        public TextView clarifiedBy;

        private ViewHolder() {}
    }
    public ClarificationTaskAdapter(List<MyClarificationTask> data, Context context) {
        super(context, R.layout.adapter_my_current_task, data);
        this.dataSet = data;
        this.mContext=context;

    }
    @Override
    public int getCount() {
        return dataSet.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            final View result;
            final MyClarificationTask dataModel = getItem(position);
            // A null convertView means a new row is inflated from item_clarification_task; the
            // layout given to the superclass constructor is not the one used here.
            if (convertView==null)
            {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                result=inflater.inflate(R.layout.item_clarification_task, parent, false);
                viewHolder.title = result.findViewById(R.id.title);
                viewHolder.description = result.findViewById(R.id.description);

                result.setTag(viewHolder);
            }
            else{
                viewHolder = (ViewHolder) convertView.getTag();
                result=convertView;
                }
            // The title line shows the requisition description and the second line shows the
            // requester's query.
            viewHolder.title.setText(dataModel.getPrDescription());
            viewHolder.description.setText(dataModel.getRequestorQuery());

        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task travels in the "data" extra, so its type must fit one of the Intent
                // extra overloads; FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is
                // not an Activity.
                Intent intent = new Intent(mContext, ClarificationTaskActivity.class);
                intent.putExtra("data", dataModel);
                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    return result;
    }
}
