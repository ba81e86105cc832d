/*
 * Animates a chart by reposting updateTask on the handler about every 16 ms. Each run turns the
 * time since startTime into an eased fraction for the chart, and once duration has passed it
 * clears running and reports the end. Callers must set startTime and duration before posting
 * updateTask.
 */
package unnamed;

import lecho.lib.hellocharts.animation.ChartAnimationListener;
import lecho.lib.hellocharts.view.Chart;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Drives an interpolated animation on a handler, reporting progress to a listener until the duration elapses.
 */
public class InterpolatedAnimator implements ResultCallback {

    public final Handler handler;
    public final Chart listener;
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            long currentTime = SystemClock.uptimeMillis();
            long elapsedTime = currentTime - startTime;
            if (elapsedTime > duration) {
                running = false;
                handler.removeCallbacks(updateTask);
                listener.animationDataFinished();
                return;
            }

            // The elapsed fraction is eased and capped at 1, for example 250 ms of a 500 ms
            // duration gives 0.5, which accelerate-decelerate keeps at 0.5.
            float scale = Math.min(interpolator.getInterpolation((float) elapsedTime / duration), 1.0f);
            listener.animationDataUpdate(scale);
            handler.postDelayed(this, 16);
        }
    };

    public long startTime;
    public long duration;

    public boolean running;

    public InterpolatedAnimator(Chart listener) {
        this.listener = listener;
        // A Handler made this way binds to the constructing thread's Looper, so that thread must
        // have one.
        handler = new Handler();
    }

    @Override
    public void onSelected(ChartAnimationListener chartView) {
    }
}
