/*
 * Shows a two-column grid of eight link tiles and opens a detail screen for the tapped one.
 * onMAMCreateView inflates the layout, switches off pull-to-refresh, and configures the grid in
 * initRecyclerView. It then fills the grid in setupList, which builds the tile list with
 * createItems and registers a touch listener that maps each tile position to Intent extras. Each
 * launch, and each view creation, also sends an event through DateFormats.logEvent.
 */
package com.torvirel.meconnect.fragments.melinks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.melinksdetailview.MeLinksDetailView;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.RecyclerDataGridPojo;
import com.microsoft.intune.mam.client.app.MAMFragment;

import java.util.ArrayList;

import unnamed.DateFormats;
import unnamed.HomeMenuAdapter;
import unnamed.RecyclerClickListener;

public class MeLinksFragment extends MAMFragment implements HomeMenuAdapter.ItemClickListener {
    public HomeMenuAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public View rootView;
    /**
     * Tile list built by createItems; its order decides which switch case in setupList each tapped
     * position reaches.
     */
    public ArrayList<RecyclerDataGridPojo> items;
    public TextView emptyView;
    /**
     * Holds the Intent built by the latest matching tap. It is overwritten on every such tap and
     * used by startActivity right after the switch.
     */
    public Intent linkIntent;

    /**
     * Taps are handled by the RecyclerClickListener registered in setupList; this adapter callback
     * has an empty body.
     */
    @Override
    public void onItemClick(View view, String data) {
    }

