package com.torvirel.meconnect.activity.melinksdetailview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

import unnamed.SharedPrefs;

/**
 * One MeLinks partner. The extras "name", "link" and "image" are the keys of the partner's
 * description, web address and picture in the stored settings; the button opens the address.
 */
public class MeLinksDetailView extends BaseActivity implements View.OnClickListener {

    public String link = "";

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_melinks_detail);
        Bundle extras = getIntent().getExtras();
        link = SharedPrefs.getString(this, extras.getString("link", ""), "");
        ((TextView) findViewById(R.id.melinks_detail_text)).setText(SharedPrefs.getString(this, extras.getString("name", ""), "").replace("%20", " "));
        Glide.with(this).load(SharedPrefs.getString(this, extras.getString("image", ""), "")).into((ImageView) findViewById(R.id.melinks_detail_image));
        findViewById(R.id.melinks_detail_open).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
