/*
 * Lists the user's current tasks as rows of requisition number and description, and opens
 * PR_Activity for the tapped task. Row views are recycled through a ViewHolder kept in the tag.
 * Each bind sets a new click listener bound to that position's task.
 */
package com.torvirel.meconnect.pd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvirel.meconnect.R;

import com.torvirel.meconnect.pd.activity.PR_Activity;
import com.torvirel.meconnect.pd.model.MyCurrentTask;

import java.util.ArrayList;

public class MyCurrentTask_Adapter extends ArrayAdapter<MyCurrentTask> {

    public ArrayList<MyCurrentTask> dataSet;
     public Context mContext;

     public static class ViewHolder {
        public TextView title;
        public TextView description;

        private ViewHolder() {}
    }
    public MyCurrentTask_Adapter(ArrayList<MyCurrentTask> data, Context context) {
        super(context, R.layout.adapter_my_current_task, data);
        this.dataSet = data;
        this.mContext=context;

    }
    @Override
    public int getCount() {
        return dataSet.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final MyCurrentTask dataModel = getItem(position);
        ViewHolder viewHolder;
        final View result;
        // A null convertView means a new row is inflated; otherwise the tagged holder of a
        // recycled row is reused.
        if (convertView==null)
         {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            result=inflater.inflate(R.layout.adapter_my_current_task, parent, false);
            viewHolder.title = result.findViewById(R.id.title);
            viewHolder.description = result.findViewById(R.id.description);

            result.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        viewHolder.title.setText(dataModel.getPrno());
        // Removes every occurrence of the "Purchase Requisition - " text, so "Purchase Requisition
        // - Office chairs" shows as "Office chairs"; a description without it is shown unchanged.
        viewHolder.description.setText(dataModel.getPr_description().replace("Purchase Requisition - ",""));

        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task goes in the "current_data" extra for PR_Activity to read;
                // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity.
                Intent intent = new Intent(mContext, PR_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("current_data",dataModel);
                mContext.startActivity(intent);
            }
        });

        return result;
    }

}
