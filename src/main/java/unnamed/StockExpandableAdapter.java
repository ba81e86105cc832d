/*
 * Fills a two-level expandable list of stock holdings. Group rows show a title from groupTitles,
 * and child rows show a company, a value and the difference of two values taken from childMap.
 * Tapping a child row's notify_clt area searches the static MeStocks lists for that company's
 * quote and shows it in a dialog. Group and child positions are the only keys: childMap is looked
 * up by group position, and each child row by its index in that group's list. getChild, getGroup
 * and the id methods return placeholders.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.fragments.stocksfragment.MeStocks;
import com.torvirel.meconnect.pojo.stocks.StockDataPojo;
import com.torvirel.meconnect.pojo.stocks.StockListDataPojo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class StockExpandableAdapter extends BaseExpandableListAdapter {

    public ArrayList<String> groupTitles;
    /**
     * Each child row is a list of strings read as company name at 0, a value at 1 and a second
     * value at 2.
     */
    public LinkedHashMap<Integer, ArrayList<ArrayList<String>>> childMap;
    public Context context;

    public StockExpandableAdapter(Context context, ArrayList<String> groupTitles, LinkedHashMap<Integer,
            ArrayList<ArrayList<String>>> childMap) {
        this.context = context;
        this.childMap = childMap;
        this.groupTitles = groupTitles;
    }

    /**
     * Children and groups have no model object and every id is 0, which matches hasStableIds
     * returning false.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is given. The lookups below run on every
        // bind because no holder is cached.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.cell_expandable_stocks_data, null);
        }

        TextView company_name = (TextView) convertView
                .findViewById(R.id.textcompanyname_stocks);

        TextView trans_value = (TextView) convertView
                .findViewById(R.id.texttransvalue_stocks);

        final Button trans_gain = (Button) convertView
                .findViewById(R.id.texttransgain_stocks);

        LinearLayout notify_clt = (LinearLayout) convertView.findViewById(R.id.notify_clt);

        try {
            // Both parses run before any text is set. A missing index or a non-numeric value skips
            // all three setText calls, so the catch clears the texts of a recycled row.
            double mke_val = Double.parseDouble(childMap.get(groupPosition).get(childPosition)
                    .get(1));
            double encv_val = Double.parseDouble(childMap.get(groupPosition).get(childPosition)
                    .get(2));
            company_name.setText(childMap.get(groupPosition)
                    .get(childPosition).get(0));
            trans_value.setText(childMap.get(groupPosition).get(childPosition)
                    .get(1));
            // The gain is the first value minus the second, to two decimals. For example, 120.5
            // and 100 give 20.50, and 95 and 100 give -5.00.
            trans_gain.setText(String.valueOf(String.format("%.2f", mke_val - encv_val)));

        } catch (Exception e) {
            e.printStackTrace();
            company_name.setText("");
            trans_value.setText("");
            trans_gain.setText("");
        }

        // The colour is chosen from the shown text, so only text starting with a minus sign turns
        // red. A failed bind's empty text and a gain of 0.00 both get green, while a tiny negative
        // difference that rounds to -0.00 gets red.
        String trans_gain_string = trans_gain.getText().toString();

        if (trans_gain_string.startsWith("-")) {
            trans_gain.setBackgroundResource(R.drawable.bg_gain_red);

        } else {
            trans_gain.setBackgroundResource(R.drawable.bg_gain_green);
        }

        // A new listener is set on every bind and captures the final group and child positions, so
        // a recycled row opens the quote for the item it now shows.
        notify_clt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The MeStocks lists are iterated directly, so they must be filled before a tap.
                // The row's company, script and category are matched whole, as MeStocks joins
                // them, so only the tapped stock's quote opens a dialog.
                for (StockDataPojo sdp : MeStocks.allStockData) {

                    // Each stock whose company equals the row's first string is paired with every
                    // quote entry whose script code and category header match it, ignoring case.
                    // Each such pair builds and shows its own dialog.
                    if (sdp.getCompany()
                            .equals(childMap.get(groupPosition)
                                    .get(childPosition).get(0))) {
                        for (StockListDataPojo sldp : MeStocks.stockListData) {
                            if (sldp.getScripCode().equalsIgnoreCase(sdp.getScript()) &&
                                    sldp.getCagegory_header().equalsIgnoreCase(sdp.getCategory())) {

                                final Dialog dialog = new Dialog(context);

                                LayoutInflater inflater = (LayoutInflater) context
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(inflater.inflate(
                                        R.layout.cell_stocks_dialog, null, false));
                                // A non-cancelable dialog stays open on back press or outside
                                // touch, so the ok button below is the way to close it.
                                dialog.setCancelable(false);

                                // The views are looked up on the dialog after setContentView,
                                // because they belong to the inflated dialog layout.
                                TextView companyName = (TextView) dialog.findViewById(R.id.companyname);
                                TextView openPrice = (TextView) dialog.findViewById(R.id.openprice);
                                TextView closePrice = (TextView) dialog.findViewById(R.id.closeprice);
                                TextView highPrice = (TextView) dialog.findViewById(R.id.highprice);
                                TextView lowPrice = (TextView) dialog.findViewById(R.id.lowprice);
                                TextView bidPrice = (TextView) dialog.findViewById(R.id.bidprice);
                                TextView offerPrice = (TextView) dialog.findViewById(R.id.offerprice);
                                TextView bidQty = (TextView) dialog.findViewById(R.id.bidqty);
                                TextView offerQty = (TextView) dialog.findViewById(R.id.offerqty);
                                TextView volume = (TextView) dialog.findViewById(R.id.volume);
                                Button ok = (Button) dialog.findViewById(R.id.ok);

                                companyName.setText(sdp.getCompany());
                                // Quote fields are shown exactly as the strings the quote entry
                                // holds, with no number formatting.
                                openPrice.setText(sldp.getOpenPrice());
                                closePrice.setText(sldp.getCurrentClosePrice());
                                highPrice.setText(sldp.getHighPrice());
                                lowPrice.setText(sldp.getLowPrice());
                                bidPrice.setText(sldp.getBidPrice());
                                offerPrice.setText(sldp.getOfferPrice());
                                bidQty.setText(sldp.getBidQty());
                                offerQty.setText(sldp.getOfferQty());
                                volume.setText(sldp.getVolume());

                                dialog.show();

                                // Each ok button dismisses only its own dialog, which the listener
                                // captures as a final local.
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        dialog.dismiss();

                                    }
                                });

                            }
                        }
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Needs a childMap entry for every group position from 0 to getGroupCount() minus one.
     */
    public int getChildrenCount(int groupPosition) {
        return childMap.get(groupPosition).size();
    }

    public Object getGroup(int groupPosition) {
        return null;
    }

    public int getGroupCount() {
        return groupTitles.size();
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.cell_expandable_stocks__group_data, null);
        }
        TextView heading = (TextView) convertView.findViewById(R.id.heading);
        LinearLayout side_dot = (LinearLayout) convertView.findViewById(R.id.sideDot);

        // An empty title hides both the heading and the side dot. Both branches set visibility, so
        // a recycled group row never keeps the previous row's state.
        if (groupTitles.get(groupPosition).toString().equalsIgnoreCase("")) {
            heading.setVisibility(View.GONE);
            side_dot.setVisibility(View.GONE);
        } else {
            heading.setVisibility(View.VISIBLE);
            side_dot.setVisibility(View.VISIBLE);
            heading.setText(groupTitles.get(groupPosition).toString());
        }
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Children report as not selectable, so taps on a row are handled by the notify_clt listener
     * set in getChildView.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
