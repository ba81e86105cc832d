/*
 * Loads the feed once, in onMAMCreate. An asynchronous Retrofit call returns a JSON array, Gson
 * turns it into RssPojo items in the callback, and those items become the list's adapter. A failed
 * call leaves the list with no adapter.
 */
package com.torvirel.meconnect.external;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.metube.model.RssPojo;
import com.torvirel.meconnect.metube.network.APIInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.RetrofitClient5;
import unnamed.RssListAdapter;

/**
 * Feature news: the RSS feed's items of the last six months; a tap opens an item's page.
 */
public class ExternalRssActivity extends BaseActivity {

    public RecyclerView recyclerView;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_external_rss);
        recyclerView = findViewById(R.id.rss_recycler);
        // enqueue runs the request off the main thread. Retrofit on Android delivers the callback
        // on the main thread, so the adapter can be set there.
        RetrofitClient5.getClient().create(APIInterface.class).getRssFeed().enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // The anonymous TypeToken subclass keeps the generic type ArrayList<RssPojo>, so
                // Gson builds RssPojo objects instead of maps.
                ArrayList<RssPojo> items = new Gson().fromJson(response.body(), new TypeToken<ArrayList<RssPojo>>() {
                }.getType());
                recyclerView.setAdapter(new RssListAdapter(ExternalRssActivity.this, items));
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
            }
        });
    }
}
