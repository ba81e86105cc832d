package com.torvirel.meconnect.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvirel.meconnect.R;

/**
 * The dashboard's module carousel. Its items come from the layout: the images in the array named by
 * app:carouselImages and the labels in the string array named by app:carouselNames, in the same
 * order; a tap reports the item's position.
 */
public class Carousel extends CarouselAdapter<BaseAdapter> {

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Carousel);
        TypedArray images = getResources().obtainTypedArray(a.getResourceId(R.styleable.Carousel_carouselImages, 0));
        final String[] names = getResources().getStringArray(a.getResourceId(R.styleable.Carousel_carouselNames, 0));
        final int[] imageIds = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            imageIds[i] = images.getResourceId(i, 0);
        }
        images.recycle();
        a.recycle();
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return names.length;
            }

            @Override
            public Object getItem(int position) {
                return names[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carousel, parent, false);
                ((ImageView) view.findViewById(R.id.carousel_image)).setImageResource(imageIds[position]);
                ((TextView) view.findViewById(R.id.carousel_name)).setText(names[position]);
                return view;
            }
        });
    }
}
