/*
 * Shows a certificate image whose address comes from the certi_url intent extra, cleaning the text
 * into a loadable URL and letting Picasso fit it into the view with a fallback image.
 */
package com.torvirel.meconnect.CFO.fragments.cfoceo;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.torvirel.meconnect.R;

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

            RequestCreator request = Picasso.with(ImageViewActivity.this).load(imageUrl);
            request.fit();
            request.placeholder(R.drawable.img_error);
            request.error(R.drawable.img_error);
            request.into(imageView);
        }
        catch (Exception e){
            Log.e("ImageViewActivity", "Unable to load certificate image", e);
            imageView.setImageResource(R.drawable.img_error);
        }

    }
}