    /**
     * Requires initRecyclerView to have run first, because it uses recyclerView. createItems
     * assigns items itself as well, so the assignment here stores the same list.
     */
    public final void setupList() {
        items = createItems();
        adapter = new HomeMenuAdapter(getActivity(), items);
        this.recyclerView.setAdapter(this.adapter);

        // The listener sits on the RecyclerView and reports the tapped position, which is matched
        // against the fixed tile order instead of being read from items.
        this.recyclerView.addOnItemTouchListener(new RecyclerClickListener(getActivity(),
                new RecyclerClickListener.ItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        Activity onClickActivity;
                        String clickedFeatureName;
                        // Positions 0 to 7 line up with the eight entries added in createItems.
                        // For example, tapping the third tile gives position 2, which selects the
                        // MeBanya case and sends the extras mebanya, mebanyaweblink and imgbanya.
                        // Reordering createItems without reordering these cases would open the
                        // wrong detail screen.
                        switch (position) {
                            case 0:
                                onClickActivity = getActivity();
                                clickedFeatureName = "MeTravel";
                                linkIntent = new Intent(getActivity(), MeLinksDetailView.class);
                                linkIntent.putExtra("name", "metravel");
                                linkIntent.putExtra("link", "metravelweblink");
                                linkIntent.putExtra("image", "imgtravel");
                                break;
                            case 1:
                                onClickActivity = getActivity();
                                clickedFeatureName = "MeCabs";
                                linkIntent = new Intent(getActivity(), MeLinksDetailView.class);
                                linkIntent.putExtra("name", "mecab");
                                linkIntent.putExtra("link", "mecabweblink");
                                linkIntent.putExtra("image", "imgcab");
                                break;
                            case 2:
                                onClickActivity = getActivity();
                                clickedFeatureName = "MeBanya";
                                linkIntent = new Intent(getActivity(), MeLinksDetailView.class);
                                linkIntent.putExtra("name", "mebanya");
                                linkIntent.putExtra("link", "mebanyaweblink");
                                linkIntent.putExtra("image", "imgbanya");
                                break;
                            case 3:
                                onClickActivity = getActivity();
                                clickedFeatureName = "MeEcom";
                                linkIntent = new Intent(getActivity(), MeLinksDetailView.class);
                                linkIntent.putExtra("name", "meecom");
                                linkIntent.putExtra("link", "meecomweblink");
                                linkIntent.putExtra("image", "imgecom");
                                break;
                            case 4:
                                onClickActivity = getActivity();
                                clickedFeatureName = "MeStay";
                                linkIntent = new Intent(getActivity(), MeLinksDetailView.class);
                                linkIntent.putExtra("name", "mestay");
                                linkIntent.putExtra("link", "mestayweblink");
                                linkIntent.putExtra("image", "imgstay");
                                break;
                            case 5:
                                onClickActivity = getActivity();
                                clickedFeatureName = "MeEntertain";
                                linkIntent = new Intent(getActivity(), MeLinksDetailView.class);
                                linkIntent.putExtra("name", "meentertain");
                                linkIntent.putExtra("link", "meentertainweblink");
                                linkIntent.putExtra("image", "imgentertain");
                                break;
                            case 6:
                                onClickActivity = getActivity();
                                clickedFeatureName = "MeFix";
                                linkIntent = new Intent(getActivity(), MeLinksDetailView.class);
                                linkIntent.putExtra("name", "mefix");
                                linkIntent.putExtra("link", "mefixweblink");
                                linkIntent.putExtra("image", "imgfix");
                                break;
                            case 7:
                                onClickActivity = getActivity();
                                clickedFeatureName = "MeMed";
                                linkIntent = new Intent(getActivity(), MeLinksDetailView.class);

                                linkIntent.putExtra("name", "memed");
                                linkIntent.putExtra("link", "memedweblink");
                                linkIntent.putExtra("image", "imgmed");
                                break;
                            // Any other position only shows a toast. The return is required
                            // because onClickActivity and clickedFeatureName are assigned only in
                            // the matched cases, and it leaves linkIntent untouched.
                            default:
                                CustomData.showToast(getActivity(), getString(R.string.no_feature));
                                return;
                        }
                        // Logged before the launch with the name chosen in the case, e.g. MeCabs
                        // for position 1.
                        DateFormats.logEvent(onClickActivity, clickedFeatureName);
                        startActivity(linkIntent);
                    }
                }));
    }

    /**
     * Needs rootView to be inflated already. The empty view is hidden because createItems always
     * supplies eight tiles.
     */
    public final void initRecyclerView() {
        emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_grid);
        // Fixed size lets RecyclerView skip re-measuring itself when its contents change, which
        // suits a constant set of eight tiles.
        recyclerView.setHasFixedSize(true);
        // Two spans per row, so the eight tiles form four rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),
                2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Runs on every view creation, so returning to this fragment after its view was destroyed
        // logs the screen event again.
        DateFormats.logEvent(getActivity(), getString(R.string.me_link_screen_analytics));
    }

    /**
     * Each entry pairs a display string with a drawable. The insertion order is the contract with
     * the switch in setupList: index 0 is travel and index 7 is med.
     */
    public final ArrayList<RecyclerDataGridPojo> createItems() {
        items = new ArrayList<>();
        items.add(new RecyclerDataGridPojo(getString(R.string.me_travel), R.drawable.img_me_travel));
        items.add(new RecyclerDataGridPojo(getString(R.string.me_cab), R.drawable.img_me_cabs));
        items.add(new RecyclerDataGridPojo(getString(R.string.me_banya), R.drawable.img_me_banya));
        items.add(new RecyclerDataGridPojo(getString(R.string.me_ecom), R.drawable.img_me_mart));
        items.add(new RecyclerDataGridPojo(getString(R.string.me_stay), R.drawable.img_me_stay));
        items.add(new RecyclerDataGridPojo(getString(R.string.me_entertain), R.drawable.img_me_entertainment));
        items.add(new RecyclerDataGridPojo(getString(R.string.me_fix), R.drawable.img_me_fix));
        items.add(new RecyclerDataGridPojo(getString(R.string.me_med), R.drawable.img_me_med));
        return items;
    }

    @Override
    public View onMAMCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment framework adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swiperefresh);
        // Refresh is stopped and disabled, so the swipe gesture does nothing and the layout only
        // wraps the grid.
        this.refreshLayout.setRefreshing(false);
        this.refreshLayout.setEnabled(false);
        // initRecyclerView must come before setupList, which sets the adapter on the RecyclerView
        // found there.
        initRecyclerView();
        setupList();
        return this.rootView;
    }
}
