/*
 * Page transformer that scales each page about its centre by 1 plus its distance from the middle.
 * It sets alpha to 1 minus that distance inside [-1, 1] and to 0 outside that range.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        // Scale the page up the further it is from the centre
        float scaleFactor = Math.abs(position) + 1;
        ViewCompat.setScaleX(view, scaleFactor);
        ViewCompat.setScaleY(view, scaleFactor);
        ViewCompat.setPivotX(view, view.getWidth() * .5f);
        ViewCompat.setPivotY(view, view.getHeight() * .5f);

        // At position 0.25 the scale is 1.25 and alpha is 0.75; at 1.5, alpha is 0.
        float alphaValue = !(position < -1) && !(position > 1) ? 1 - (scaleFactor - 1) : 0;
        ViewCompat.setAlpha(view, alphaValue);

        if (position < -0.9) {
            ViewCompat.setTranslationX(view, view.getWidth() * position);
        }
    }
}
