package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * The shading that an unfoldable view lays over a fold, drawn from a bitmap.
 */
public class FoldShadingDrawable extends BitmapDrawable {

    public FoldShadingDrawable(Context context, Bitmap bitmap) {
        super(context.getResources(), bitmap);
    }
}
