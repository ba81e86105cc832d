/*
 * Gives ViewPager pages a Y-axis rotation of up to 30 degrees, scaled by how far each page is from
 * center. Each page is shifted sideways so its rotated edge stays in line with its neighbours. The
 * camera, matrix and point buffer are static and shared, so every call overwrites them.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;

public class PageTransformer implements ViewPager.PageTransformer {

    public static final Matrix matrix=new Matrix();
    public static final Camera camera=new Camera();
    public static final float[] points=new float[2];

    // Horizontal shift of a page's far corner after rotating it about the Y axis by the given degrees
    public static final float computeOffset(float degrees,int width,int height) {
        matrix.reset();
        camera.save();

        camera.rotateY(Math.abs(degrees));
        camera.getMatrix(matrix);
        camera.restore();

        matrix.preTranslate(width*-0.5f,height*-0.5f);
        matrix.postTranslate(width*0.5f,height*0.5f);

        float[] coords=points;
        // Maps the page's bottom-right corner; the returned offset is the gap between its original
        // and projected x.
        coords[0]=width;
        coords[1]=height;

        matrix.mapPoints(coords);
        return(width-coords[0])*(degrees>0.0f ? 1.0f:-1.0f);
    }

    @Override
    public void transformPage(View view,float position) {
        // A page left of center turns positively and one to the right negatively. For example,
        // position -0.5 gives 15 degrees and position 1 gives -30.
        float rotation = ((position < 0.0f? 30.0f : -30.0f) * Math.abs(position));
        ViewCompat.setTranslationX(view, computeOffset(rotation, view.getWidth(), view.getHeight()));
        ViewCompat.setPivotX(view, view.getWidth() * 0.5f);
        // The pivot sits at the page's top edge, horizontally centered.
        ViewCompat.setPivotY(view, 0.0f);
        ViewCompat.setRotationY(view, rotation);
    }
}
