package com.torvirel.meconnect.jazzyviewpager;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

/**
 * A ViewPager that turns its pages with a transition effect. Its adapter records the page view it
 * makes for each position (setObjectForPosition), so that the effect and the adapter can find it
 * again (findViewFromObject).
 */
public class JazzyViewPager extends ViewPager {

    /** The colour of the outline that OutlineContainer draws round a page. */
    public static int sOutlineColor = Color.WHITE;

    public enum TransitionEffect {
        CubeOut
    }

    private final HashMap<Integer, Object> objects = new HashMap<>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        // CubeOut: the pages sit on the outside of a turning cube, each hinged on its shared edge.
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setPivotX(position < 0 ? page.getWidth() : 0);
                page.setPivotY(page.getHeight() * 0.5f);
                page.setRotationY(90f * position);
            }
        });
    }

    public void setObjectForPosition(Object object, int position) {
        objects.put(position, object);
    }

    public View findViewFromObject(int position) {
        Object object = objects.get(position);
        if (object == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getAdapter().isViewFromObject(child, object)) {
                return child;
            }
        }
        return null;
    }
}
