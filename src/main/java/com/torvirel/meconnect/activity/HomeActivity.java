package com.torvirel.meconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

/**
 * The internal employee's home. Sign-in (LoginActivity.callHome), the session manager and
 * notifications open it; it opens the dashboard, and the dashboard returns here on Back.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.home_dashboard).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(this, DashBoardActivity.class));
    }
}
