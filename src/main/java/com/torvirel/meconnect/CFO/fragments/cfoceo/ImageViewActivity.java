package com.torvirel.meconnect.CFO.fragments.cfoceo;

import android.os.Bundle;
import android.widget.ImageView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;

import com.torvirel.meconnect.R;

import unnamed.oh4;
import unnamed.sh4;

/**
 * Shows the certificate image whose address arrives in the certi_url extra.
 */
public class ImageViewActivity extends MAMAppCompatActivity {

    public String imageUrl;
    public ImageView imageView;
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        try {
            imageView = (ImageView) findViewById(R.id.blogimage);
            imageUrl = getIntent().getStringExtra(getString(R.string.certi_url));
            imageUrl = imageUrl.replaceAll("\"","");
            imageUrl = imageUrl.replaceAll(" ", "%20");
            imageUrl = imageUrl.replace("\\u0026", "&");

            sh4 glide = oh4.s(ImageViewActivity.this).n(imageUrl);
            glide.c();
            glide.j(R.drawable.img_error);
            glide.b(R.drawable.img_error);
            glide.f(imageView);
        }
        catch (Exception e){

        }

    }
}
