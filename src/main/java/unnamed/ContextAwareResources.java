package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * A Resources instance which knows about the context containing it and hands every
 * loaded drawable to {@link DrawableCache} together with that context.
 */
public class ContextAwareResources extends DrawableResources {
    public final WeakReference<Context> contextRef;

    public ContextAwareResources(Context context, Resources resources) {
        super(resources);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        Drawable drawable = super.getDrawable(id);
        Context context = contextRef.get();
        // The cache is told only while the context is still reachable and a drawable was actually
        // returned.
        if (drawable != null && context != null) {
            DrawableCache.getInstance().onDrawableLoaded(context, id, drawable);
        }
        return drawable;
    }
}
