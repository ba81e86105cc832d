/*
 * Shows a fixed list of newspapers in a RecyclerView and opens the tapped one in the in-app web
 * view activity, passing its address as the "link" extra. onMAMCreateView inflates the layout and
 * calls initViews, which finds the list and hides the banner. It then calls setupRecyclerView,
 * which fills two parallel lists and wires up the adapter and the tap handler. A row's position
 * indexes both lists and picks the case in the tap switch, so all three must stay aligned.
 */
package com.torvirel.meconnect.fragments.newspapers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.web.MeLinksWebViewActivity;
import com.microsoft.intune.mam.client.app.MAMFragment;

import java.util.ArrayList;

import unnamed.LogoTitleAdapter;
import unnamed.RecyclerClickListener;

public class NewsPaperFragment extends MAMFragment {

    public LinearLayout bannerLayout;
    public RecyclerView recyclerView;
    public ArrayList<Integer> newspaperLogoIds;
    public ArrayList<String> newspaperTitles;
    /**
     * Shared by every tap. Each handled case overwrites it just before startActivity.
     */
    public Intent intent=null;
    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onMAMCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_newspaper, container, false);
        AppCompatTextView textView = rootView.findViewById(R.id.header_tv);
        textView.setText("Newspapers");

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // Clears any spinner and disables the swipe gesture, since this fixed list has nothing to
        // reload.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);

        // initViews must run first, because setupRecyclerView dereferences the recyclerView field
        // that initViews assigns.
        initViews();
        setupRecyclerView();
        return rootView;
    }

    public final void setupRecyclerView() {
        populateLists();
        // Declares that adapter changes do not resize the RecyclerView itself, so it can skip a
        // full layout pass when they happen.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new LogoTitleAdapter(getActivity(), newspaperLogoIds, newspaperTitles));
        // For example, a tap on row 3 runs case 3, which builds a web view intent with that row's
        // address and starts it; the logo and title at index 3 of the lists are the ones shown on
        // that row.
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getActivity(), (view, position) -> {
            switch (position){
                case 0: intent = new Intent(getActivity(), MeLinksWebViewActivity.class); intent.putExtra("link","https://timesofindia.indiatimes.com/"); break;
                case 1: intent = new Intent(getActivity(), MeLinksWebViewActivity.class); intent.putExtra("link","https://m.economictimes.com/"); break;
                case 2: intent = new Intent(getActivity(), MeLinksWebViewActivity.class); intent.putExtra("link","http://m.thehindu.com/"); break;
                case 3: intent = new Intent(getActivity(), MeLinksWebViewActivity.class); intent.putExtra("link","http://epaper.jagran.com/mpaper.aspx"); break;
                case 4: intent = new Intent(getActivity(), MeLinksWebViewActivity.class); intent.putExtra("link","http://m.ft.com"); break;
                case 5: intent = new Intent(getActivity(), MeLinksWebViewActivity.class); intent.putExtra("link","http://www.mumbaimirror.com"); break;
                case 6: intent = new Intent(getActivity(), MeLinksWebViewActivity.class); intent.putExtra("link","http://www.dnaindia.com/"); break;

                // Positions past 6 have no address, so they show a coming-soon toast and return
                // before startActivity, and the intent left from an earlier tap is not reopened.
                default:
                    CustomData.showToast(getActivity(), getString(R.string.str_coming_soon));
                    return;
            }
            startActivity(intent);
        }));

    }

    public final void initViews() {
        bannerLayout= rootView.findViewById(R.id.banner_ads_layout);
        bannerLayout.setVisibility(View.GONE);
        recyclerView= rootView.findViewById(R.id.pvt_rv);
    }

    public final void populateLists() {
        // Each call makes fresh lists, so calling again replaces the entries instead of doubling
        // them.
        newspaperLogoIds =new ArrayList<>();
        newspaperTitles =new ArrayList<>();

        // Inserting at indices 0 to 6 in order is the same as appending. Index i is the row
        // position and matches both the title at i and case i of the tap switch.
        newspaperLogoIds.add(0, R.drawable.toi_logo);
        newspaperLogoIds.add(1, R.drawable.epaper_logo);
        newspaperLogoIds.add(2, R.drawable.thehindu_logo);
        newspaperLogoIds.add(3, R.drawable.epaper_dainik_jagran);
        newspaperLogoIds.add(4, R.drawable.epaper_ft);
        newspaperLogoIds.add(5, R.drawable.epaper_mumbai_mirror);
        newspaperLogoIds.add(6, R.drawable.epaper_dna);

        newspaperTitles.add(0, getString(R.string.str_newspaper_toi));
        newspaperTitles.add(1, getString(R.string.str_newspaper_epaper));
        newspaperTitles.add(2, getString(R.string.str_newspaper_the_hindu));
        newspaperTitles.add(3, getString(R.string.str_newspaper_epaper_dainic));
        newspaperTitles.add(4, getString(R.string.str_newspaper_epaper_ft));
        newspaperTitles.add(5, getString(R.string.str_newspaper_mumbai_mirror));
        newspaperTitles.add(6, getString(R.string.str_newspaper_dna));
    }

}
