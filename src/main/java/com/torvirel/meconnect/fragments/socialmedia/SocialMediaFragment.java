/*
 * Shows a fixed list of social networks. A tap starts the launch intent returned for the network's
 * package, or, when that lookup returns null, an ACTION_VIEW intent for its site. Setup matches
 * the newspapers screen: inflate the layout, disable pull-to-refresh, find the list and hide the
 * banner in initViews, then fill two parallel lists and install the adapter and tap handler. The
 * row position indexes both lists and selects the switch case, so adding or reordering a network
 * means changing all three together.
 */
package com.torvirel.meconnect.fragments.socialmedia;

import android.content.Intent;
import android.net.Uri;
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
import com.microsoft.intune.mam.client.app.MAMFragment;

import java.util.ArrayList;

import unnamed.LogoTitleAdapter;
import unnamed.RecyclerClickListener;
import unnamed.PackageUtils;
import unnamed.DateFormats;

public class SocialMediaFragment extends MAMFragment {

    public LinearLayout bannerLayout;
    public RecyclerView recyclerView;
    public ArrayList<Integer> socialLogoIds;
    public ArrayList<String> socialTitles;
    /**
     * Shared by all taps. Every handled case overwrites it before startActivity, and the default
     * case returns without using it.
     */
    public Intent intent=null;
    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onMAMCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_socialmedia, container, false);
        AppCompatTextView textView = rootView.findViewById(R.id.header_tv);
        textView.setText("Social Media");

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setRefreshing(false);
        // With refreshing cleared and the layout disabled, swiping does nothing on this fixed
        // list.
        swipeRefreshLayout.setEnabled(false);

        // Order matters here, because setupRecyclerView uses recyclerView, which initViews
        // assigns.
        initViews();
        setupRecyclerView();
        return rootView;
    }

    public final void setupRecyclerView() {
        populateLists();
        // Adapter changes will not resize the RecyclerView itself, so it can skip a full layout
        // pass when they happen.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new LogoTitleAdapter(getActivity(), socialLogoIds, socialTitles));
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getActivity(), (view, position) -> {

            // Open the installed app if present, otherwise fall back to the website
            switch (position){

                // A non-null result is used as it is, and null switches to the site. The same
                // label is logged in both branches, so the log records one entry per tap and
                // cannot tell an app launch from a web fallback.
                case 0: intent= PackageUtils.getLaunchIntent(getActivity().getPackageManager(), "com.facebook.katana");
                    if (intent == null){
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/"));
                        DateFormats.logEvent(getActivity(), "Facebook");
                    }else {
                        DateFormats.logEvent(getActivity(), "Facebook");
                        // The new-task flag is added only to the app launch intent, never to the
                        // web fallback intent.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    break;

                case 1: intent= PackageUtils.getLaunchIntent(getActivity().getPackageManager(), "com.twitter.android");
                    if (intent == null){
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.twitter.com"));
                        DateFormats.logEvent(getActivity(), "Twitter");
                    }else {
                        DateFormats.logEvent(getActivity(), "Twitter");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    break;

                case 2: intent= PackageUtils.getLaunchIntent(getActivity().getPackageManager(), "com.linkedin.android");
                    if (intent == null){
                        DateFormats.logEvent(getActivity(), "LinkedIn");
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/"));
                    }else {
                        DateFormats.logEvent(getActivity(), "LinkedIn");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    break;

                case 3: intent= PackageUtils.getLaunchIntent(getActivity().getPackageManager(), "com.instagram.android");
                    if (intent == null){
                        DateFormats.logEvent(getActivity(), "Instagram");
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com"));
                    }else {
                        DateFormats.logEvent(getActivity(), "Instagram");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    break;

                case 4: intent= PackageUtils.getLaunchIntent(getActivity().getPackageManager(), "tv.periscope.android");
                    if (intent == null){
                        DateFormats.logEvent(getActivity(), "Periscope");
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.periscope.tv/"));
                    }else {
                        DateFormats.logEvent(getActivity(), "Periscope");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    break;

                // The last handled row follows the same pattern. A network added to the lists also
                // needs its own case, or its row falls through to the coming-soon toast.
                case 5: intent= PackageUtils.getLaunchIntent(getActivity().getPackageManager(), "com.pinterest");
                    if (intent == null){
                        DateFormats.logEvent(getActivity(), "Pinterest");
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://in.pinterest.com/login/"));
                    }else {
                        DateFormats.logEvent(getActivity(), "Pinterest");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    break;

                // Positions past 5 end here and return before startActivity, so the intent from an
                // earlier tap is not started again.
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
        // Each call makes new lists, so calling again replaces the entries rather than appending
        // duplicates.
        socialLogoIds =new ArrayList<>();
        socialTitles =new ArrayList<>();

        // There are six logos at indices 0 to 5, in the same order as the titles below and the
        // switch cases. For example, index 2 pairs its logo, its title and the package lookup in
        // case 2.
        socialLogoIds.add(0, R.drawable.facebook_outline_blue);
        socialLogoIds.add(1, R.drawable.logo_twitter_new);
        socialLogoIds.add(2, R.drawable.linkedin_blue);
        socialLogoIds.add(3, R.drawable.icon_instagram);
        socialLogoIds.add(4, R.drawable.logo_periscope);
        socialLogoIds.add(5, R.drawable.icon_pinterest);

        socialTitles.add(0, getString(R.string.str_social_facebook));
        socialTitles.add(1, getString(R.string.str_social_twitter));
        socialTitles.add(2, getString(R.string.str_social_linkedin));
        socialTitles.add(3, getString(R.string.str_social_instagram));
        socialTitles.add(4, getString(R.string.str_social_periscope));
        socialTitles.add(5, getString(R.string.str_social_pinterest));
    }

}
