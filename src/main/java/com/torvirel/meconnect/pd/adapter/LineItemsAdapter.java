/*
 * Renders purchase requisition line items, one adapter_line_items row each, with every field
 * formatted through a string resource and shown as HTML. Rows are recycled through a ViewHolder
 * kept in the view tag. Serial number, item number and unit fall back to "-" when empty, while
 * quantity, total and rate are formatted as returned. A row's data is read by position from the
 * lineItemDetails field, the same list given to the superclass.
 */
package com.torvirel.meconnect.pd.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pd.model.LineItemDetails;

import java.util.List;

public class LineItemsAdapter extends ArrayAdapter<LineItemDetails> {
    public final List<LineItemDetails> lineItemDetails;
    public LayoutInflater mLayoutInflater;

    public Context mContext;

    /**
     * Non-static, so each holder keeps a reference to its adapter; it only caches the seven
     * TextViews of a row.
     */
    public class ViewHolder{
        public TextView sl_no;
        public TextView item_no;
        public TextView description;
        public TextView quantity;
        public TextView um;
        public TextView total_value;
        public TextView rate;
    }


    public LineItemsAdapter(List<LineItemDetails> data, Context context){
        super(context, R.layout.adapter_line_items,data);
        this.lineItemDetails = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return lineItemDetails.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final View result;

        final LineItemDetails dataModel = getItem(position);
       // Inflated with attachToRoot false, and the holder is stored in the tag so recycled rows
       // skip the seven lookups.
       if (convertView==null)
        {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            result=inflater.inflate(R.layout.adapter_line_items, parent, false);
            viewHolder.sl_no = result.findViewById(R.id.sl_no);
            viewHolder.item_no = result.findViewById(R.id.item_no);
            viewHolder.description = result.findViewById(R.id.description);
            viewHolder.quantity = result.findViewById(R.id.quantity);
            viewHolder.um = result.findViewById(R.id.um);
            viewHolder.total_value = result.findViewById(R.id.total_line_value);
            viewHolder.rate = result.findViewById(R.id.rate);
            result.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        LineItemDetails FinalLineItemDetail = lineItemDetails.get(position);
        Resources res = mContext.getResources();
        // Each resource string is a format pattern whose argument receives the field; the result
        // is parsed as HTML below, so markup in the resource is rendered rather than shown.
        String String_quantity = String.format(res.getString(R.string.text_quantity), FinalLineItemDetail.getPridQty());
        String String_total_value = String.format(res.getString(R.string.total_cost), FinalLineItemDetail.getPridTotalVal());
        String String_rate = String.format(res.getString(R.string.rate_cost), FinalLineItemDetail.getPridRate());
        String um;
        um = FinalLineItemDetail.getPridUm();
        // An empty or null unit becomes "-" so the label never stands bare; serial and item
        // numbers follow the same rule.
        if (TextUtils.isEmpty(um)){
            um = "-";
        }
        String String_um = String.format(res.getString(R.string.text_um), um);
        String sl_no;
        sl_no = FinalLineItemDetail.getPridSlNo();
        if (TextUtils.isEmpty(sl_no)){
            sl_no = "-";
        }
        String String_sl_no = String.format(res.getString(R.string.text_sl_no), sl_no);
        String item_no;
        item_no = FinalLineItemDetail.getPridItemNo();
        if (TextUtils.isEmpty(item_no)){
            item_no = "-";
        }
        String String_item_no = String.format(res.getString(R.string.text_item_no), item_no);
        // HTML parsing folds plain newlines into spaces, so they become <br/> first; a description
        // "Bolts\nM8" then shows on two lines.
        String String_pridItemDescr = FinalLineItemDetail.getPridItemDescr().replace("\n","<br/>");

        Spanned str_quantity = Html.fromHtml(String_quantity);
        Spanned str_total_value = Html.fromHtml(String_total_value);

        viewHolder.sl_no.setText(Html.fromHtml(String_sl_no));
        viewHolder.item_no.setText(Html.fromHtml(String_item_no));
        viewHolder.quantity.setText(str_quantity);
        viewHolder.um.setText(Html.fromHtml(String_um));
        viewHolder.total_value.setText(str_total_value);
        viewHolder.rate.setText(Html.fromHtml(String_rate));

        // API 24 (N) and later take an explicit mode; FROM_HTML_MODE_LEGACY keeps the same parsing
        // as the single-argument call used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.description.setText(Html.fromHtml(String_pridItemDescr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            viewHolder.description.setText(Html.fromHtml(String_pridItemDescr));
        }

        return result;
    }
}
