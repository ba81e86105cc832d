/*
 * Activity that lists bots read as JSON from the "bot" preference, sorted by priority, and opens a
 * web activity for the tapped bot. onMAMCreate sets the layout, then initViews prepares the
 * RecyclerView, then setupList loads the data and adds the tap handler. initViews must run first
 * because loadBots sets the adapter on recyclerView. The bots list is shared by the adapter and
 * the click handler, so a tapped position indexes straight into it. An empty stored list shows a
 * coming-soon message and closes the screen.
 */
package com.torvirel.meconnect.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.botspojo.BotPojo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.AuthConstants;
import unnamed.BotAdapter;
import unnamed.PreferencesStore;
import unnamed.RecyclerClickListener;

public class BotWebView extends BaseActivity {
    public Intent webIntent;
    public RecyclerView recyclerView;
    public ArrayList<BotPojo> bots;
    public BotAdapter botAdapter;

    public final void loadBots() {
        // The TypeToken keeps the generic element type, so Gson builds BotPojo objects instead of
        // plain maps.
        bots = new Gson().fromJson(PreferencesStore.getString("bot"),
                new TypeToken<ArrayList<BotPojo>>() {}.getType());
        if (bots.size() > 0) {
            // Order -1 sorts ascending by priority; for example, priorities 5, 1, 3 become 1, 3,
            // 5.
            sortBots(-1);
            botAdapter = new BotAdapter(this, bots);
            recyclerView.setAdapter(botAdapter);
        } else {
            CustomData.showToast(this, getString(R.string.msg_comingsoon));
            finish();
        }
    }

    public final void initViews() {
        AuthConstants.trackScreen(this, "Bot");
        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        ((TextView) findViewById(R.id.txt_heading)).setVisibility(View.GONE);
    }

    public final void setupList() {
        loadBots();
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(this, new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter was built from this same sorted list, so the position picks the bot
                // in the tapped row.
                BotPojo bot = bots.get(position);
                // Only entries with a web link can be opened
                if (bot.getsUrl().contains("http")) {
                    webIntent = new Intent(BotWebView.this, WebActivityBMC.class);
                    webIntent.putExtra(getString(R.string.str_key), bot.getsKey());
                    webIntent.putExtra("link", bot.getsUrl());
                    // Each bot that opens is tracked as a screen named by its title.
                    AuthConstants.trackScreen(BotWebView.this, bot.getsTitle());
                    startActivity(webIntent);
                } else {
                    // Bots whose URL has no "http" show the coming-soon toast instead of opening.
                    CustomData.showToast(BotWebView.this, getString(R.string.msg_comingsoon));
                }
            }
        }));
    }

    public void sortBots(int order) {
        Collections.sort(bots, new PriorityComparator(order));
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.bot_web_view);
        initViews();
        setupList();
    }

    // Returns the given value when the first bot has the lower priority, its negation when higher, otherwise 0
    public static class PriorityComparator implements Comparator<BotPojo> {
        /**
         * Sets the sign of the result: -1 sorts ascending by priority and 1 sorts descending.
         */
        public int order = -1;

        public PriorityComparator(int order) {
            this.order = order;
        }

        @Override
        public int compare(BotPojo bot1, BotPojo bot2) {
            // For example, with order -1 and priorities 2 and 7, this returns -1, so the
            // priority-2 bot sorts first.
            if (bot1.getPriority().intValue() < bot2.getPriority().intValue()) {
                return order;
            }
            if (bot1.getPriority().intValue() > bot2.getPriority().intValue()) {
                return -order;
            }
            // Collections.sort is stable, so bots with equal priority keep their stored order.
            return 0;
        }
    }
}
